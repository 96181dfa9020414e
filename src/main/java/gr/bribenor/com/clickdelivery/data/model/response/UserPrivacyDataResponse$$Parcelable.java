/*
 * Flattens a UserPrivacyDataResponse into an Android Parcel and rebuilds it from one. A Parceler
 * IdentityCollection makes an object met twice in one pass travel once and come back as the same
 * instance. The static write and read handle one response each. They call the matching helpers for
 * the nested privacy data and provisioning with the same map, while an ErrorDataParcelConverter
 * handles the error data. writeToParcel and CREATOR start each pass with a fresh map, and read
 * must take the fields in exactly the order write puts them out.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserPrivacyDataResponse$$Parcelable implements Parcelable, ParcelWrapper<UserPrivacyDataResponse> {
    /**
     * The wrapped response, set by the constructor and handed back unchanged by getParcel.
     */
    private UserPrivacyDataResponse userPrivacyDataResponse;

    /**
     * Android looks up this static CREATOR to rebuild the wrapper. Each rebuild uses a new
     * identity map, so ids are resolved only within the one parcel.
     */
    public static final Parcelable.Creator<UserPrivacyDataResponse$$Parcelable> CREATOR = new Parcelable.Creator<UserPrivacyDataResponse$$Parcelable>() {
        public UserPrivacyDataResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UserPrivacyDataResponse$$Parcelable(UserPrivacyDataResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserPrivacyDataResponse$$Parcelable[] newArray(int size) {
            return new UserPrivacyDataResponse$$Parcelable[size];
        }
    };

    public UserPrivacyDataResponse$$Parcelable(UserPrivacyDataResponse userPrivacyDataResponse) {
        this.userPrivacyDataResponse = userPrivacyDataResponse;
    }

    @Override
    public int describeContents() {
        // Nothing such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userPrivacyDataResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(UserPrivacyDataResponse userPrivacyDataResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass. Any other value means it was
        // written earlier, so only its id goes out and read maps it back to the instance it
        // already built.
        int identity = identityMap.getKey(userPrivacyDataResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new id, which read takes first. The fields
            // then follow in a fixed order that read repeats one for one: privacy data, error
            // data, status, provisioning, message, error code.
            parcel.writeInt(identityMap.put(userPrivacyDataResponse));
            UserPrivacyDataResponse$UserPrivacyData$$Parcelable.write(userPrivacyDataResponse.mUserPrivacyData, parcel, flags, identityMap);
            new ErrorDataParcelConverter().toParcel(userPrivacyDataResponse.mErrorData, parcel);
            parcel.writeString(userPrivacyDataResponse.mStatus);
            Provisioning$$Parcelable.write(userPrivacyDataResponse.mProvisioning, parcel, flags, identityMap);
            parcel.writeString(userPrivacyDataResponse.mMessage);
            parcel.writeString(userPrivacyDataResponse.mErrorCode);
        }
    }

    public static UserPrivacyDataResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known id whose slot is still only reserved means the object is being built and refers
        // back to itself, which read cannot finish, so it stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (UserPrivacyDataResponse) identityMap.get(identity);
            }
        } else {
            // The new object is put under a freshly reserved key before its nested fields are
            // read. Once all fields are set, it is put again under the id taken from the parcel.
            int key = identityMap.reserve();
            UserPrivacyDataResponse userPrivacyDataResponse = new UserPrivacyDataResponse();
            identityMap.put(key, userPrivacyDataResponse);
            userPrivacyDataResponse.mUserPrivacyData = UserPrivacyDataResponse$UserPrivacyData$$Parcelable.read(parcel, identityMap);
            userPrivacyDataResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
            userPrivacyDataResponse.mStatus = parcel.readString();
            // Provisioning is read with the same map, so an instance shared with the privacy data
            // comes back as one object.
            userPrivacyDataResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
            userPrivacyDataResponse.mMessage = parcel.readString();
            userPrivacyDataResponse.mErrorCode = parcel.readString();
            identityMap.put(identity, userPrivacyDataResponse);
            return userPrivacyDataResponse;
        }
    }

    @Override
    public UserPrivacyDataResponse getParcel() {
        return userPrivacyDataResponse;
    }
}
