/*
 * Copies a recent order's restaurant (its id and name) into and out of a Parcel. The write and
 * read steps share an IdentityCollection with the enclosing order's parcel code. The first time an
 * object is met, its key is written and then its fields. A repeat is written as the key alone and
 * read back as the same instance. read must take the fields in the order write puts them: id, then
 * name.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserRecentOrder$Restaurant$$Parcelable
    implements Parcelable, ParcelWrapper<UserRecentOrder.Restaurant>
{

    private UserRecentOrder.Restaurant restaurant$$0;
    /**
     * createFromParcel uses a new IdentityCollection, which is right when a restaurant is
     * unparceled on its own rather than inside an order.
     */
    public final static UserRecentOrder$Restaurant$$Parcelable.Creator<UserRecentOrder$Restaurant$$Parcelable> CREATOR = new Creator<UserRecentOrder$Restaurant$$Parcelable>() {


        public UserRecentOrder$Restaurant$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new UserRecentOrder$Restaurant$$Parcelable(UserRecentOrder$Restaurant$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public UserRecentOrder$Restaurant$$Parcelable[] newArray(int size) {
            return new UserRecentOrder$Restaurant$$Parcelable[size] ;
        }

    };

    /**
     * Keeps the given reference; getParcel returns it unchanged.
     */
    public UserRecentOrder$Restaurant$$Parcelable(UserRecentOrder.Restaurant restaurant$$2) {
        restaurant$$0 = restaurant$$2;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Starts a new identity collection and so numbers objects from scratch for this parcel.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(restaurant$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Layout is an int key, then mId as a long and mName as a string; a repeat object writes only
     * the key.
     */
    public static void write(UserRecentOrder.Restaurant restaurant$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0 .getKey(restaurant$$1);
        // A key other than -1 means this restaurant was already written in this pass.
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // The key from put comes before the fields so read can tell a new object from a
            // back-reference.
            parcel$$1 .writeInt(identity$$0 .put(restaurant$$1));
            parcel$$1 .writeLong(restaurant$$1 .mId);
            parcel$$1 .writeString(restaurant$$1 .mName);
        }
    }

    public UserRecentOrder.Restaurant getParcel() {
        return restaurant$$0;
    }

    /**
     * Given key 3 already filled, the cached restaurant is returned and no fields are read, which
     * matches write putting only the key.
     */
    public static UserRecentOrder.Restaurant read(Parcel parcel$$4, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$4 .readInt();
        if (identity$$2 .containsKey(identity$$3)) {
            // A reserved key is an object still being built in this same read, so it cannot be
            // returned yet.
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserRecentOrder.Restaurant) identity$$2 .get(identity$$3));
        } else {
            // The placeholder entry is set before the fields are read, so a loop back to this
            // object is detected.
            int identity$$4 = identity$$2 .reserve();
            UserRecentOrder.Restaurant restaurant$$3 = new UserRecentOrder.Restaurant();
            identity$$2 .put(identity$$4, restaurant$$3);
            // mId then mName, the same order write uses.
            restaurant$$3 .mId = parcel$$4 .readLong();
            restaurant$$3 .mName = parcel$$4 .readString();
            // Saving under the parcel's key lets later back-references to this key get this
            // instance.
            identity$$2 .put(identity$$3, restaurant$$3);
            return restaurant$$3;
        }
    }

}
