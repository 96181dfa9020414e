/*
 * Copies a user's order statistics into and out of a Parcel, tracking objects in an
 * IdentityCollection as the other Parcelable wrappers do. Each nullable Integer is written as a
 * marker int: -1 for null, or 1 followed by the value. The list of longs is written as its size,
 * or -1 for a null list. Each element then gets its own -1 or 1 marker. read must take the fields
 * in exactly the order write puts them: total, web, list, iOS, Android, total mobile.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserStatistics$$Parcelable
    implements Parcelable, ParcelWrapper<UserStatistics>
{

    private UserStatistics userStatistics$$0;
    /**
     * Every createFromParcel call builds its own IdentityCollection.
     */
    public final static UserStatistics$$Parcelable.Creator<UserStatistics$$Parcelable> CREATOR = new Creator<UserStatistics$$Parcelable>() {


        public UserStatistics$$Parcelable createFromParcel(Parcel parcel$$12) {
            return new UserStatistics$$Parcelable(UserStatistics$$Parcelable.read(parcel$$12, new IdentityCollection()));
        }

        public UserStatistics$$Parcelable[] newArray(int size) {
            return new UserStatistics$$Parcelable[size] ;
        }

    };

    /**
     * Keeps the given reference; getParcel returns the same object.
     */
    public UserStatistics$$Parcelable(UserStatistics userStatistics$$2) {
        userStatistics$$0 = userStatistics$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(userStatistics$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * For example, mTotalOrders 7 writes 1 then 7, while a null mWebOrders writes only -1. That is
     * why read checks the marker before reading a value.
     */
    public static void write(UserStatistics userStatistics$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0 .getKey(userStatistics$$1);
        // A known object writes only its key, as a back-reference.
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // The new key from put comes before any field so read can tell this from a
            // back-reference.
            parcel$$1 .writeInt(identity$$0 .put(userStatistics$$1));
            if (userStatistics$$1 .mTotalOrders == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(userStatistics$$1 .mTotalOrders);
            }
            if (userStatistics$$1 .mWebOrders == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(userStatistics$$1 .mWebOrders);
            }
            // A null list writes -1 where the size would go, and an empty list writes 0, so read
            // can tell the two apart.
            if (userStatistics$$1 .mLastFiveOrders == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(userStatistics$$1 .mLastFiveOrders.size());
                // The raw Iterator is cast to Long each time, so the list must hold only Long
                // values or null.
                Iterator iterator$$1 = userStatistics$$1 .mLastFiveOrders.iterator();
                while (iterator$$1 .hasNext()) {
                    Long long$$0 = ((Long) iterator$$1 .next());
                    // Each element has its own marker because a List<Long> may hold null entries.
                    if (long$$0 == null) {
                        parcel$$1 .writeInt(-1);
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeLong(long$$0);
                    }
                }
            }
            if (userStatistics$$1 .mIosOrders == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(userStatistics$$1 .mIosOrders);
            }
            if (userStatistics$$1 .mAndroidOrders == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(userStatistics$$1 .mAndroidOrders);
            }
            if (userStatistics$$1 .mTotalMobileOrders == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(userStatistics$$1 .mTotalMobileOrders);
            }
        }
    }

    public UserStatistics getParcel() {
        return userStatistics$$0;
    }

    /**
     * Rebuilds the object in write's field order; a single extra or missing read would shift every
     * later field.
     */
    public static UserStatistics read(Parcel parcel$$13, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$13 .readInt();
        if (identity$$2 .containsKey(identity$$3)) {
            // A reserved key belongs to an object whose fields are still being read higher up in
            // this same read, so it is reported as a loop.
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserStatistics) identity$$2 .get(identity$$3));
        } else {
            // The placeholder under a reserved key makes any loop back to this object detectable
            // while its fields are read.
            int identity$$4 = identity$$2 .reserve();
            UserStatistics userStatistics$$3 = new UserStatistics();
            identity$$2 .put(identity$$4, userStatistics$$3);
            // Java evaluates the condition first, so the first readInt is the marker and the
            // second, read only if the marker is not negative, is the value.
            userStatistics$$3 .mTotalOrders = ((parcel$$13 .readInt() < 0)?null:parcel$$13 .readInt());
            userStatistics$$3 .mWebOrders = ((parcel$$13 .readInt() < 0)?null:parcel$$13 .readInt());
            // A negative size means the list was null; zero gives an empty list.
            int size$$0 = parcel$$13 .readInt();
            ArrayList<Long> list$$0;
            if (size$$0 < 0) {
                list$$0 = null;
            } else {
                // Sizing the ArrayList with the written count avoids regrowth while the elements
                // are added.
                list$$0 = new ArrayList<Long>(size$$0);
                for (int index$$0 = 0; (index$$0 <size$$0); index$$0 ++) {
                    Long long$$1;
                    // For example, the elements [5, null] were written as 2, 1, 5, -1, and this
                    // loop reads them back in that order.
                    if (parcel$$13 .readInt() < 0) {
                        long$$1 = null;
                    } else {
                        long$$1 = parcel$$13 .readLong();
                    }
                    list$$0 .add(long$$1);
                }
            }
            userStatistics$$3 .mLastFiveOrders = list$$0;
            userStatistics$$3 .mIosOrders = ((parcel$$13 .readInt() < 0)?null:parcel$$13 .readInt());
            userStatistics$$3 .mAndroidOrders = ((parcel$$13 .readInt() < 0)?null:parcel$$13 .readInt());
            userStatistics$$3 .mTotalMobileOrders = ((parcel$$13 .readInt() < 0)?null:parcel$$13 .readInt());
            // Saving under the parcel's key lets later back-references to this key get this
            // instance.
            identity$$2 .put(identity$$3, userStatistics$$3);
            return userStatistics$$3;
        }
    }

}
