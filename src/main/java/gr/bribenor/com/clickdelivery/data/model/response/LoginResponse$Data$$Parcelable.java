/*
 * Carries LoginResponse.Data, the user plus session id, through a Parcel with the same identity
 * scheme as the outer response wrapper. The user is handed to User$$Parcelable with the shared
 * IdentityCollection. A User reached twice in one pass is therefore written once and read back as
 * one instance.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.User$$Parcelable;

import org.parceler.ParcelerRuntimeException;

public class LoginResponse$Data$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<LoginResponse.Data> {
    private LoginResponse.Data data;

    public LoginResponse$Data$$Parcelable(LoginResponse.Data data) {
        this.data = data;
    }


    public static final Creator<LoginResponse$Data$$Parcelable> CREATOR = new Creator<LoginResponse$Data$$Parcelable>() {
        public LoginResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new LoginResponse$Data$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public LoginResponse$Data$$Parcelable[] newArray(int size) {
            return new LoginResponse$Data$$Parcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(data, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Writes the key, then mUser, then mSessionId, and read consumes them in that order. When
     * getKey gives -1 the Data is new; otherwise only its existing key is written.
     */
    public static void write(LoginResponse.Data data, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int identityKey = identityCollection.getKey(data);
        if (identityKey != -1) parcel.writeInt(identityKey);
        else {
            int mapped = identityCollection.put(data);
            parcel.writeInt(mapped);
            User$$Parcelable.write(data.mUser, parcel, flags, identityCollection);
            parcel.writeString(data.mSessionId);
        }
    }

    /**
     * If the parcel key is already known, the earlier instance is returned, or
     * ParcelerRuntimeException is thrown while that key is still only reserved. Otherwise a fresh
     * Data is created and registered before mUser is read, then filed again under the parcel key.
     */
    public static LoginResponse.Data read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identityKey = parcel.readInt();
        if (identityCollection.containsKey(identityKey)) {
            if (identityCollection.isReserved(identityKey))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (LoginResponse.Data) identityCollection.get(identityKey);
        }
        LoginResponse.Data data;
        int key = identityCollection.reserve();
        data = new LoginResponse.Data();
        identityCollection.put(key, data);
        data.mUser = User$$Parcelable.read(parcel, identityCollection);
        data.mSessionId = parcel.readString();
        identityCollection.put(identityKey, data);
        return data;
    }

    public LoginResponse.Data getParcel() {
        return data;
    }
}
