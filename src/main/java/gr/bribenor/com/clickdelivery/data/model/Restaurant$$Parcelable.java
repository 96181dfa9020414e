/*
 * Carries a Restaurant across a Parcel, preserving identity: write() looks the instance up in an
 * IdentityCollection, sends only its number if already recorded, otherwise records it and appends
 * Restaurant's full form; read() reverses this, returning the cached instance for a repeated
 * number. CREATOR and writeToParcel each create their own collection, so numbers are reused only
 * across calls that share one.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Moves a Restaurant through a Parcel for the Parceler wrappers that hold one (responses,
 * search results, favourites). Written by hand in the style of its siblings: the identity number
 * comes first, then Restaurant's own parcel form (Restaurant.writeToParcel / Restaurant.CREATOR).
 */
public class Restaurant$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.Restaurant>
{

    private gr.bribenor.com.clickdelivery.data.model.Restaurant restaurant$$0;
    public static final Parcelable.Creator<Restaurant$$Parcelable> CREATOR = new Parcelable.Creator<Restaurant$$Parcelable>() {


        public Restaurant$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Fresh collection per top-level read, so numbers from other parcels never resolve
            // here.
            return new Restaurant$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Restaurant$$Parcelable[] newArray(int size) {
            return new Restaurant$$Parcelable[size] ;
        }

    }
    ;

    public Restaurant$$Parcelable(gr.bribenor.com.clickdelivery.data.model.Restaurant restaurant$$2) {
        this.restaurant$$0 = restaurant$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(restaurant$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.Restaurant restaurant$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an instance this collection has not recorded.
        int identity$$0 = identityMap$$0 .getKey(restaurant$$1);
        if (identity$$0 !=  -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put assigns the number, which is written ahead of the body so read() can take it
            // before building.
            parcel$$1 .writeInt(identityMap$$0 .put(restaurant$$1));
            restaurant$$1 .writeToParcel(parcel$$1, flags$$0);
        }
    }

    public gr.bribenor.com.clickdelivery.data.model.Restaurant getParcel() {
        return restaurant$$0;
    }

    public static gr.bribenor.com.clickdelivery.data.model.Restaurant read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Repeated number with a finished instance: the same object is returned, not a copy,
            // so shared references survive the trip.
            return (gr.bribenor.com.clickdelivery.data.model.Restaurant) identityMap$$1 .get(identity$$1);
        }
        int identity$$2 = identityMap$$1 .reserve();
        // The slot was reserved first and is filled only after the Restaurant is fully built, so a
        // self-reference met meanwhile hits the loop check above.
        gr.bribenor.com.clickdelivery.data.model.Restaurant restaurant$$3 = gr.bribenor.com.clickdelivery.data.model.Restaurant.CREATOR.createFromParcel(parcel$$3);
        identityMap$$1 .put(identity$$2, restaurant$$3);
        return restaurant$$3;
    }

}
