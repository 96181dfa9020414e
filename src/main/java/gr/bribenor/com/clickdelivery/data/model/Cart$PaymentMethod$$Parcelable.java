/*
 * Wraps a Cart.PaymentMethod as a Parcelable by storing an identity key followed by the constant's
 * name. Unlike the Cart, Coordinates and Csr wrappers, read reserves no key before reading. An
 * enum value has no fields that could refer back to it, so read puts the decoded constant straight
 * under the key taken from the parcel. Cart's own wrapper writes its payment method by name inline
 * and does not call this class.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Cart$PaymentMethod$$Parcelable
    implements Parcelable, ParcelWrapper<Cart.PaymentMethod> {
    private Cart.PaymentMethod paymentMethod;
    public static final Parcelable.Creator<Cart$PaymentMethod$$Parcelable> CREATOR = new Parcelable.Creator<Cart$PaymentMethod$$Parcelable>() {
        public Cart$PaymentMethod$$Parcelable createFromParcel(Parcel parcel) {
            return new Cart$PaymentMethod$$Parcelable(Cart$PaymentMethod$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Cart$PaymentMethod$$Parcelable[] newArray(int size) {
            return new Cart$PaymentMethod$$Parcelable[size];
        }
    };

    public Cart$PaymentMethod$$Parcelable(Cart.PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Cart$PaymentMethod$$Parcelable.write(paymentMethod, parcel, flags, new IdentityCollection());
    }

    /**
     * A constant already in identity is written as its key only. Otherwise a new key and the name
     * follow, and a null method writes a null name, which read turns back into null.
     */
    public static void write(Cart.PaymentMethod paymentMethod, Parcel parcel, int flags, IdentityCollection identity) {
        int identityHash = identity.getKey(paymentMethod);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identity.put(paymentMethod));
            parcel.writeString(paymentMethod == null ? (String) null : paymentMethod.name());
        }
    }

    public int describeContents() {
        return 0;
    }

    public Cart.PaymentMethod getParcel() {
        return paymentMethod;
    }

    /**
     * A key seen earlier in the same parcel returns the stored constant. Otherwise the name is
     * read and mapped with Enum.valueOf, which throws IllegalArgumentException for a name that
     * matches no constant.
     */
    public static Cart.PaymentMethod read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Cart.PaymentMethod) identity.get(identityKey);
        }
        String name = parcel.readString();
        Cart.PaymentMethod paymentMethod = (name == null) ? null : Enum.valueOf(Cart.PaymentMethod.class, name);
        identity.put(identityKey, paymentMethod);
        return paymentMethod;
    }
}
