/*
 * Carries a JalnetecOffer.Restaurant across a Parcel: an identity key, then scalar fields, strings
 * and two string lists. A list is written as its size followed by each element, or as -1 alone
 * when the list is null. read must mirror write field for field, in order: rating total, minimum
 * order, cuisines, delivery time, id, title, rating, logo, cover, tags. Like the other wrappers,
 * it registers each restaurant in the shared IdentityCollection, so one seen again in the same
 * pass is written only as its key.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class JalnetecOffer$Restaurant$$Parcelable
    implements Parcelable, ParcelWrapper<JalnetecOffer.Restaurant>
{
    /**
     * The restaurant passed in by the constructor and returned by getParcel.
     */
    private JalnetecOffer.Restaurant restaurant;

    public static final Parcelable.Creator<JalnetecOffer$Restaurant$$Parcelable> CREATOR = new Parcelable.Creator<JalnetecOffer$Restaurant$$Parcelable>() {

        @Override
        @SuppressWarnings("unchecked")
        public JalnetecOffer$Restaurant$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map per unparcel keeps keys local to this record.
            return new JalnetecOffer$Restaurant$$Parcelable(JalnetecOffer$Restaurant$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public JalnetecOffer$Restaurant$$Parcelable[] newArray(int size) {
            return new JalnetecOffer$Restaurant$$Parcelable[size];
        }

    };

    public JalnetecOffer$Restaurant$$Parcelable(JalnetecOffer.Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(restaurant, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(JalnetecOffer.Restaurant restaurant, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means the restaurant has not been written in this pass.
        int mark = identityMap.getKey(restaurant);
        if (mark != -1) {
            // A repeat gets only its key, with none of the fields after it.
            parcel.writeInt(mark);
            return;
        }
        parcel.writeInt(identityMap.put(restaurant));
        parcel.writeInt(restaurant.mRatingTotal);
        parcel.writeDouble(restaurant.mMinimumOrder);
        // -1 marks a null list, which keeps it apart from an empty list written as size 0 with no
        // elements. For example, ["a","b"] is written as 2, "a", "b".
        if (restaurant.mCuisines == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(restaurant.mCuisines.size());
            for (String s : restaurant.mCuisines) {
                parcel.writeString(s);
            }
        }
        parcel.writeInt(restaurant.mDeliveryTime);
        parcel.writeLong(restaurant.mId);
        parcel.writeString(restaurant.mTitle);
        parcel.writeDouble(restaurant.mRating);
        parcel.writeString(restaurant.mLogo);
        parcel.writeString(restaurant.mCover);
        // Tags use the same -1 or size-then-elements layout as cuisines.
        if (restaurant.tags == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(restaurant.tags.size());
            for (java.lang.String s : restaurant.tags) {
                parcel.writeString(s);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static JalnetecOffer.Restaurant read(Parcel parcel, IdentityCollection identityMap) {
        int index = parcel.readInt();
        // A known key is a back-reference; if its slot is only reserved, the object is still under
        // construction, so reading stops with an error.
        if (identityMap.containsKey(index)) {
            if(identityMap.isReserved(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (JalnetecOffer.Restaurant) identityMap.get(index);
        }
        int id_ = identityMap.reserve();
        JalnetecOffer.Restaurant restaurant;
        restaurant = new JalnetecOffer.Restaurant();
        // The empty restaurant is registered before any fields are read, so the map holds it for
        // the rest of the read.
        identityMap.put(id_, restaurant);
        int ratingTotal = parcel.readInt();
        restaurant.mRatingTotal = ratingTotal;
        double minimumOrder = parcel.readDouble();
        restaurant.mMinimumOrder = minimumOrder;
        List<String> cuisines;
        int cuisineCount = parcel.readInt();
        // Any negative count, not just -1, restores null; 0 gives an empty list.
        if (cuisineCount < 0) {
            cuisines = null;
        } else {
            // The count sizes the list up front, and the loop then reads exactly that many
            // strings, nulls included.
            cuisines = new ArrayList<String>(cuisineCount);
            for (int i = 0; i < cuisineCount; i++) {
                String cuisine;
                String value = parcel.readString();
                cuisine = value;
                cuisines.add(cuisine);
            }
        }
        restaurant.mCuisines = cuisines;
        int deliveryTime = parcel.readInt();
        restaurant.mDeliveryTime = deliveryTime;
        long id = parcel.readLong();
        restaurant.mId = id;
        String title = parcel.readString();
        restaurant.mTitle = title;
        double rating = parcel.readDouble();
        restaurant.mRating = rating;
        String logo = parcel.readString();
        restaurant.mLogo = logo;
        String cover = parcel.readString();
        restaurant.mCover = cover;
        // The field is typed ArrayList, so tags are rebuilt as an ArrayList rather than a plain
        // List.
        java.util.ArrayList<java.lang.String> tags;
        int tagCount = parcel.readInt();
        if (tagCount < 0) {
            tags = null;
        } else {
            tags = new java.util.ArrayList<java.lang.String>(tagCount);
            for (int i = 0; i < tagCount; i++) {
                java.lang.String tag;
                String value = parcel.readString();
                tag = value;
                tags.add(tag);
            }
        }
        restaurant.tags = tags;
        // Filing it under the parcel's key lets later references in this record find the same
        // instance.
        identityMap.put(index, restaurant);
        return restaurant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JalnetecOffer.Restaurant getParcel() {
        return restaurant;
    }

}
