/*
 * Moves NotificationListResponse.Data through a Parcel. After the usual identity key comes the
 * notification list, written as a count followed by each item as a Parcelable. read rebuilds the
 * list in the same order and uses the same IdentityCollection scheme as the other response
 * wrappers.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class NotificationListResponse$Data$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<NotificationListResponse.Data> {
    private NotificationListResponse.Data data;

    public NotificationListResponse$Data$$Parcelable(NotificationListResponse.Data data) {
        this.data = data;
    }


    public static final Creator<NotificationListResponse$Data$$Parcelable> CREATOR = new Creator<NotificationListResponse$Data$$Parcelable>() {
        public NotificationListResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new NotificationListResponse$Data$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public NotificationListResponse$Data$$Parcelable[] newArray(int size) {
            return new NotificationListResponse$Data$$Parcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(data, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(NotificationListResponse.Data data, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int identityKey = identityCollection.getKey(data);
        if (identityKey != -1) parcel.writeInt(identityKey);
        else {
            int mapped = identityCollection.put(data);
            parcel.writeInt(mapped);
            // -1 marks a null list, so read can restore null rather than an empty list. An empty
            // list writes 0 and no items.
            if (data.mNotifications == null) parcel.writeInt(-1);
            else {
                parcel.writeInt(data.mNotifications.size());
                for (NotificationApiResponse notificationApiResponse : data.mNotifications) {
                    // writeParcelable stores each item's class name with it, so readParcelable can
                    // recreate the item through that class's Creator.
                    parcel.writeParcelable(notificationApiResponse, flags);
                }
            }
        }
    }

    /**
     * Returns the earlier instance for a known key, or throws ParcelerRuntimeException if that key
     * is only reserved.
     */
    public static NotificationListResponse.Data read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identityKey = parcel.readInt();
        if (identityCollection.containsKey(identityKey)) {
            if (identityCollection.isReserved(identityKey))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (NotificationListResponse.Data) identityCollection.get(identityKey);
        }
        NotificationListResponse.Data data;
        int key = identityCollection.reserve();
        data = new NotificationListResponse.Data();
        identityCollection.put(key, data);
        // For example, a list of 3 notifications reads count 3 and then 3 Parcelables. Count -1
        // gives null, and count 0 gives an empty ArrayList.
        int count = parcel.readInt();
        java.util.List<gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse> list;
        if (count < 0) {
            list = null;
        } else {
            list = new ArrayList<gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse>(count);
            for (int i = 0; i < count; i++) {
                // This wrapper's class loader is used to resolve the class name stored with each
                // item.
                list.add((NotificationApiResponse) parcel.readParcelable(NotificationListResponse$Data$$Parcelable.class.getClassLoader()));
            }
        }
        data.mNotifications = list;
        // Filing the instance again under the parcel key lets later references to that key in the
        // same pass return this object.
        identityCollection.put(identityKey, data);
        return data;
    }

    public NotificationListResponse.Data getParcel() {
        return data;
    }
}
