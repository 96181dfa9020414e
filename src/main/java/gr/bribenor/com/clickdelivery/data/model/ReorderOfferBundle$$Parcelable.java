/*
 * Writes a ReorderOfferBundle into an Android Parcel and rebuilds it, using the Parceler library's
 * IdentityCollection to track instances already seen. writeToParcel and the Creator each start a
 * fresh collection and then call the static write or read, which wrappers of enclosing objects can
 * call with a shared collection. read must take values in exactly the order write puts them:
 * identity key, bundle id, offer id, product count, then each product.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReorderOfferBundle$$Parcelable implements Parcelable, ParcelWrapper<ReorderOfferBundle> {
    private ReorderOfferBundle reorderOfferBundle;

    public static final Parcelable.Creator<ReorderOfferBundle$$Parcelable> CREATOR = new Parcelable.Creator<ReorderOfferBundle$$Parcelable>() {
                @Override
                public ReorderOfferBundle$$Parcelable createFromParcel(Parcel parcel) {
                    return new ReorderOfferBundle$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
                public ReorderOfferBundle$$Parcelable[] newArray(int size) {
                    return new ReorderOfferBundle$$Parcelable[size];
                }
            };

    public ReorderOfferBundle$$Parcelable(ReorderOfferBundle bundle) {
        this.reorderOfferBundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.reorderOfferBundle, parcel, flags, new IdentityCollection());
    }

    public static void write(ReorderOfferBundle bundle, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // An instance already written in this pass is emitted as its key alone, so a repeated
        // reference costs one int and reads back as the same object.
        int identity = identityCollection.getKey(bundle);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(bundle));
        parcel.writeInt(bundle.mBundleId);
        parcel.writeLong(bundle.mOfferId);
        // A null list is written as count -1 with nothing after it; an empty list writes 0, so the
        // reader can tell null from empty.
        if (bundle.mProducts == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(bundle.mProducts.size());
        for (CartProduct product : bundle.mProducts) {
            parcel.writeParcelable(product, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ReorderOfferBundle getParcel() {
        return this.reorderOfferBundle;
    }

    public static ReorderOfferBundle read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (!identityCollection.containsKey(identity)) {
            // The slot stays reserved while the products are read. A nested reference back to this
            // bundle in that window hits the reserved branch below and throws, because the object
            // exists only after the constructor call.
            int reservation = identityCollection.reserve();
            int bundleId = parcel.readInt();
            long offerId = parcel.readLong();
            int size = parcel.readInt();
            ArrayList<CartProduct> products;
            // Count -1 restores null rather than an empty list; for count 2, exactly two
            // parcelables are read.
            if (size < 0) {
                products = null;
            } else {
                products = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    products.add((CartProduct) parcel.readParcelable(ReorderOfferBundle$$Parcelable.class.getClassLoader()));
                }
            }
            ReorderOfferBundle bundle = new ReorderOfferBundle(bundleId, offerId, products);
            identityCollection.put(reservation, bundle);
            // Registering under the written key lets later back-references in the same parcel
            // return this instance.
            identityCollection.put(identity, bundle);
            return bundle;
        } else if (!identityCollection.isReserved(identity)) {
            return (ReorderOfferBundle) identityCollection.get(identity);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }
}
