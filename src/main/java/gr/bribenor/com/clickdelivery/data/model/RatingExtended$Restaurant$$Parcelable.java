/*
 * Moves a RatingExtended.Restaurant across Android Parcels in two ways. It can be a top-level
 * parcel through CREATOR and writeToParcel, or it can be nested inside a RatingExtended parcel,
 * whose code calls the static write and read directly with its own identity map. write emits an
 * identity number followed, for an instance not yet seen in that map, by the five fields in a
 * fixed order. read consumes that same order, and for a number it has already rebuilt it returns
 * the existing instance.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RatingExtended$Restaurant$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.RatingExtended.Restaurant>
{

    /**
     * The wrapped restaurant. It is returned by getParcel and written by writeToParcel.
     */
    private gr.bribenor.com.clickdelivery.data.model.RatingExtended.Restaurant restaurant$$0;
    /**
     * Each createFromParcel call uses a new identity map. A standalone restaurant parcel therefore
     * never shares objects with another parcel.
     */
    public static final Parcelable.Creator<RatingExtended$Restaurant$$Parcelable> CREATOR = new Parcelable.Creator<RatingExtended$Restaurant$$Parcelable>() {


        public RatingExtended$Restaurant$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new RatingExtended$Restaurant$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public RatingExtended$Restaurant$$Parcelable[] newArray(int size) {
            return new RatingExtended$Restaurant$$Parcelable[size] ;
        }

    }
    ;

    public RatingExtended$Restaurant$$Parcelable(gr.bribenor.com.clickdelivery.data.model.RatingExtended.Restaurant restaurant$$2) {
        this.restaurant$$0 = restaurant$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(restaurant$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A repeat within one pass writes only its number. Otherwise put assigns the number and the
     * fields follow, and read depends on this exact order: address, id, shop id, name, logo.
     */
    public static void write(gr.bribenor.com.clickdelivery.data.model.RatingExtended.Restaurant restaurant$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(restaurant$$1);
        if (identity$$0 !=  -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(restaurant$$1));
            // writeString accepts null, so a null address, name or logo is read back as null.
            parcel$$1 .writeString(restaurant$$1 .mAddress);
            parcel$$1 .writeLong(restaurant$$1 .mId);
            parcel$$1 .writeLong(restaurant$$1 .mShopId);
            parcel$$1 .writeString(restaurant$$1 .mName);
            parcel$$1 .writeString(restaurant$$1 .mLogo);
        }
    }

    public gr.bribenor.com.clickdelivery.data.model.RatingExtended.Restaurant getParcel() {
        return restaurant$$0;
    }

    /**
     * Example: if one pass holds two references to the same restaurant, the first read rebuilds it
     * and stores it under its number. The second finds containsKey true and gets the same object
     * back.
     */
    public static gr.bribenor.com.clickdelivery.data.model.RatingExtended.Restaurant read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A still-reserved number means that object's construction has not finished, so
            // reading cannot continue and throws.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.data.model.RatingExtended.Restaurant) identityMap$$1 .get(identity$$1);
        }
        int identity$$3 = identityMap$$1 .reserve();
        // Needs Restaurant's no-argument constructor. The fields are then assigned directly, which
        // works because they are package-private and this class is in the same package.
        gr.bribenor.com.clickdelivery.data.model.RatingExtended.Restaurant restaurant$$3 = new gr.bribenor.com.clickdelivery.data.model.RatingExtended.Restaurant();
        identityMap$$1 .put(identity$$3, restaurant$$3);
        restaurant$$3 .mAddress = parcel$$3 .readString();
        restaurant$$3 .mId = parcel$$3 .readLong();
        restaurant$$3 .mShopId = parcel$$3 .readLong();
        restaurant$$3 .mName = parcel$$3 .readString();
        restaurant$$3 .mLogo = parcel$$3 .readString();
        identityMap$$1 .put(identity$$1, restaurant$$3);
        return restaurant$$3;
    }

}
