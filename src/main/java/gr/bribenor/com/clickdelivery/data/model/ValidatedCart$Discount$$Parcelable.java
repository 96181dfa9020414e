/*
 * Parcels a cart's Discount, a price and a description, with the same identity scheme as the cart
 * wrapper. The cart's read and write call the static methods here directly with their shared
 * identity map, while CREATOR and writeToParcel serve a discount parcelled on its own.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValidatedCart$Discount$$Parcelable
implements Parcelable,
ParcelWrapper<ValidatedCart.Discount> {
    public static final Parcelable.Creator<ValidatedCart$Discount$$Parcelable> CREATOR = new Parcelable.Creator<ValidatedCart$Discount$$Parcelable>(){

        @Override
        public ValidatedCart$Discount$$Parcelable createFromParcel(Parcel parcel) {
            return new ValidatedCart$Discount$$Parcelable(ValidatedCart$Discount$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ValidatedCart$Discount$$Parcelable[] newArray(int size) {
            return new ValidatedCart$Discount$$Parcelable[size];
        }
    };
    private ValidatedCart.Discount discount$$0;

    public ValidatedCart$Discount$$Parcelable(ValidatedCart.Discount discount) {
        this.discount$$0 = discount;
    }

    /**
     * Returns the instance recorded for an identity already seen, or builds a new Discount by
     * reading its price and then its description, the order write emits them.
     */
    public static ValidatedCart.Discount read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An identity that is known but still reserved belongs to an object whose read has not
            // finished, so the read stops with an exception instead of returning it half built.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ValidatedCart.Discount) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        ValidatedCart.Discount discount = new ValidatedCart.Discount();
        identityMap.put(reservation, discount);
        discount.mPrice = parcel.readDouble();
        discount.mDescription = parcel.readString();
        identityMap.put(identity, discount);
        return discount;
    }

    /**
     * A repeat of an object already in identityMap writes only its key; otherwise the new key
     * leads, then the price and the description, which writeString carries even when it is null.
     */
    public static void write(ValidatedCart.Discount discount, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(discount);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(discount));
        parcel.writeDouble(discount.mPrice);
        parcel.writeString(discount.mDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ValidatedCart.Discount getParcel() {
        return this.discount$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ValidatedCart$Discount$$Parcelable.write(this.discount$$0, parcel, flags, new IdentityCollection());
    }

}
