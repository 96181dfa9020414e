/*
 * Moves a RatingsSummary across Android Parcels by wrapping it and writing its eleven numeric
 * fields in one fixed sequence. writeToParcel passes to the static write, which emits an identity
 * number and then, for an instance not yet written in the current IdentityCollection, the counts
 * as longs and the averages as doubles. CREATOR.createFromParcel passes to the static read, which
 * consumes the same sequence into a new instance. It can also return an instance already rebuilt
 * under the same number. Every top-level pass uses a new identity map.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RatingsSummary$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.RatingsSummary>
{

    /**
     * The wrapped summary. It is returned by getParcel and written by writeToParcel.
     */
    private gr.bribenor.com.clickdelivery.data.model.RatingsSummary ratingsSummary$$0;
    /**
     * Lets the platform rebuild the wrapper. Each call starts a fresh identity map.
     */
    public static final Parcelable.Creator<RatingsSummary$$Parcelable> CREATOR = new Parcelable.Creator<RatingsSummary$$Parcelable>() {


        public RatingsSummary$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new RatingsSummary$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public RatingsSummary$$Parcelable[] newArray(int size) {
            return new RatingsSummary$$Parcelable[size] ;
        }

    }
    ;

    public RatingsSummary$$Parcelable(gr.bribenor.com.clickdelivery.data.model.RatingsSummary ratingsSummary$$2) {
        this.ratingsSummary$$0 = ratingsSummary$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(ratingsSummary$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The first int is the identity number. A value other than -1 from getKey means this instance
     * was already written in this pass, so nothing else is emitted for it.
     */
    public static void write(gr.bribenor.com.clickdelivery.data.model.RatingsSummary ratingsSummary$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(ratingsSummary$$1);
        if (identity$$0 !=  -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(ratingsSummary$$1));
            // The order here is neither declaration order nor alphabetical, and it only has to
            // match read line for line. For example, swapping the mAverage and mAverageQuality
            // writes without updating read would raise no error but would silently exchange the
            // two doubles. Mixing a long and a double would misalign every value after it.
            parcel$$1 .writeLong(ratingsSummary$$1 .mOneStarRatings);
            parcel$$1 .writeLong(ratingsSummary$$1 .mFiveStarRatings);
            parcel$$1 .writeLong(ratingsSummary$$1 .mRatingsWithoutComments);
            parcel$$1 .writeDouble(ratingsSummary$$1 .mAverageQuality);
            parcel$$1 .writeDouble(ratingsSummary$$1 .mAverage);
            parcel$$1 .writeDouble(ratingsSummary$$1 .mAverageDeliveryTime);
            parcel$$1 .writeLong(ratingsSummary$$1 .mRatingsComments);
            parcel$$1 .writeLong(ratingsSummary$$1 .mThreeStarRatings);
            parcel$$1 .writeDouble(ratingsSummary$$1 .mAverageService);
            parcel$$1 .writeLong(ratingsSummary$$1 .mFourStarRatings);
            parcel$$1 .writeLong(ratingsSummary$$1 .mTwoStarRatings);
        }
    }

    public gr.bribenor.com.clickdelivery.data.model.RatingsSummary getParcel() {
        return ratingsSummary$$0;
    }

    /**
     * Reads the identity number first. A number already built in this pass returns that object,
     * while a new number builds a fresh summary from the values that follow.
     */
    public static gr.bribenor.com.clickdelivery.data.model.RatingsSummary read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved but unfinished number cannot be resolved, so reading throws instead of
            // returning a partly built object.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.data.model.RatingsSummary) identityMap$$1 .get(identity$$1);
        }
        // The empty instance is placed in a newly reserved slot before its fields are read.
        int identity$$3 = identityMap$$1 .reserve();
        gr.bribenor.com.clickdelivery.data.model.RatingsSummary ratingsSummary$$3 = new gr.bribenor.com.clickdelivery.data.model.RatingsSummary();
        identityMap$$1 .put(identity$$3, ratingsSummary$$3);
        ratingsSummary$$3 .mOneStarRatings = parcel$$3 .readLong();
        ratingsSummary$$3 .mFiveStarRatings = parcel$$3 .readLong();
        ratingsSummary$$3 .mRatingsWithoutComments = parcel$$3 .readLong();
        ratingsSummary$$3 .mAverageQuality = parcel$$3 .readDouble();
        ratingsSummary$$3 .mAverage = parcel$$3 .readDouble();
        ratingsSummary$$3 .mAverageDeliveryTime = parcel$$3 .readDouble();
        ratingsSummary$$3 .mRatingsComments = parcel$$3 .readLong();
        ratingsSummary$$3 .mThreeStarRatings = parcel$$3 .readLong();
        ratingsSummary$$3 .mAverageService = parcel$$3 .readDouble();
        ratingsSummary$$3 .mFourStarRatings = parcel$$3 .readLong();
        ratingsSummary$$3 .mTwoStarRatings = parcel$$3 .readLong();
        // Stored under the number read from the parcel, so repeats of that number later in this
        // pass return this object.
        identityMap$$1 .put(identity$$1, ratingsSummary$$3);
        return ratingsSummary$$3;
    }

}
