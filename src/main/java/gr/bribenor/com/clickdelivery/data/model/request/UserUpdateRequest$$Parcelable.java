/*
 * Moves a UserUpdateRequest through an Android Parcel as an int identity key, four strings and an
 * int flag. write registers the instance in an IdentityCollection and writes only its key on a
 * repeat. read returns the stored instance for a known key, or builds a new one through the
 * protected five-argument constructor. Both methods must keep the order first name, last name,
 * date of birth, cellphone, update flag.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserUpdateRequest$$Parcelable
        implements Parcelable, ParcelWrapper<UserUpdateRequest> {
    private UserUpdateRequest userUpdateRequest;
    public static final Parcelable.Creator<UserUpdateRequest$$Parcelable> CREATOR = new Parcelable.Creator<UserUpdateRequest$$Parcelable>() {
        @Override
        public UserUpdateRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new UserUpdateRequest$$Parcelable(UserUpdateRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public UserUpdateRequest$$Parcelable[] newArray(int size) {
            return new UserUpdateRequest$$Parcelable[size];
        }
    };

    public UserUpdateRequest$$Parcelable(UserUpdateRequest userUpdateRequest) {
        this.userUpdateRequest = userUpdateRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.userUpdateRequest, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserUpdateRequest getParcel() {
        return this.userUpdateRequest;
    }

    /**
     * Returns the instance already stored under the leading key, or builds a new one; a key that
     * is present but only reserved ends reading with ParcelerRuntimeException.
     */
    public static UserUpdateRequest read(Parcel parcel, IdentityCollection identitySet) {
        int object = parcel.readInt();
        if (identitySet.containsKey(object)) {
            if (identitySet.isReserved(object)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserUpdateRequest) identitySet.get(object);
        }
        int reservation = identitySet.reserve();
        // Arguments run left to right in the write order; the flag is true only when the int is 1,
        // so a written 0 reads back as false.
        UserUpdateRequest userUpdateRequest = new UserUpdateRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 1);
        identitySet.put(reservation, userUpdateRequest);
        identitySet.put(object, userUpdateRequest);
        return userUpdateRequest;
    }

    public static void write(UserUpdateRequest userUpdateRequest, Parcel parcel, int flags, IdentityCollection identitySet) {
        // Starts at 1 and is set to 0 below when mUpdateDob is false, so true writes 1 and false
        // writes 0.
        int updateDob = 1;
        int object = identitySet.getKey(userUpdateRequest);
        if (object != -1) {
            parcel.writeInt(object);
            return;
        }
        parcel.writeInt(identitySet.put(userUpdateRequest));
        // Null strings are written as null and read back as null, so fields left unset in the
        // builder stay null after the round trip.
        parcel.writeString(userUpdateRequest.mFirstName);
        parcel.writeString(userUpdateRequest.mLastName);
        parcel.writeString(userUpdateRequest.mDateOfBirth);
        parcel.writeString(userUpdateRequest.mCellphone);
        if (!userUpdateRequest.mUpdateDob) {
            updateDob = 0;
        }
        parcel.writeInt(updateDob);
    }
}
