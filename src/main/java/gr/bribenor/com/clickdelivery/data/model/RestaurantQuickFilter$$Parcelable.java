/*
 * Writes a RestaurantQuickFilter into an Android Parcel and rebuilds it, using the Parceler
 * library's IdentityCollection so that a filter referenced twice is written once and read back as
 * one instance. The static write and read carry the collection between calls; writeToParcel and
 * the Creator each begin with a fresh one. Every field is a string except the priority and the
 * filter type, which travels as its constant name. read takes values in the exact order write puts
 * them.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RestaurantQuickFilter$$Parcelable implements Parcelable, ParcelWrapper<RestaurantQuickFilter> {
    private RestaurantQuickFilter restaurantQuickFilter;

    public static final Parcelable.Creator<RestaurantQuickFilter$$Parcelable> CREATOR = new Parcelable.Creator<RestaurantQuickFilter$$Parcelable>() {
                @Override
                public RestaurantQuickFilter$$Parcelable createFromParcel(Parcel parcel) {
                    return new RestaurantQuickFilter$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
                public RestaurantQuickFilter$$Parcelable[] newArray(int size) {
                    return new RestaurantQuickFilter$$Parcelable[size];
                }
            };

    public RestaurantQuickFilter$$Parcelable(RestaurantQuickFilter filter) {
        this.restaurantQuickFilter = filter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.restaurantQuickFilter, parcel, flags, new IdentityCollection());
    }

    public static void write(RestaurantQuickFilter filter, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A filter already written in this pass is emitted as its key alone, and the reader looks
        // it up.
        int identity = identityCollection.getKey(filter);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(filter));
        parcel.writeString(filter.mIcon);
        parcel.writeInt(filter.mPriority);
        parcel.writeString(filter.mHeroImage);
        parcel.writeString(filter.imageSquare);
        parcel.writeString(filter.mSubtitle);
        parcel.writeString(filter.description);
        parcel.writeString(filter.mImage);
        parcel.writeString(filter.mTitle);
        parcel.writeString(filter.mFilterQuery);
        // The enum travels as its name, so OFFERS is written as the string "OFFERS" and a null
        // type as a null string.
        parcel.writeString(filter.mType == null ? null : filter.mType.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RestaurantQuickFilter getParcel() {
        return this.restaurantQuickFilter;
    }

    public static RestaurantQuickFilter read(Parcel parcel, IdentityCollection identityCollection) {
        RestaurantQuickFilter.FilterType filterType;
        int identity = parcel.readInt();
        if (!identityCollection.containsKey(identity)) {
            RestaurantQuickFilter filter = new RestaurantQuickFilter();
            // The new filter takes its reserved slot before its fields are read.
            identityCollection.put(identityCollection.reserve(), filter);
            filter.mIcon = parcel.readString();
            // Priority is a plain int, read with no null flag, just as it was written.
            filter.mPriority = parcel.readInt();
            filter.mHeroImage = parcel.readString();
            filter.imageSquare = parcel.readString();
            filter.mSubtitle = parcel.readString();
            filter.description = parcel.readString();
            filter.mImage = parcel.readString();
            filter.mTitle = parcel.readString();
            filter.mFilterQuery = parcel.readString();
            String typeName = parcel.readString();
            // A null name restores a null type, replacing the RESTAURANTS default set when the
            // object was created.
            if (typeName == null) {
                filterType = null;
            } else {
                // valueOf throws IllegalArgumentException for a name that matches no constant, so
                // renaming a FilterType constant breaks reading a parcel that holds the old name.
                filterType = Enum.valueOf(RestaurantQuickFilter.FilterType.class, typeName);
            }
            filter.mType = filterType;
            // Registering under the written key lets later references in the same parcel return
            // this filter.
            identityCollection.put(identity, filter);
            return filter;
        } else if (!identityCollection.isReserved(identity)) {
            return (RestaurantQuickFilter) identityCollection.get(identity);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }
}
