/*
 * Holds one of a user's recent orders (its id, status and restaurant) and copies it through an
 * Android Parcel. write and read must handle fields in the same order: status, restaurant, order
 * id. A shared IdentityCollection gives each object an int key. An object met again in the same
 * pass is written as just its key, and read back as the instance already built. The nested
 * restaurant goes through UserRecentOrder$Restaurant$$Parcelable with that same collection.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserRecentOrder$$Parcelable
    implements Parcelable, ParcelWrapper<UserRecentOrder>
{

    private UserRecentOrder userRecentOrder$$0;
    /**
     * Each unparcel starts with a new IdentityCollection, so back-references resolve only within
     * one parcel.
     */
    public final static UserRecentOrder$$Parcelable.Creator<UserRecentOrder$$Parcelable> CREATOR = new Creator<UserRecentOrder$$Parcelable>() {


        public UserRecentOrder$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new UserRecentOrder$$Parcelable(UserRecentOrder$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public UserRecentOrder$$Parcelable[] newArray(int size) {
            return new UserRecentOrder$$Parcelable[size] ;
        }

    };

    /**
     * Keeps the given reference as is; getParcel returns that same object.
     */
    public UserRecentOrder$$Parcelable(UserRecentOrder userRecentOrder$$2) {
        userRecentOrder$$0 = userRecentOrder$$2;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * A new identity collection per write call keeps keys from earlier writes out of this parcel.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(userRecentOrder$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Parcel layout is an int key, then the status name or null, then the restaurant's own layout,
     * then the order id as a long.
     */
    public static void write(UserRecentOrder userRecentOrder$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0.getKey(userRecentOrder$$1);
        // getKey gives -1 for an object not yet written; any other value means only the key is
        // written, as a back-reference.
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // put registers the object and returns its new key, which is written before the fields
            // so read sees it first.
            parcel$$1 .writeInt(identity$$0 .put(userRecentOrder$$1));
            OrderStatus.Status status$$0 = userRecentOrder$$1 .mStatus;
            // The enum is stored by name, so read depends on the constant names and not on their
            // order; a null status is written as a null string.
            parcel$$1 .writeString(((status$$0 == null)?null:status$$0 .name()));
            // Passing the same identity collection lets a restaurant shared by several objects in
            // one parcel be written once.
            UserRecentOrder$Restaurant$$Parcelable.write(userRecentOrder$$1 .mRestaurant, parcel$$1, flags, identity$$0);
            parcel$$1 .writeLong(userRecentOrder$$1 .mOrderId);
        }
    }

    public UserRecentOrder getParcel() {
        return userRecentOrder$$0;
    }

    /**
     * Reverses write field by field; reading in any other order would shift every later value.
     */
    public static UserRecentOrder read(Parcel parcel$$4, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$4 .readInt();
        if (identity$$2 .containsKey(identity$$3)) {
            // A reserved key belongs to an object still being built further up the same read, so
            // it has no finished instance to return.
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserRecentOrder) identity$$2 .get(identity$$3));
        } else {
            // The new object is stored under a reserved key before its fields are read, so a
            // nested read that reaches this key is caught as a loop.
            int identity$$4 = identity$$2 .reserve();
            UserRecentOrder userRecentOrder$$3 = new UserRecentOrder();
            identity$$2 .put(identity$$4, userRecentOrder$$3);
            String status$$1 = parcel$$4 .readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no
            // OrderStatus.Status constant.
            userRecentOrder$$3 .mStatus = ((status$$1 == null)?null:Enum.valueOf(OrderStatus.Status.class, status$$1));
            userRecentOrder$$3 .mRestaurant = UserRecentOrder$Restaurant$$Parcelable.read(parcel$$4, identity$$2);
            userRecentOrder$$3 .mOrderId = parcel$$4 .readLong();
            // Storing under the key read from the parcel lets later back-references with that key
            // return this instance.
            identity$$2 .put(identity$$3, userRecentOrder$$3);
            return userRecentOrder$$3;
        }
    }

}
