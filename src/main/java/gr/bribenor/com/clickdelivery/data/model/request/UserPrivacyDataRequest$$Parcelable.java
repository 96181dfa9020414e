/*
 * Moves a UserPrivacyDataRequest through an Android Parcel as an int identity key followed by its
 * three flags, each written as the int 1 or 0. write registers each instance in an
 * IdentityCollection and writes only its key when it is seen again. read returns the stored
 * instance for a known key and builds a new one otherwise. Both methods must keep the order
 * marketing, newsletter, ban deletion.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserPrivacyDataRequest$$Parcelable
        implements Parcelable, ParcelWrapper<UserPrivacyDataRequest> {
    private UserPrivacyDataRequest userPrivacyDataRequest;
    public static final Parcelable.Creator<UserPrivacyDataRequest$$Parcelable> CREATOR = new Parcelable.Creator<UserPrivacyDataRequest$$Parcelable>() {
        @Override
        public UserPrivacyDataRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new UserPrivacyDataRequest$$Parcelable(UserPrivacyDataRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public UserPrivacyDataRequest$$Parcelable[] newArray(int size) {
            return new UserPrivacyDataRequest$$Parcelable[size];
        }
    };

    public UserPrivacyDataRequest$$Parcelable(UserPrivacyDataRequest userPrivacyDataRequest) {
        this.userPrivacyDataRequest = userPrivacyDataRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.userPrivacyDataRequest, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserPrivacyDataRequest getParcel() {
        return this.userPrivacyDataRequest;
    }

    /**
     * Returns the instance already stored under the leading key, or reads the three flags and
     * builds a new one; a key that is only reserved ends reading with ParcelerRuntimeException.
     */
    public static UserPrivacyDataRequest read(Parcel parcel, IdentityCollection identitySet) {
        int object = parcel.readInt();
        if (identitySet.containsKey(object)) {
            if (identitySet.isReserved(object)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserPrivacyDataRequest) identitySet.get(object);
        }
        int reservation = identitySet.reserve();
        // Arguments are read left to right as marketing, newsletter and ban deletion; each flag is
        // true only for the int 1, so 0 or any other value gives false. The third test is written
        // inverted but gives the same result.
        UserPrivacyDataRequest userPrivacyDataRequest = new UserPrivacyDataRequest(parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() != 1 ? false : true);
        identitySet.put(reservation, userPrivacyDataRequest);
        identitySet.put(object, userPrivacyDataRequest);
        return userPrivacyDataRequest;
    }

    public static void write(UserPrivacyDataRequest userPrivacyDataRequest, Parcel parcel, int flags, IdentityCollection identitySet) {
        // Starts at 1 and is cleared below only when the ban-deletion flag is false, which gives
        // the same 1 or 0 encoding as the two flags before it.
        int banDeletion = 1;
        int object = identitySet.getKey(userPrivacyDataRequest);
        // A known instance is written as its existing key alone, with no flags after it.
        if (object != -1) {
            parcel.writeInt(object);
            return;
        }
        parcel.writeInt(identitySet.put(userPrivacyDataRequest));
        parcel.writeInt(userPrivacyDataRequest.mMarketingOptin ? 1 : 0);
        parcel.writeInt(userPrivacyDataRequest.mNewsletterOptin ? 1 : 0);
        if (!userPrivacyDataRequest.mBanDeletion) {
            banDeletion = 0;
        }
        parcel.writeInt(banDeletion);
    }
}
