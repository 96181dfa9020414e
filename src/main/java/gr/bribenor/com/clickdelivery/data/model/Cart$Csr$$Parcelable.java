/*
 * Stores a Cart.Csr in a Parcel as an identity key, the id string, a presence marker with the
 * optional amount, and the type's constant name, and reads them back in the same order. Cart's
 * wrapper invokes write and read with its shared IdentityCollection, while CREATOR and
 * writeToParcel use a new one each time.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bribenor.domain.model.models_from_main_project.CsrType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Cart$Csr$$Parcelable
    implements Parcelable, ParcelWrapper<Cart.Csr> {
    private Cart.Csr csr;
    public static final Parcelable.Creator<Cart$Csr$$Parcelable> CREATOR = new Parcelable.Creator<Cart$Csr$$Parcelable>() {
        public Cart$Csr$$Parcelable createFromParcel(Parcel parcel) {
            return new Cart$Csr$$Parcelable(Cart$Csr$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Cart$Csr$$Parcelable[] newArray(int size) {
            return new Cart$Csr$$Parcelable[size];
        }
    };

    public Cart$Csr$$Parcelable(Cart.Csr csr) {
        this.csr = csr;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Cart$Csr$$Parcelable.write(csr, parcel, flags, new IdentityCollection());
    }

    public static void write(Cart.Csr csr, Parcel parcel, int flags, IdentityCollection identity) {
        int identityHash = identity.getKey(csr);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identity.put(csr));
            parcel.writeString(csr.mId);
            // The amount is a boxed Double that may be null, so an int marker comes before it: -1
            // alone for null, or 1 followed by the value. For example, 2.5 writes 1 and then 2.5,
            // while null writes only -1, so read never consumes a double that was not written.
            if (csr.mAmount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(csr.mAmount);
            }
            // The type is stored by constant name, and a null type stays a null string.
            parcel.writeString(csr.mType == null ? (String) null : csr.mType.name());
        }
    }

    public int describeContents() {
        return 0;
    }

    public Cart.Csr getParcel() {
        return csr;
    }

    public static Cart.Csr read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        // A key already filled returns the stored csr, and a key that is only reserved signals a
        // loop and throws.
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Cart.Csr) identity.get(identityKey);
        }
        int nextKey = identity.reserve();
        String id = parcel.readString();
        // A negative marker means the amount was null.
        Double amount = (parcel.readInt() < 0) ? null : parcel.readDouble();
        String typeName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the stored name matches no CsrType
        // constant.
        CsrType type = (typeName != null) ? Enum.valueOf(CsrType.class, typeName) : null;
        Cart.Csr csr = new Cart.Csr(id, amount, type);
        identity.put(nextKey, csr);
        identity.put(identityKey, csr);
        return csr;
    }
}
