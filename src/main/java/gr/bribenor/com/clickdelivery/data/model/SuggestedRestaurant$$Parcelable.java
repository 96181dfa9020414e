/*
 * Wraps a SuggestedRestaurant so it can travel in an Android Parcel, flattening its seven fields
 * into a fixed sequence and rebuilding them in that same sequence. writeToParcel and CREATOR each
 * start a fresh IdentityCollection. The static write and read take one as a parameter, so an
 * enclosing wrapper can share it across nested objects. Within one pass, an instance already
 * written is replaced by its integer key, and read returns the object already rebuilt for that
 * key.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SuggestedRestaurant$$Parcelable
        implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant> {

    /**
     * The wrapped instance. getParcel returns it unchanged, and writeToParcel serializes it.
     */
    private gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant suggestedRestaurant;

    public SuggestedRestaurant$$Parcelable(gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant restaurant) {
        suggestedRestaurant = restaurant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(suggestedRestaurant, parcel, flags, new IdentityCollection());
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant restaurant, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 when this instance has not yet been written in the current pass; any
        // other value is the key assigned earlier, so a restaurant written twice with the same map
        // costs only one int the second time.
        int identity = identityMap.getKey(restaurant);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new key, which leads the record so read
            // can tell a fresh record from a back-reference. The field order below is the wire
            // format and must mirror read exactly, since a Parcel carries no field names.
            parcel.writeInt(identityMap.put(restaurant));
            parcel.writeDouble(restaurant.mMinimumOrder);
            parcel.writeInt(restaurant.mSubmittedRatings);
            parcel.writeInt(restaurant.mDeliveryTime);
            parcel.writeDouble(restaurant.mAverageRating);
            parcel.writeLong(restaurant.mId);
            parcel.writeString(restaurant.mName);
            parcel.writeString(restaurant.mLogo);
        }
    }

    @Override
    public gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant getParcel() {
        return suggestedRestaurant;
    }

    public static final Parcelable.Creator<SuggestedRestaurant$$Parcelable> CREATOR
            = new Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant$$Parcelable>() {
        @Override
        public gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant$$Parcelable createFromParcel(Parcel parcel) {
            return new gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant$$Parcelable[] newArray(int size) {
            return new gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant$$Parcelable[size];
        }
    };

    public static gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is either the key of an object already rebuilt in this pass or the key
        // of a new record whose fields follow.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an object that is still being built, so a reference to it
            // cannot be satisfied and reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant) identityMap.get(identity);
            }
        }
        // The empty instance is registered under a reservation before its fields are read, and
        // again under the key from the parcel once complete, so later references to that key
        // return this same object.
        int reservation = identityMap.reserve();
        gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant restaurant = new gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant();
        identityMap.put(reservation, restaurant);
        // Same order as write: double, int, int, double, long, string, string; swapping any two
        // reads shifts every value after them.
        restaurant.mMinimumOrder = parcel.readDouble();
        restaurant.mSubmittedRatings = parcel.readInt();
        restaurant.mDeliveryTime = parcel.readInt();
        restaurant.mAverageRating = parcel.readDouble();
        restaurant.mId = parcel.readLong();
        restaurant.mName = parcel.readString();
        restaurant.mLogo = parcel.readString();
        identityMap.put(identity, restaurant);
        return restaurant;
    }

}
