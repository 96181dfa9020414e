/*
 * Lets a NotificationListResponse travel in a Parcel. write emits an identity key and then the
 * fields, and read rebuilds an instance from them in the same order. An IdentityCollection passed
 * down to the Data and Provisioning wrappers makes any instance met twice in one pass come out as
 * a single shared object. The layout matches the login and order-status wrappers, except that the
 * first field is the notification Data.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.ParcelerRuntimeException;

public class NotificationListResponse$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<NotificationListResponse> {
    private NotificationListResponse notificationListResponse;

    public NotificationListResponse$$Parcelable(NotificationListResponse notificationListResponse) {
        this.notificationListResponse = notificationListResponse;
    }


    /**
     * Each unparcel starts a fresh IdentityCollection, so keys from another parcel never match.
     */
    public static final Creator<NotificationListResponse$$Parcelable> CREATOR = new Creator<NotificationListResponse$$Parcelable>() {
        public NotificationListResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new NotificationListResponse$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public NotificationListResponse$$Parcelable[] newArray(int size) {
            return new NotificationListResponse$$Parcelable[size];
        }
    };

    /**
     * 0 signals that no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(notificationListResponse, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * For example, if the same response is written twice in one pass, the first call finds key -1,
     * registers it and writes the key plus the fields. The second call finds the stored key and
     * writes only that int. The field order here is the contract read depends on: data, error
     * data, status, provisioning, message, error code.
     */
    public static void write(NotificationListResponse notificationListResponse, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int identityKey = identityCollection.getKey(notificationListResponse);
        if (identityKey != -1) parcel.writeInt(identityKey);
        else {
            int mapped = identityCollection.put(notificationListResponse);
            parcel.writeInt(mapped);
            NotificationListResponse$Data$$Parcelable.write(notificationListResponse.mData, parcel, flags, identityCollection);
            new ErrorDataParcelConverter().toParcel(notificationListResponse.mErrorData, parcel);
            parcel.writeString(notificationListResponse.mStatus);
            Provisioning$$Parcelable.write(notificationListResponse.mProvisioning, parcel, flags, identityCollection);
            parcel.writeString(notificationListResponse.mMessage);
            parcel.writeString(notificationListResponse.mErrorCode);
        }
    }

    /**
     * A key already present returns the stored instance, unless that key is still reserved. A
     * reserved key means the object is still being built and reading would loop, so
     * ParcelerRuntimeException is thrown. Registering the new instance before reading its fields
     * lets nested references back to it resolve.
     */
    public static NotificationListResponse read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identityKey = parcel.readInt();
        if (identityCollection.containsKey(identityKey)) {
            if (identityCollection.isReserved(identityKey))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (NotificationListResponse) identityCollection.get(identityKey);
        }
        NotificationListResponse notificationListResponse;
        int key = identityCollection.reserve();
        notificationListResponse = new NotificationListResponse();
        identityCollection.put(key, notificationListResponse);
        notificationListResponse.mData = NotificationListResponse$Data$$Parcelable.read(parcel, identityCollection);
        notificationListResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        notificationListResponse.mStatus = parcel.readString();
        notificationListResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityCollection);
        notificationListResponse.mMessage = parcel.readString();
        notificationListResponse.mErrorCode = parcel.readString();
        identityCollection.put(identityKey, notificationListResponse);
        return notificationListResponse;
    }

    /**
     * Returns the wrapped response, either the one given to the constructor or the one rebuilt by
     * CREATOR.
     */
    public NotificationListResponse getParcel() {
        return notificationListResponse;
    }
}
