/*
 * Copies a ValidatedCart into and out of an Android Parcel through Parceler, so a cart can travel
 * as a Parcelable. write and read walk the fields in one fixed order and hand the discount and
 * each item to their own wrappers. All of them share one IdentityCollection, so an object met
 * twice is written once and read back as one instance. CREATOR and writeToParcel are the entry
 * points, and each starts a fresh identity map for one top-level cart.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.response.validate.Bags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValidatedCart$$Parcelable
implements Parcelable,
ParcelWrapper<ValidatedCart> {
    /**
     * Android looks this field up by name to rebuild the wrapper; each createFromParcel starts
     * with an empty identity map, so back-references never reach across separate parcels.
     */
    public static final Parcelable.Creator<ValidatedCart$$Parcelable> CREATOR = new Parcelable.Creator<ValidatedCart$$Parcelable>(){

        @Override
        public ValidatedCart$$Parcelable createFromParcel(Parcel parcel) {
            return new ValidatedCart$$Parcelable(ValidatedCart$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ValidatedCart$$Parcelable[] newArray(int size) {
            return new ValidatedCart$$Parcelable[size];
        }
    };
    private ValidatedCart validatedCart$$0;

    public ValidatedCart$$Parcelable(ValidatedCart validatedCart) {
        this.validatedCart$$0 = validatedCart;
    }

    /**
     * Each read here must consume exactly what write emitted, in the same order, or every later
     * field shifts. The leading int is the identity: one already known returns the instance built
     * earlier.
     */
    public static ValidatedCart read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ValidatedCart) identityMap.get(identity);
        }
        // Reserving before the nested reads and storing the new cart under the reservation marks
        // it as under construction until it is registered under the parcel identity below.
        int reservation = identityMap.reserve();
        ValidatedCart validatedCart = new ValidatedCart();
        identityMap.put(reservation, validatedCart);
        validatedCart.mPrice = parcel.readDouble();
        validatedCart.mPriceWithoutDiscount = parcel.readDouble();
        validatedCart.mBags = (Bags)parcel.readParcelable(ValidatedCart$$Parcelable.class.getClassLoader());
        validatedCart.mDiscount = ValidatedCart$Discount$$Parcelable.read(parcel, identityMap);
        int size = parcel.readInt();
        // a negative size marks a null list
        ArrayList<ValidatedCart.Item> arrayList = size < 0 ? null : new ArrayList<ValidatedCart.Item>(size);
        for (int i = 0; i < size; ++i) {
            ValidatedCart.Item item = ValidatedCart$Item$$Parcelable.read(parcel, identityMap);
            arrayList.add(item);
        }
        validatedCart.mItems = arrayList;
        validatedCart.productsCost = parcel.readDouble();
        validatedCart.mCouponDiscount = parcel.readDouble();
        validatedCart.mDeliveryCost = parcel.readDouble();
        validatedCart.mMinimumCharge = parcel.readDouble();
        identityMap.put(identity, validatedCart);
        return validatedCart;
    }

    /**
     * Writes only the earlier key when identityMap already holds this cart (getKey gives -1 for an
     * unseen object); otherwise the key from put leads, then the fields.
     */
    public static void write(ValidatedCart validatedCart, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(validatedCart);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(validatedCart));
        parcel.writeDouble(validatedCart.mPrice);
        parcel.writeDouble(validatedCart.mPriceWithoutDiscount);
        parcel.writeParcelable(validatedCart.mBags, flags);
        ValidatedCart$Discount$$Parcelable.write(validatedCart.mDiscount, parcel, flags, identityMap);
        List<ValidatedCart.Item> list = validatedCart.mItems;
        if (list == null) {
            parcel.writeInt(-1);
        } else {
            // Example: two items write 2 and then two item records, which read uses to size the
            // list and loop twice; an empty list writes 0 and reads back as an empty, non-null
            // list.
            parcel.writeInt(list.size());
            Iterator<ValidatedCart.Item> iterator = validatedCart.mItems.iterator();
            while (iterator.hasNext()) {
                ValidatedCart$Item$$Parcelable.write(iterator.next(), parcel, flags, identityMap);
            }
        }
        parcel.writeDouble(validatedCart.productsCost);
        parcel.writeDouble(validatedCart.mCouponDiscount);
        parcel.writeDouble(validatedCart.mDeliveryCost);
        parcel.writeDouble(validatedCart.mMinimumCharge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ValidatedCart getParcel() {
        return this.validatedCart$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ValidatedCart$$Parcelable.write(this.validatedCart$$0, parcel, flags, new IdentityCollection());
    }

}
