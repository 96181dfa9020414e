/*
 * Writes a ReorderProduct into an Android Parcel and rebuilds it field by field, with the Parceler
 * library's IdentityCollection tracking instances so that repeated references share one key.
 * Nullable boxed fields carry a presence flag and lists carry a length. The inherited badge and
 * images are handed to their own wrappers' static write and read with the same collection. The
 * four fields declared in BaseProductModel are reached by name through InjectionUtil. read must
 * mirror the order of write exactly, since the parcel holds no field names.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel;
import gr.bribenor.com.clickdelivery.data.model.response.product.Images;
import gr.bribenor.com.clickdelivery.data.model.response.product.Images$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReorderProduct$$Parcelable implements Parcelable, ParcelWrapper<ReorderProduct> {
    private ReorderProduct reorderProduct;

    public static final Parcelable.Creator<ReorderProduct$$Parcelable> CREATOR = new Parcelable.Creator<ReorderProduct$$Parcelable>() {
                @Override
                public ReorderProduct$$Parcelable createFromParcel(Parcel parcel) {
                    return new ReorderProduct$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
                public ReorderProduct$$Parcelable[] newArray(int size) {
                    return new ReorderProduct$$Parcelable[size];
                }
            };

    public ReorderProduct$$Parcelable(ReorderProduct product) {
        this.reorderProduct = product;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.reorderProduct, parcel, flags, new IdentityCollection());
    }

    public static void write(ReorderProduct product, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A product already written in this pass is emitted as its key alone, and its fields are
        // skipped.
        int identity = identityCollection.getKey(product);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(product));
        // Each nullable number writes -1 alone when null, or 1 followed by the value. For mPrice
        // 4.5 the parcel gets int 1 then double 4.5; for null it gets just -1.
        if (product.mPrice == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(product.mPrice.doubleValue());
        }
        if (product.mTotal == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(product.mTotal.doubleValue());
        }
        if (product.mOffer == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(product.mOffer.longValue());
        }
        // Strings go through writeString, which carries null itself, so they need no flag.
        parcel.writeString(product.mProductId);
        // A present Boolean takes two ints: the flag 1, then 1 for true or 0 for false.
        if (product.mIsValid == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(product.mIsValid.booleanValue() ? 1 : 0);
        }
        parcel.writeString(product.mName);
        parcel.writeString(product.mComment);
        if (product.mOfferId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(product.mOfferId.longValue());
        }
        if (product.mQuantity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(product.mQuantity.intValue());
        }
        if (product.mOfferBundle == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(product.mOfferBundle.intValue());
        }
        // Materials are written as their count followed by each string, or as -1 alone when null;
        // an empty list writes 0.
        if (product.mMaterials == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.mMaterials.size());
            for (String str : product.mMaterials) {
                parcel.writeString(str);
            }
        }
        // Passing the same identityCollection lets a badge or images object that also appears
        // elsewhere in the parcel be written once and referenced by key after that.
        Badge$$Parcelable.write(InjectionUtil.getField(Badge.class, BaseProductModel.class, product, "badge"), parcel, flags, identityCollection);
        Images$$Parcelable.write(InjectionUtil.getField(Images.class, BaseProductModel.class, product, "images"), parcel, flags, identityCollection);
        // These fields are declared in BaseProductModel and are reached by name through
        // InjectionUtil, so renaming them there breaks this wrapper at run time rather than at
        // compile time.
        parcel.writeString(InjectionUtil.getField(String.class, BaseProductModel.class, product, "metricDescription"));
        parcel.writeString(InjectionUtil.getField(String.class, BaseProductModel.class, product, "sizeInfo"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ReorderProduct getParcel() {
        return this.reorderProduct;
    }

    public static ReorderProduct read(Parcel parcel, IdentityCollection identityCollection) {
        int size;
        ArrayList<String> materials;
        int identity = parcel.readInt();
        if (!identityCollection.containsKey(identity)) {
            // The product is created and put into its reserved slot before any field is read, so a
            // back-reference met while reading badge or images can resolve to this same instance.
            ReorderProduct product = new ReorderProduct();
            identityCollection.put(identityCollection.reserve(), product);
            // Any negative flag means null; the writer only ever uses -1 and 1.
            if (parcel.readInt() < 0) {
                product.mPrice = null;
            } else {
                product.mPrice = Double.valueOf(parcel.readDouble());
            }
            if (parcel.readInt() < 0) {
                product.mTotal = null;
            } else {
                product.mTotal = Double.valueOf(parcel.readDouble());
            }
            if (parcel.readInt() < 0) {
                product.mOffer = null;
            } else {
                product.mOffer = Long.valueOf(parcel.readLong());
            }
            product.mProductId = parcel.readString();
            if (parcel.readInt() < 0) {
                product.mIsValid = null;
            } else {
                // Only a stored 1 reads back as true; any other int gives false.
                product.mIsValid = Boolean.valueOf(parcel.readInt() == 1);
            }
            product.mName = parcel.readString();
            product.mComment = parcel.readString();
            if (parcel.readInt() < 0) {
                product.mOfferId = null;
            } else {
                product.mOfferId = Long.valueOf(parcel.readLong());
            }
            if (parcel.readInt() < 0) {
                product.mQuantity = null;
            } else {
                product.mQuantity = Integer.valueOf(parcel.readInt());
            }
            if (parcel.readInt() < 0) {
                product.mOfferBundle = null;
            } else {
                product.mOfferBundle = Integer.valueOf(parcel.readInt());
            }
            // A count of 3 reads three strings into a new list; -1 restores null, and 0 gives an
            // empty list.
            size = parcel.readInt();
            if (size < 0) {
                materials = null;
            } else {
                materials = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    materials.add(parcel.readString());
                }
            }
            product.mMaterials = materials;
            // The shared collection is passed on so the nested readers resolve the keys written by
            // the nested writers above.
            InjectionUtil.setField(BaseProductModel.class, product, "badge", Badge$$Parcelable.read(parcel, identityCollection));
            InjectionUtil.setField(BaseProductModel.class, product, "images", Images$$Parcelable.read(parcel, identityCollection));
            InjectionUtil.setField(BaseProductModel.class, product, "metricDescription", parcel.readString());
            InjectionUtil.setField(BaseProductModel.class, product, "sizeInfo", parcel.readString());
            // Registering under the written key makes later references in this parcel return this
            // same product.
            identityCollection.put(identity, product);
            return product;
        } else if (!identityCollection.isReserved(identity)) {
            return (ReorderProduct) identityCollection.get(identity);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }
}
