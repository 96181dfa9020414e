/*
 * Parcels a NotificationRequest: the screen as its enum name, three nullable numbers each behind a
 * presence marker, the slug, the cart through Cart's own wrapper, and a nullable order id. The
 * request is built by a constructor that takes every value, so read collects all fields first and
 * only then creates and registers the object. The identity map passed in is also handed to the
 * cart wrapper on both sides.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Cart;
import gr.bribenor.com.clickdelivery.data.model.Cart$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationRequest$$Parcelable
implements Parcelable,
ParcelWrapper<NotificationRequest> {
    public static final Parcelable.Creator<NotificationRequest$$Parcelable> CREATOR = new Parcelable.Creator<NotificationRequest$$Parcelable>(){

        @Override
        public NotificationRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new NotificationRequest$$Parcelable(NotificationRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NotificationRequest$$Parcelable[] newArray(int size) {
            return new NotificationRequest$$Parcelable[size];
        }
    };
    private NotificationRequest notificationRequest$$0;

    public NotificationRequest$$Parcelable(NotificationRequest notificationRequest) {
        this.notificationRequest$$0 = notificationRequest;
    }

    /**
     * Reads in write's order: screen, latitude, longitude, restaurant id, slug, cart, order id.
     */
    public static NotificationRequest read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NotificationRequest) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        String screenName = parcel.readString();
        Long orderId = null;
        NotificationRequest.Screen screen = screenName == null ? null : Enum.valueOf(NotificationRequest.Screen.class, screenName);
        // each nullable value is preceded by a marker that is negative for null
        boolean latitudeMissing = parcel.readInt() < 0;
        Double latitude = null;
        if (!latitudeMissing) {
            latitude = parcel.readDouble();
        }
        boolean longitudeMissing = parcel.readInt() < 0;
        Double longitude = null;
        if (!longitudeMissing) {
            longitude = parcel.readDouble();
        }
        boolean restaurantIdMissing = parcel.readInt() < 0;
        Long restaurantId = null;
        if (!restaurantIdMissing) {
            restaurantId = parcel.readLong();
        }
        String slug = parcel.readString();
        Cart cart = Cart$$Parcelable.read(parcel, identityMap);
        // The order id's marker is tested inline. Example: an id of 42 was written as 1 then 42,
        // the marker is not negative and readLong returns 42; a null id wrote -1, so orderId stays
        // null.
        if (parcel.readInt() >= 0) {
            orderId = parcel.readLong();
        }
        // The constructor can run only once every field is read, and the new object is then stored
        // under both the reservation and the parcel identity.
        NotificationRequest notificationRequest = new NotificationRequest(screen, latitude, longitude, restaurantId, slug, cart, orderId);
        identityMap.put(reservation, notificationRequest);
        identityMap.put(identity, notificationRequest);
        return notificationRequest;
    }

    /**
     * Writes only the key for a request already in identityMap; otherwise the new key, then the
     * fields in the order read expects.
     */
    public static void write(NotificationRequest notificationRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(notificationRequest);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(notificationRequest));
        NotificationRequest.Screen screen = notificationRequest.mScreen;
        String string = screen == null ? null : screen.name();
        parcel.writeString(string);
        // Each boxed field writes -1 when null, or 1 followed by its value, so a latitude of 0.0
        // stays distinct from a missing one.
        if (notificationRequest.mLatitude == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(notificationRequest.mLatitude.doubleValue());
        }
        if (notificationRequest.mLongitude == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(notificationRequest.mLongitude.doubleValue());
        }
        if (notificationRequest.mRestaurantId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(notificationRequest.mRestaurantId.longValue());
        }
        parcel.writeString(notificationRequest.mSlug);
        // The cart is written through its own wrapper with the same flags and identity map.
        Cart$$Parcelable.write(notificationRequest.mCart, parcel, flags, identityMap);
        if (notificationRequest.mOrderId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(notificationRequest.mOrderId.longValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public NotificationRequest getParcel() {
        return this.notificationRequest$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        NotificationRequest$$Parcelable.write(this.notificationRequest$$0, parcel, flags, new IdentityCollection());
    }

}
