/*
 * Writes a UserOrder.Restaurant into a Parcel and reads it back, using a shared IdentityCollection
 * so a restaurant reached twice in one pass is written once and restored as one instance. The tag
 * list is written as a count followed by each string, the two coordinates as nullable Doubles with
 * a -1 or 1 marker, and the id as a long. write and read walk the same fixed field order:
 * customer-care phone, tags, address, latitude, static map URL, id, phone, name, logo, longitude.
 * Any change on one side must be mirrored on the other, or every later value is read into the
 * wrong field.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserOrder$Restaurant$$Parcelable
        implements Parcelable, ParcelWrapper<UserOrder.Restaurant> {
    private UserOrder.Restaurant restaurant;

    public static final Parcelable.Creator<UserOrder$Restaurant$$Parcelable> CREATOR = new Parcelable.Creator<UserOrder$Restaurant$$Parcelable>() {
        @Override
        public UserOrder$Restaurant$$Parcelable createFromParcel(Parcel parcel) {
            return new UserOrder$Restaurant$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserOrder$Restaurant$$Parcelable[] newArray(int i) {
            return new UserOrder$Restaurant$$Parcelable[i];
        }
    };

    public UserOrder$Restaurant$$Parcelable(UserOrder.Restaurant wrapped) {
        restaurant = wrapped;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(restaurant, parcel, i, new IdentityCollection());
    }

    public static void write(
        UserOrder.Restaurant orderRestaurant, Parcel parcel, int i, IdentityCollection identities) {
        // getKey gives -1 for a restaurant not yet written in this pass; any other value is its
        // existing key, and that key is written alone.
        int key = identities.getKey(orderRestaurant);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identities.put(orderRestaurant));
            parcel.writeString(orderRestaurant.mCustomerCarePhone);
            {
                // A null tag list writes -1. Otherwise the size comes before the strings, so the
                // tags pizza and grill write 2, pizza, grill, and an empty list writes just 0.
                if (orderRestaurant.mTags == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(orderRestaurant.mTags.size());
                    Iterator iterator = orderRestaurant.mTags.iterator();

                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        String s = (String) iterator.next();
                        // Tags are plain strings, written with writeString and not tracked in the
                        // identity table.
                        parcel.writeString(s);
                    } while (true);
                }
            }
            parcel.writeString(orderRestaurant.mAddress);
            // Nullable Double: -1 alone for null, or 1 followed by the value.
            if (orderRestaurant.latitude == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(orderRestaurant.latitude);
            }
            parcel.writeString(orderRestaurant.staticMapUrl);
            parcel.writeLong(orderRestaurant.mId);
            parcel.writeString(orderRestaurant.mPhone);
            parcel.writeString(orderRestaurant.mName);
            parcel.writeString(orderRestaurant.mLogo);
            if (orderRestaurant.longitude == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(orderRestaurant.longitude);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserOrder.Restaurant getParcel() {
        return restaurant;
    }

    public static UserOrder.Restaurant read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // A finished key returns the restaurant built earlier; a key that is only reserved means a
        // loop and throws.
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOrder.Restaurant) identities.get(identity);
        }
        // The restaurant enters the identity table before its fields are read and is stored again
        // under the parcel's key when done.
        UserOrder.Restaurant orderRestaurant = new UserOrder.Restaurant();
        int reservation = identities.reserve();
        identities.put(reservation, orderRestaurant);
        orderRestaurant.mCustomerCarePhone = parcel.readString();
        int tagCount = parcel.readInt();
        Double latitude;
        Double longitude;
        List list;
        // A negative count restores a null list, which keeps null distinct from empty; a count of
        // 0 gives an empty ArrayList. getShopType treats both the same way.
        if (tagCount < 0) {
            list = null;
        } else {
            list = new ArrayList(tagCount);
            for (int index = 0; index < tagCount; ++index) {
                list.add(parcel.readString());
            }
        }
        orderRestaurant.mTags = list;
        orderRestaurant.mAddress = parcel.readString();
        // Any negative marker means null; otherwise the double follows.
        if (parcel.readInt() < 0) {
            latitude = null;
        } else {
            latitude = Double.valueOf(parcel.readDouble());
        }
        orderRestaurant.latitude = latitude;
        orderRestaurant.staticMapUrl = parcel.readString();
        orderRestaurant.mId = parcel.readLong();
        orderRestaurant.mPhone = parcel.readString();
        orderRestaurant.mName = parcel.readString();
        orderRestaurant.mLogo = parcel.readString();
        if (parcel.readInt() < 0) {
            longitude = null;
        } else {
            longitude = Double.valueOf(parcel.readDouble());
        }
        orderRestaurant.longitude = longitude;
        identities.put(identity, orderRestaurant);
        return orderRestaurant;
    }
}
