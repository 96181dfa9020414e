/*
 * Writes a UserOrder.Address into a Parcel and reads it back. An address already written in this
 * pass goes in as a back-reference key alone; otherwise a new key is followed by its fields. The
 * two coordinates are nullable Doubles with a leading marker, and the six strings are written with
 * writeString, which also carries null. read must take the fields in the same order write puts
 * them: latitude, street, floor, area, zip, city, id, longtitude.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserOrder$Address$$Parcelable
        implements Parcelable, ParcelWrapper<UserOrder.Address> {

    private UserOrder.Address address;

    public static final Parcelable.Creator<UserOrder$Address$$Parcelable> CREATOR = new Creator<UserOrder$Address$$Parcelable>() {
        @Override
        public UserOrder$Address$$Parcelable createFromParcel(Parcel parcel) {
            return new UserOrder$Address$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserOrder$Address$$Parcelable[] newArray(int i) {
            return new UserOrder$Address$$Parcelable[i];
        }
    };

    public UserOrder$Address$$Parcelable(UserOrder.Address wrapped) {
        address = wrapped;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(address, parcel, i, new IdentityCollection());
    }

    public static void write(
        UserOrder.Address orderAddress, Parcel parcel, int i, IdentityCollection identities) {
        // -1 means this address has not been written in the current pass; any other value is its
        // existing key, and only that key goes into the parcel.
        int key = identities.getKey(orderAddress);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identities.put(orderAddress));
            // A present coordinate writes 1 and then the unboxed double, while null writes only
            // -1. For a latitude of 37.98 the parcel gets 1 and then 37.98.
            if (orderAddress.mLatitude != null) {
                parcel.writeInt(1);
                parcel.writeDouble(orderAddress.mLatitude);
            } else {
                parcel.writeInt(-1);
            }
            parcel.writeString(orderAddress.mStreet);
            parcel.writeString(orderAddress.mFloor);
            parcel.writeString(orderAddress.mArea);
            parcel.writeString(orderAddress.mZip);
            parcel.writeString(orderAddress.mCity);
            parcel.writeString(orderAddress.mId);
            if (orderAddress.mLongtitude != null) {
                parcel.writeInt(1);
                parcel.writeDouble(orderAddress.mLongtitude);
            } else {
                parcel.writeInt(-1);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserOrder.Address getParcel() {
        return address;
    }

    /**
     * Returns the instance already built for a key seen before, and throws if that key is still
     * only reserved. Otherwise it builds a new Address from the values that follow.
     */
    public static UserOrder.Address read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOrder.Address) identities.get(identity);
        }
        // The address is placed in the identity table before its fields are read, and it is stored
        // again under the parcel's key at the end.
        UserOrder.Address orderAddress = new UserOrder.Address();
        int reservation = identities.reserve();
        identities.put(reservation, orderAddress);
        Double latitude;
        Double longtitude;
        // Any negative marker gives null; a nonnegative marker means a double follows.
        if (parcel.readInt() < 0) {
            latitude = null;
        } else {
            latitude = Double.valueOf(parcel.readDouble());
        }
        orderAddress.mLatitude = latitude;
        orderAddress.mStreet = parcel.readString();
        orderAddress.mFloor = parcel.readString();
        orderAddress.mArea = parcel.readString();
        orderAddress.mZip = parcel.readString();
        orderAddress.mCity = parcel.readString();
        orderAddress.mId = parcel.readString();
        if (parcel.readInt() < 0) {
            longtitude = null;
        } else {
            longtitude = Double.valueOf(parcel.readDouble());
        }
        orderAddress.mLongtitude = longtitude;
        identities.put(identity, orderAddress);
        return orderAddress;
    }
}
