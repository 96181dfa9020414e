/*
 * Moves a Reorder across Android Parcels, including its three lists and its payment method enum.
 * writeToParcel passes to the static write, which emits an identity number and then, for an unseen
 * instance, the fields in a fixed order. Each list is written as a size, with -1 for null,
 * followed by its elements, and each product is handed to ReorderProduct$$Parcelable.write with
 * the shared identity map. CREATOR.createFromParcel passes to the static read, which consumes the
 * same sequence, rebuilding lists as ArrayList and the enum from its name. Each top-level pass
 * uses a fresh IdentityCollection.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Reorder$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.Reorder>
{

    /**
     * The wrapped reorder. It is returned by getParcel and written by writeToParcel.
     */
    private gr.bribenor.com.clickdelivery.data.model.Reorder reorder$$0;
    /**
     * Each createFromParcel call starts a new identity map, so objects are shared only within one
     * parcel.
     */
    public static final Parcelable.Creator<Reorder$$Parcelable> CREATOR = new Parcelable.Creator<Reorder$$Parcelable>() {


        public Reorder$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Reorder$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Reorder$$Parcelable[] newArray(int size) {
            return new Reorder$$Parcelable[size] ;
        }

    }
    ;

    public Reorder$$Parcelable(gr.bribenor.com.clickdelivery.data.model.Reorder reorder$$2) {
        this.reorder$$0 = reorder$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(reorder$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A value other than -1 from getKey marks an instance already written in this pass. Only its
     * number is emitted, and read returns the earlier object.
     */
    public static void write(gr.bribenor.com.clickdelivery.data.model.Reorder reorder$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(reorder$$1);
        if (identity$$0 !=  -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(reorder$$1));
            // Lists are encoded as a size followed by their elements, with -1 standing for null.
            // This keeps a null list distinct from an empty one, which is written as 0 with no
            // elements.
            if (reorder$$1 .mCoupons == null) {
                parcel$$1 .writeInt(-1 );
            } else {
                parcel$$1 .writeInt(reorder$$1 .mCoupons.size());
                java.util.Iterator iter$$3 = reorder$$1 .mCoupons.iterator();
                while (iter$$3 .hasNext()) {
                    // The raw iterator is cast to String, so a list holding any other type fails
                    // here with ClassCastException.
                    parcel$$1 .writeString((java.lang.String) iter$$3 .next());
                }
            }
            parcel$$1 .writeString(reorder$$1 .mDeliveryType);
            parcel$$1 .writeLong(reorder$$1 .mCreatedTime);
            parcel$$1 .writeDouble(reorder$$1 .mAmount);
            parcel$$1 .writeLong(reorder$$1 .mUserId);
            // mIsFromHome is carried through parcels even though it is not part of the JSON
            // mapping. It is written as 1 or 0.
            parcel$$1 .writeInt(reorder$$1 .mIsFromHome ?1 : 0);
            parcel$$1 .writeLong(reorder$$1 .mAddressId);
            // The enum travels as its constant name, and null as a null string. Renaming a
            // constant makes parcels written with the old name unreadable.
            parcel$$1 .writeString((reorder$$1 .mPaymentMethod == null)?null:reorder$$1 .mPaymentMethod.name());
            if (reorder$$1 .mProducts == null) {
                parcel$$1 .writeInt(-1 );
            } else {
                parcel$$1 .writeInt(reorder$$1 .mProducts.size());
                java.util.Iterator iter$$4 = reorder$$1 .mProducts.iterator();
                while (iter$$4 .hasNext()) {
                    // Products share this identity map, so a product appearing twice in one pass
                    // is written once and then referenced by its number.
                    gr.bribenor.com.clickdelivery.data.model.ReorderProduct$$Parcelable.write((gr.bribenor.com.clickdelivery.data.model.ReorderProduct) iter$$4 .next(), parcel$$1, flags$$0, identityMap$$0);
                }
            }
            if (reorder$$1 .mDiscount == null) {
                parcel$$1 .writeInt(-1 );
            } else {
                parcel$$1 .writeInt(reorder$$1 .mDiscount.size());
                java.util.Iterator iter$$5 = reorder$$1 .mDiscount.iterator();
                while (iter$$5 .hasNext()) {
                    parcel$$1 .writeString((java.lang.String) iter$$5 .next());
                }
            }
            // The last two values must stay last to match read. Any field added here needs the
            // same position in read.
            parcel$$1 .writeString(reorder$$1 .mPaymentToken);
            parcel$$1 .writeLong(reorder$$1 .mRestaurantId);
        }
    }

    public gr.bribenor.com.clickdelivery.data.model.Reorder getParcel() {
        return reorder$$0;
    }

    /**
     * Consumes values in exactly the order write produced them, with the list and enum decoding
     * reversed.
     */
    public static gr.bribenor.com.clickdelivery.data.model.Reorder read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.data.model.Reorder) identityMap$$1 .get(identity$$1);
        }
        int identity$$3 = identityMap$$1 .reserve();
        gr.bribenor.com.clickdelivery.data.model.Reorder reorder$$3 = new gr.bribenor.com.clickdelivery.data.model.Reorder();
        identityMap$$1 .put(identity$$3, reorder$$3);
        int size$$0 = parcel$$3 .readInt();
        // Example: a size of -1 gives null and skips the loop; 0 gives an empty ArrayList; 3 gives
        // a list of three strings read one after another.
        java.util.ArrayList list$$0 = ((size$$0 <  0 )?null:new java.util.ArrayList(size$$0));
        for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
            list$$0 .add(parcel$$3 .readString());
        }
        reorder$$3 .mCoupons = list$$0;
        reorder$$3 .mDeliveryType = parcel$$3 .readString();
        reorder$$3 .mCreatedTime = parcel$$3 .readLong();
        reorder$$3 .mAmount = parcel$$3 .readDouble();
        reorder$$3 .mUserId = parcel$$3 .readLong();
        reorder$$3 .mIsFromHome = parcel$$3 .readInt() == 1;
        reorder$$3 .mAddressId = parcel$$3 .readLong();
        java.lang.String str$$2 = parcel$$3 .readString();
        // Enum.valueOf throws IllegalArgumentException if the name read is not a constant of
        // Cart.PaymentMethod. A null string restores null, not a default.
        reorder$$3 .mPaymentMethod = ((str$$2 == null)?null:java.lang.Enum.valueOf(gr.bribenor.com.clickdelivery.data.model.Cart.PaymentMethod.class, str$$2));
        int size$$1 = parcel$$3 .readInt();
        java.util.ArrayList list$$1 = ((size$$1 <  0 )?null:new java.util.ArrayList(size$$1));
        for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
            // Each product is rebuilt through ReorderProduct$$Parcelable.read with the same
            // identity map, so repeated product numbers resolve to one object.
            list$$1 .add(gr.bribenor.com.clickdelivery.data.model.ReorderProduct$$Parcelable.read(parcel$$3, identityMap$$1));
        }
        reorder$$3 .mProducts = list$$1;
        int size$$2 = parcel$$3 .readInt();
        java.util.ArrayList list$$2 = ((size$$2 <  0 )?null:new java.util.ArrayList(size$$2));
        for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
            list$$2 .add(parcel$$3 .readString());
        }
        reorder$$3 .mDiscount = list$$2;
        reorder$$3 .mPaymentToken = parcel$$3 .readString();
        reorder$$3 .mRestaurantId = parcel$$3 .readLong();
        // Registering under the parcel's number lets later references with that number in this
        // pass return this instance.
        identityMap$$1 .put(identity$$1, reorder$$3);
        return reorder$$3;
    }

}
