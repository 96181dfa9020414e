/*
 * Flattens a UserStatisticsResponse into an Android Parcel and rebuilds it. The nested statistics
 * and provisioning go through their own Parcelable helpers with the same identity map, and the
 * error data through an ErrorDataParcelConverter. The identity map, fresh for each writeToParcel
 * or CREATOR call, makes an object met twice in a pass travel once and return as one instance.
 * read takes the fields in the exact order write puts them out, so the two must change together.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.UserStatistics$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserStatisticsResponse$$Parcelable implements Parcelable, ParcelWrapper<UserStatisticsResponse> {
    private UserStatisticsResponse userStatisticsResponse;

    /**
     * Android uses this static CREATOR to rebuild the wrapper. The new identity map keeps ids
     * local to the one parcel.
     */
    public static final Parcelable.Creator<UserStatisticsResponse$$Parcelable> CREATOR = new Parcelable.Creator<UserStatisticsResponse$$Parcelable>() {
        public UserStatisticsResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UserStatisticsResponse$$Parcelable(UserStatisticsResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserStatisticsResponse$$Parcelable[] newArray(int size) {
            return new UserStatisticsResponse$$Parcelable[size];
        }
    };

    public UserStatisticsResponse$$Parcelable(UserStatisticsResponse userStatisticsResponse) {
        this.userStatisticsResponse = userStatisticsResponse;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userStatisticsResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(UserStatisticsResponse userStatisticsResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this pass. Otherwise only the id is
        // written, and read returns the instance it already built for that id.
        int identity = identityMap.getKey(userStatisticsResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next id and records the object. The id goes out ahead of the fields
            // so read can check it first.
            parcel.writeInt(identityMap.put(userStatisticsResponse));
            // The statistics come first, then error data, status, provisioning, message and error
            // code; read repeats this order.
            UserStatistics$$Parcelable.write(userStatisticsResponse.mUserStatistics, parcel, flags, identityMap);
            new ErrorDataParcelConverter().toParcel(userStatisticsResponse.mErrorData, parcel);
            parcel.writeString(userStatisticsResponse.mStatus);
            Provisioning$$Parcelable.write(userStatisticsResponse.mProvisioning, parcel, flags, identityMap);
            parcel.writeString(userStatisticsResponse.mMessage);
            parcel.writeString(userStatisticsResponse.mErrorCode);
        }
    }

    public static UserStatisticsResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An id found but still reserved means the object is under construction and reached
            // again, so reading stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (UserStatisticsResponse) identityMap.get(identity);
            }
        } else {
            // The response is stored under a reserved key before the nested statistics and
            // provisioning reads run.
            int key = identityMap.reserve();
            UserStatisticsResponse userStatisticsResponse = new UserStatisticsResponse();
            identityMap.put(key, userStatisticsResponse);
            userStatisticsResponse.mUserStatistics = UserStatistics$$Parcelable.read(parcel, identityMap);
            userStatisticsResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
            userStatisticsResponse.mStatus = parcel.readString();
            userStatisticsResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
            userStatisticsResponse.mMessage = parcel.readString();
            userStatisticsResponse.mErrorCode = parcel.readString();
            // The finished response is also stored under the parcel's id, so later references to
            // that id return this instance.
            identityMap.put(identity, userStatisticsResponse);
            return userStatisticsResponse;
        }
    }

    @Override
    public UserStatisticsResponse getParcel() {
        return userStatisticsResponse;
    }
}
