/*
 * Wraps a Rating for a Parcel while keeping shared instances shared: write() numbers each Rating
 * through an IdentityCollection and sends its full form only the first time, and read() maps those
 * numbers back to the instance it built. The CREATOR and writeToParcel each start a fresh
 * collection, so back-references occur only when a caller threads one collection through several
 * calls.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Moves a Rating through a Parcel for the Parceler wrappers that hold one (UserOrder,
 * RatingListResponse.Data). Written by hand in the style of its siblings: the identity number
 * comes first, then Rating's own parcel form (Rating.writeToParcel / Rating.CREATOR).
 */
public class Rating$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.Rating>
{

    private gr.bribenor.com.clickdelivery.data.model.Rating rating$$0;
    public static final Parcelable.Creator<Rating$$Parcelable> CREATOR = new Parcelable.Creator<Rating$$Parcelable>() {


        public Rating$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Rating$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Rating$$Parcelable[] newArray(int size) {
            return new Rating$$Parcelable[size] ;
        }

    }
    ;

    public Rating$$Parcelable(gr.bribenor.com.clickdelivery.data.model.Rating rating$$2) {
        this.rating$$0 = rating$$2;
    }

    public int describeContents() {
        // 0: the parcel form holds no file descriptors.
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(rating$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.Rating rating$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this collection has not met this exact instance yet.
        int identity$$0 = identityMap$$0 .getKey(rating$$1);
        if (identity$$0 !=  -1) {
            // Seen before, so only the number is written, and read() returns the instance it
            // already built for it.
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(rating$$1));
            rating$$1 .writeToParcel(parcel$$1, flags$$0);
        }
    }

    public gr.bribenor.com.clickdelivery.data.model.Rating getParcel() {
        return rating$$0;
    }

    public static gr.bribenor.com.clickdelivery.data.model.Rating read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A reserved number is one whose Rating is still being built, so reaching it again means
        // the instance refers back to itself and cannot be resolved.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.data.model.Rating) identityMap$$1 .get(identity$$1);
        }
        // Reserving before createFromParcel is what lets a nested reference to this slot be caught
        // as a loop above.
        int identity$$2 = identityMap$$1 .reserve();
        gr.bribenor.com.clickdelivery.data.model.Rating rating$$3 = gr.bribenor.com.clickdelivery.data.model.Rating.CREATOR.createFromParcel(parcel$$3);
        identityMap$$1 .put(identity$$2, rating$$3);
        return rating$$3;
    }

}
