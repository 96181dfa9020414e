/*
 * Writes a RestaurantFeaturedMenuItem into an Android Parcel and rebuilds it, with the Parceler
 * library's IdentityCollection giving each instance a key so that a repeated reference is written
 * only once. writeToParcel and the Creator each start a fresh collection; the static write and
 * read can share one across wrappers of enclosing objects. Fields are raw values in a fixed order
 * that read must mirror.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RestaurantFeaturedMenuItem$$Parcelable implements Parcelable, ParcelWrapper<RestaurantFeaturedMenuItem> {
    private RestaurantFeaturedMenuItem restaurantFeaturedMenuItem;

    public static final Parcelable.Creator<RestaurantFeaturedMenuItem$$Parcelable> CREATOR = new Parcelable.Creator<RestaurantFeaturedMenuItem$$Parcelable>() {
                @Override
                public RestaurantFeaturedMenuItem$$Parcelable createFromParcel(Parcel parcel) {
                    return new RestaurantFeaturedMenuItem$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
                public RestaurantFeaturedMenuItem$$Parcelable[] newArray(int size) {
                    return new RestaurantFeaturedMenuItem$$Parcelable[size];
                }
            };

    public RestaurantFeaturedMenuItem$$Parcelable(RestaurantFeaturedMenuItem item) {
        this.restaurantFeaturedMenuItem = item;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.restaurantFeaturedMenuItem, parcel, flags, new IdentityCollection());
    }

    public static void write(RestaurantFeaturedMenuItem item, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means the item was written earlier in this pass, so only that key is
        // emitted.
        int identity = identityCollection.getKey(item);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(item));
        // Price and restaurant id are primitives written with no null flag, while the strings
        // carry null through writeString. Changing this order, or adding a field here without the
        // matching read, shifts every later value.
        parcel.writeDouble(item.mPrice);
        parcel.writeString(item.mRestaurantName);
        parcel.writeString(item.mRestaurantSlug);
        parcel.writeString(item.mCode);
        parcel.writeString(item.mName);
        parcel.writeLong(item.mRestaurantId);
        parcel.writeString(item.mCover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RestaurantFeaturedMenuItem getParcel() {
        return this.restaurantFeaturedMenuItem;
    }

    public static RestaurantFeaturedMenuItem read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (!identityCollection.containsKey(identity)) {
            RestaurantFeaturedMenuItem item = new RestaurantFeaturedMenuItem();
            // The item takes its reserved slot at once; it holds no nested objects, so the reads
            // below need nothing from the collection.
            identityCollection.put(identityCollection.reserve(), item);
            item.mPrice = parcel.readDouble();
            item.mRestaurantName = parcel.readString();
            item.mRestaurantSlug = parcel.readString();
            item.mCode = parcel.readString();
            item.mName = parcel.readString();
            item.mRestaurantId = parcel.readLong();
            item.mCover = parcel.readString();
            identityCollection.put(identity, item);
            return item;
        } else if (!identityCollection.isReserved(identity)) {
            return (RestaurantFeaturedMenuItem) identityCollection.get(identity);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }
}
