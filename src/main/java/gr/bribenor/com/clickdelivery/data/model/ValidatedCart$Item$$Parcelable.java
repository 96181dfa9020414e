/*
 * Parcels one cart Item; the cart wrapper calls it once per list entry with its own identity map,
 * and CREATOR allows parcelling an item alone. Doubles and strings go straight through, while the
 * nullable Integer quantity travels as a marker int followed by its value only when present.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValidatedCart$Item$$Parcelable
implements Parcelable,
ParcelWrapper<ValidatedCart.Item> {
    public static final Parcelable.Creator<ValidatedCart$Item$$Parcelable> CREATOR = new Parcelable.Creator<ValidatedCart$Item$$Parcelable>(){

        @Override
        public ValidatedCart$Item$$Parcelable createFromParcel(Parcel parcel) {
            return new ValidatedCart$Item$$Parcelable(ValidatedCart$Item$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ValidatedCart$Item$$Parcelable[] newArray(int size) {
            return new ValidatedCart$Item$$Parcelable[size];
        }
    };
    private ValidatedCart.Item item$$0;

    public ValidatedCart$Item$$Parcelable(ValidatedCart.Item item) {
        this.item$$0 = item;
    }

    /**
     * Reads in write's order: price, discount, product id, description, uuid, then quantity; any
     * change to one side's order hands every later value to the wrong field.
     */
    public static ValidatedCart.Item read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ValidatedCart.Item) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        ValidatedCart.Item item = new ValidatedCart.Item();
        identityMap.put(reservation, item);
        item.mPrice = parcel.readDouble();
        item.mDiscount = parcel.readDouble();
        item.mProductId = parcel.readString();
        item.mDescription = parcel.readString();
        item.uuid = parcel.readString();
        // a negative marker means the quantity was null
        Integer quantity = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        item.mQuantity = quantity;
        identityMap.put(identity, item);
        return item;
    }

    /**
     * An item already recorded in identityMap is written as its key only, which read maps back to
     * the same instance.
     */
    public static void write(ValidatedCart.Item item, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(item);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(item));
        parcel.writeDouble(item.mPrice);
        parcel.writeDouble(item.mDiscount);
        parcel.writeString(item.mProductId);
        parcel.writeString(item.mDescription);
        parcel.writeString(item.uuid);
        // Quantity is boxed, so null has to be encoded apart from every int value, including 0 and
        // negatives.
        if (item.mQuantity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(item.mQuantity.intValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ValidatedCart.Item getParcel() {
        return this.item$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ValidatedCart$Item$$Parcelable.write(this.item$$0, parcel, flags, new IdentityCollection());
    }

}
