/*
 * Writes a UserOrder.Product into a Parcel and reads it back, including four fields it inherits
 * from BaseProductModel. Its own fields are accessed directly. The inherited badge, images,
 * metricDescription and sizeInfo are fetched and set through InjectionUtil by field name, so
 * renaming those fields in BaseProductModel breaks this class at run time rather than at compile
 * time. Badge and Images go to their own wrapper classes with the same IdentityCollection, so
 * shared instances stay shared. Nullable Boolean and Integer fields carry a -1 or 1 marker, and
 * read consumes every value in the exact order write produced it.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel;
import gr.bribenor.com.clickdelivery.data.model.response.product.Images;
import gr.bribenor.com.clickdelivery.data.model.response.product.Images$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserOrder$Product$$Parcelable
        implements Parcelable, ParcelWrapper<UserOrder.Product> {
    private UserOrder.Product product;

    public static final Parcelable.Creator<UserOrder$Product$$Parcelable> CREATOR = new Parcelable.Creator<UserOrder$Product$$Parcelable>() {
        @Override
        public UserOrder$Product$$Parcelable createFromParcel(Parcel parcel) {
            return new UserOrder$Product$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserOrder$Product$$Parcelable[] newArray(int i) {
            return new UserOrder$Product$$Parcelable[i];
        }
    };

    public UserOrder$Product$$Parcelable(UserOrder.Product wrapped) {
        product = wrapped;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(product, parcel, i, new IdentityCollection());
    }

    public static void write(UserOrder.Product orderProduct, Parcel parcel, int i, IdentityCollection identities) {
        // -1 means this product has not been written in the current pass. Otherwise only its key
        // is written, and read returns the earlier instance.
        int key = identities.getKey(orderProduct);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identities.put(orderProduct));
            parcel.writeDouble(orderProduct.mPrice);
            // A nullable Boolean takes two ints when present: the marker 1, then 1 for true or 0
            // for false. Null takes only -1. TRUE writes 1 and 1; FALSE writes 1 and 0.
            if (orderProduct.offerDiscount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(!orderProduct.offerDiscount.booleanValue() ? 0 : 1);
            }
            parcel.writeDouble(orderProduct.mPriceWithoutDiscount);
            parcel.writeString(orderProduct.mItemCode);
            if (orderProduct.mIsOffer == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(!orderProduct.mIsOffer.booleanValue() ? 0 : 1);
            }
            parcel.writeString(orderProduct.mName);
            parcel.writeString(orderProduct.mComment);
            if (orderProduct.mInShortage == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(!orderProduct.mInShortage.booleanValue() ? 0 : 1);
            }
            // offerBundle is a nullable Integer: -1 alone, or 1 followed by its value.
            if (orderProduct.offerBundle == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(orderProduct.offerBundle.intValue());
            }
            // mQuantity is a primitive int, so it is written with no marker.
            parcel.writeInt(orderProduct.mQuantity);
            parcel.writeString(orderProduct.mCustomisation);
            // The inherited fields are private to BaseProductModel and are reached by reflection.
            Badge$$Parcelable
            .write(InjectionUtil.getField(Badge.class, BaseProductModel.class, orderProduct, "badge"),
                   parcel, i, identities);
            Images$$Parcelable
            .write(InjectionUtil.getField(Images.class, BaseProductModel.class, orderProduct, "images"),
                   parcel, i, identities);
            // The two inherited strings follow the Badge and Images records, matching the order
            // read takes them in.
            parcel.writeString(InjectionUtil.getField(String.class, BaseProductModel.class, orderProduct,
                                                      "metricDescription"));
            parcel.writeString(InjectionUtil.getField(String.class, BaseProductModel.class, orderProduct,
                                                      "sizeInfo"));
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserOrder.Product getParcel() {
        return product;
    }

    /**
     * Reads values back in the exact order write emitted them, starting with the identity key.
     */
    public static UserOrder.Product read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // A known key returns the product built earlier, unless that key is only reserved, which
        // signals a loop and throws.
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOrder.Product) identities.get(identity);
        }
        // The product is registered in the identity table before any field is read, and it is
        // stored again under the parcel's key at the end.
        UserOrder.Product orderProduct = new UserOrder.Product();
        int reservation = identities.reserve();
        identities.put(reservation, orderProduct);
        orderProduct.mPrice = parcel.readDouble();
        // The marker is read first. Only when it is nonnegative does a second int follow, and only
        // 1 gives true.
        int offerDiscountMarker = parcel.readInt();
        Boolean offerDiscount;
        boolean flag;
        Boolean isOffer;
        Boolean inShortage;
        Integer offerBundle;
        if (offerDiscountMarker < 0) {
            offerDiscount = null;
        } else {
            if (parcel.readInt() == 1) {
                flag = true;
            } else {
                flag = false;
            }
            offerDiscount = Boolean.valueOf(flag);
        }
        orderProduct.offerDiscount = offerDiscount;
        orderProduct.mPriceWithoutDiscount = parcel.readDouble();
        orderProduct.mItemCode = parcel.readString();
        if (parcel.readInt() < 0) {
            isOffer = null;
        } else {
            boolean offerFlag;
            if (parcel.readInt() == 1) {
                offerFlag = true;
            } else {
                offerFlag = false;
            }
            isOffer = Boolean.valueOf(offerFlag);
        }
        orderProduct.mIsOffer = isOffer;
        orderProduct.mName = parcel.readString();
        orderProduct.mComment = parcel.readString();
        if (parcel.readInt() < 0) {
            inShortage = null;
        } else {
            boolean shortageFlag;
            if (parcel.readInt() == 1) {
                shortageFlag = true;
            } else {
                shortageFlag = false;
            }
            inShortage = Boolean.valueOf(shortageFlag);
        }
        orderProduct.mInShortage = inShortage;
        if (parcel.readInt() < 0) {
            offerBundle = null;
        } else {
            offerBundle = Integer.valueOf(parcel.readInt());
        }
        orderProduct.offerBundle = offerBundle;
        // Quantity has no marker, so a single int is read directly.
        orderProduct.mQuantity = parcel.readInt();
        orderProduct.mCustomisation = parcel.readString();
        // setField writes the private BaseProductModel fields by name. The badge and images reads
        // may consume only a back-reference key if those objects were already read in this pass.
        InjectionUtil.setField(BaseProductModel.class, orderProduct, "badge", Badge$$Parcelable
                             .read(parcel, identities));
        InjectionUtil.setField(BaseProductModel.class, orderProduct, "images",
                             Images$$Parcelable.read(parcel, identities));
        InjectionUtil.setField(BaseProductModel.class, orderProduct, "metricDescription",
                             parcel.readString());
        InjectionUtil.setField(BaseProductModel.class, orderProduct, "sizeInfo",
                             parcel.readString());
        identities.put(identity, orderProduct);
        return orderProduct;
    }
}
