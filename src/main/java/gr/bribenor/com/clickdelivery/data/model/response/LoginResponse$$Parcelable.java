/*
 * Wraps a LoginResponse so Android can pass it through a Parcel, writing and reading its fields in
 * one fixed order. write and read share an IdentityCollection, so an instance already seen in the
 * same pass is stored only as its integer key and comes back as one shared object. The nested Data
 * and Provisioning go through their own wrappers' static write and read with the same collection.
 * Error data goes through ErrorDataParcelConverter.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.ParcelerRuntimeException;

public class LoginResponse$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<LoginResponse> {
    private LoginResponse loginResponse;

    public LoginResponse$$Parcelable(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }


    /**
     * Android looks up this public static field to rebuild the wrapper. Each createFromParcel
     * starts a fresh IdentityCollection, so shared identity holds only within one parcel.
     */
    public static final Creator<LoginResponse$$Parcelable> CREATOR = new Creator<LoginResponse$$Parcelable>() {
        public LoginResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new LoginResponse$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public LoginResponse$$Parcelable[] newArray(int size) {
            return new LoginResponse$$Parcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(loginResponse, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A key of -1 means the instance is new. It is registered, its key is written, and then its
     * six fields follow in the order read expects. A repeat of the same instance writes only its
     * key.
     */
    public static void write(LoginResponse loginResponse, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int identityKey = identityCollection.getKey(loginResponse);
        if (identityKey != -1) parcel.writeInt(identityKey);
        else {
            int mapped = identityCollection.put(loginResponse);
            parcel.writeInt(mapped);
            LoginResponse$Data$$Parcelable.write(loginResponse.mData, parcel, flags, identityCollection);
            new ErrorDataParcelConverter().toParcel(loginResponse.mErrorData, parcel);
            parcel.writeString(loginResponse.mStatus);
            Provisioning$$Parcelable.write(loginResponse.mProvisioning, parcel, flags, identityCollection);
            parcel.writeString(loginResponse.mMessage);
            parcel.writeString(loginResponse.mErrorCode);
        }
    }

    /**
     * Field reads must mirror write exactly, because swapping two lines shifts every later value.
     * The instance is registered under a reserved key before its fields are read, so nested
     * objects that point back can find it. A known key that is still only reserved means
     * construction is looping, and ParcelerRuntimeException is thrown.
     */
    public static LoginResponse read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identityKey = parcel.readInt();
        if (identityCollection.containsKey(identityKey)) {
            if (identityCollection.isReserved(identityKey))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (LoginResponse) identityCollection.get(identityKey);
        }
        LoginResponse loginResponse;
        int key = identityCollection.reserve();
        loginResponse = new LoginResponse();
        identityCollection.put(key, loginResponse);
        loginResponse.mData = LoginResponse$Data$$Parcelable.read(parcel, identityCollection);
        loginResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        loginResponse.mStatus = parcel.readString();
        loginResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityCollection);
        loginResponse.mMessage = parcel.readString();
        loginResponse.mErrorCode = parcel.readString();
        identityCollection.put(identityKey, loginResponse);
        return loginResponse;
    }

    public LoginResponse getParcel() {
        return loginResponse;
    }
}
