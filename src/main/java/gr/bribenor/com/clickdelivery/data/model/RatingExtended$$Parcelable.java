/*
 * Moves a RatingExtended across Android Parcels by wrapping it and writing its fields in a fixed
 * order, with Parceler's IdentityCollection tracking which instances have already been handled.
 * Writing runs writeToParcel, then the static write: it emits an identity number and then, for an
 * instance not yet written in this pass, every field, with the nested restaurant passed to
 * RatingExtended$Restaurant$$Parcelable.write. Reading runs CREATOR.createFromParcel, then the
 * static read, which consumes the same sequence. Each top-level pass starts a new
 * IdentityCollection that the restaurant code shares, so identity numbers only mean something
 * within one parcel.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RatingExtended$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.RatingExtended>
{

    /**
     * The wrapped instance. The constructor sets it, writeToParcel writes it and getParcel hands
     * it back unchanged.
     */
    private gr.bribenor.com.clickdelivery.data.model.RatingExtended ratingExtended$$0;
    /**
     * Parcelable requires this for the platform to rebuild the wrapper. Each createFromParcel call
     * starts a fresh identity map, so separate parcels never resolve to shared objects.
     */
    public static final Parcelable.Creator<RatingExtended$$Parcelable> CREATOR = new Parcelable.Creator<RatingExtended$$Parcelable>() {


        public RatingExtended$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new RatingExtended$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public RatingExtended$$Parcelable[] newArray(int size) {
            return new RatingExtended$$Parcelable[size] ;
        }

    }
    ;

    public RatingExtended$$Parcelable(gr.bribenor.com.clickdelivery.data.model.RatingExtended ratingExtended$$2) {
        this.ratingExtended$$0 = ratingExtended$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(ratingExtended$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The identity number always comes first. When getKey returns anything other than -1, this
     * instance was already written in the current pass, so only its number is emitted and read
     * returns the earlier object instead of building a copy.
     */
    public static void write(gr.bribenor.com.clickdelivery.data.model.RatingExtended ratingExtended$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(ratingExtended$$1);
        if (identity$$0 !=  -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put assigns a new number to this instance. The field writes that follow must keep
            // exactly the order read uses, because a Parcel has no field names and any swap shifts
            // every later value.
            parcel$$1 .writeInt(identityMap$$0 .put(ratingExtended$$1));
            parcel$$1 .writeLong(ratingExtended$$1 .mUserId);
            // The restaurant is written inline with the same identity map, so a restaurant reached
            // twice in one pass is written only once.
            gr.bribenor.com.clickdelivery.data.model.RatingExtended$Restaurant$$Parcelable.write(ratingExtended$$1 .mRestaurant, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeInt(ratingExtended$$1 .mApproved);
            parcel$$1 .writeLong(ratingExtended$$1 .mId);
            parcel$$1 .writeString(ratingExtended$$1 .mComment);
            parcel$$1 .writeInt(ratingExtended$$1 .mOverall);
            // Booleans travel as ints, 1 for true and 0 for false. read treats only 1 as true.
            parcel$$1 .writeInt(ratingExtended$$1 .mEditable ?1 : 0);
            parcel$$1 .writeInt(ratingExtended$$1 .mService);
            parcel$$1 .writeInt(ratingExtended$$1 .mDeliveryTime);
            parcel$$1 .writeDouble(ratingExtended$$1 .mOverallDecimal);
            parcel$$1 .writeLong(ratingExtended$$1 .mOrderId);
            parcel$$1 .writeInt(ratingExtended$$1 .mQuality);
            // The Date goes through Java serialization. A null value is written and read back as
            // null.
            parcel$$1 .writeSerializable(ratingExtended$$1 .mCreated);
            parcel$$1 .writeInt(ratingExtended$$1 .mOwnDelivery ?1 : 0);
        }
    }

    public gr.bribenor.com.clickdelivery.data.model.RatingExtended getParcel() {
        return ratingExtended$$0;
    }

    /**
     * Mirrors write. It reads an identity number and either returns the instance already rebuilt
     * for that number or builds a new one from the values that follow.
     */
    public static gr.bribenor.com.clickdelivery.data.model.RatingExtended read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A number that is still reserved belongs to an object whose construction has not
            // finished in this read, so reading stops with an exception instead of returning a
            // half-built object.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.data.model.RatingExtended) identityMap$$1 .get(identity$$1);
        }
        // A new slot is reserved and filled with the empty instance before any field is read.
        int identity$$3 = identityMap$$1 .reserve();
        gr.bribenor.com.clickdelivery.data.model.RatingExtended ratingExtended$$3 = new gr.bribenor.com.clickdelivery.data.model.RatingExtended();
        identityMap$$1 .put(identity$$3, ratingExtended$$3);
        ratingExtended$$3 .mUserId = parcel$$3 .readLong();
        ratingExtended$$3 .mRestaurant = gr.bribenor.com.clickdelivery.data.model.RatingExtended$Restaurant$$Parcelable.read(parcel$$3, identityMap$$1);
        ratingExtended$$3 .mApproved = parcel$$3 .readInt();
        ratingExtended$$3 .mId = parcel$$3 .readLong();
        ratingExtended$$3 .mComment = parcel$$3 .readString();
        ratingExtended$$3 .mOverall = parcel$$3 .readInt();
        ratingExtended$$3 .mEditable = parcel$$3 .readInt() == 1;
        ratingExtended$$3 .mService = parcel$$3 .readInt();
        ratingExtended$$3 .mDeliveryTime = parcel$$3 .readInt();
        ratingExtended$$3 .mOverallDecimal = parcel$$3 .readDouble();
        ratingExtended$$3 .mOrderId = parcel$$3 .readLong();
        ratingExtended$$3 .mQuality = parcel$$3 .readInt();
        // The cast expects the serialized value to be a Date or null. Any other type fails with
        // ClassCastException.
        ratingExtended$$3 .mCreated = (java.util.Date) parcel$$3 .readSerializable();
        ratingExtended$$3 .mOwnDelivery = parcel$$3 .readInt() == 1;
        // Registering the finished object under the number taken from the parcel lets later
        // occurrences of that number in this pass resolve to this same object.
        identityMap$$1 .put(identity$$1, ratingExtended$$3);
        return ratingExtended$$3;
    }

}
