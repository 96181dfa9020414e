/*
 * Writes a UserOrder.Csr into a Parcel and reads it back through a shared IdentityCollection, so a
 * Csr reached twice in one pass is written once and returned as the same instance. The fields go
 * in a fixed order: a nullable amount with a -1 or 1 marker, then the id, title and logo strings.
 * read must consume them in that same order.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserOrder$Csr$$Parcelable
        implements Parcelable, ParcelWrapper<UserOrder.Csr> {

    private UserOrder.Csr csr;

    public static final Parcelable.Creator<UserOrder$Csr$$Parcelable> CREATOR = new Parcelable.Creator<UserOrder$Csr$$Parcelable>() {
        @Override
        public UserOrder$Csr$$Parcelable createFromParcel(Parcel parcel) {
            return new UserOrder$Csr$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserOrder$Csr$$Parcelable[] newArray(int i) {
            return new UserOrder$Csr$$Parcelable[i];
        }
    };

    public UserOrder$Csr$$Parcelable(UserOrder.Csr wrapped) {
        csr = wrapped;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(csr, parcel, i, new IdentityCollection());
    }

    public static void write(UserOrder.Csr orderCsr, Parcel parcel, int i, IdentityCollection identities) {
        // A key other than -1 means this Csr was already written in this pass, so only the key is
        // written.
        int key = identities.getKey(orderCsr);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identities.put(orderCsr));
            // An amount of 12.5 writes 1 and then 12.5; a null amount writes -1 and no double.
            if (orderCsr.mAmount != null) {
                parcel.writeInt(1);
                parcel.writeDouble(orderCsr.mAmount);
            } else {
                parcel.writeInt(-1);
            }
            parcel.writeString(orderCsr.mId);
            parcel.writeString(orderCsr.mTitle);
            parcel.writeString(orderCsr.mLogo);
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserOrder.Csr getParcel() {
        return csr;
    }

    public static UserOrder.Csr read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // A key that is reserved but not yet filled means a loop during construction and raises
        // ParcelerRuntimeException. A finished key returns the existing Csr.
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOrder.Csr) identities.get(identity);
        }
        UserOrder.Csr orderCsr = new UserOrder.Csr();
        int reservation = identities.reserve();
        identities.put(reservation, orderCsr);
        Double amount;
        // A negative marker means the amount was null, and that null is what makes Csr.getAmount
        // fall back to 0.0.
        if (parcel.readInt() < 0) {
            amount = null;
        } else {
            amount = Double.valueOf(parcel.readDouble());
        }
        orderCsr.mAmount = amount;
        orderCsr.mId = parcel.readString();
        orderCsr.mTitle = parcel.readString();
        orderCsr.mLogo = parcel.readString();
        identities.put(identity, orderCsr);
        return orderCsr;
    }
}
