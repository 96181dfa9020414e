/*
 * Flattens a Cart into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so that an object already written in the same operation is stored again only
 * as an integer key. write emits an identity key and then each field in a fixed order, handing
 * coordinates and csr to their own wrappers along with the same identity collection. read takes
 * the values back in exactly that order and passes them to Cart's protected all-fields
 * constructor. The two methods must stay in step, because adding, dropping or reordering a field
 * on one side shifts every later read.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.response.DeliveryMethodOption;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Cart$$Parcelable
    implements Parcelable, ParcelWrapper<Cart> {
    private Cart cart;
    public static final Parcelable.Creator<Cart$$Parcelable> CREATOR = new Parcelable.Creator<Cart$$Parcelable>() {
        public Cart$$Parcelable createFromParcel(Parcel parcel) {
            // Each standalone unparcel starts a fresh IdentityCollection, so shared instances are
            // recognised only within one parcel.
            return new Cart$$Parcelable(Cart$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Cart$$Parcelable[] newArray(int size) {
            return new Cart$$Parcelable[size];
        }
    };

    public Cart$$Parcelable(Cart cart) {
        this.cart = cart;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Cart$$Parcelable.write(cart, parcel, flags, new IdentityCollection());
    }

    /**
     * If identity already knows this cart, only its key is written, so a second reference costs
     * one int. Otherwise the new key from put comes first and all fields follow. Each list is
     * written as its size and then its elements, with -1 for null, so an empty list (size 0) and a
     * null list stay distinct after reading.
     */
    public static void write(Cart cart, Parcel parcel, int flags, IdentityCollection identity) {
        int identityHash = identity.getKey(cart);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identity.put(cart));
            parcel.writeString(cart.mSessionId);
            parcel.writeLong(cart.mRestaurantId);
            parcel.writeLong(cart.mAddressId);
            parcel.writeString(cart.mCreated);
            if (cart.mProducts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(cart.mProducts.size());
                for (CartProduct product : cart.mProducts) {
                    parcel.writeParcelable(product, flags);
                }
            }
            if (cart.mCoupons == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(cart.mCoupons.size());
                for (String s : cart.mCoupons) {
                    parcel.writeString(s);
                }
            }
            if (cart.mDiscounts == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(cart.mDiscounts.size());
                for (String discount : cart.mDiscounts) {
                    parcel.writeString(discount);
                }
            }
            parcel.writeDouble(cart.mAmount);
            // The payment method travels as its constant name, and read restores it with
            // Enum.valueOf; a null method is written as a null string.
            parcel.writeString(cart.mPaymentMethod == null ? (String) null : cart.mPaymentMethod.name());
            parcel.writeString(cart.mPaymentToken);
            // The transport option is written as its own Parcelable, and read restores it with
            // this wrapper's class loader.
            parcel.writeParcelable(cart.transportMethod, flags);
            // Nested objects get the same identity collection, so a coordinates or csr instance
            // met twice in one write is stored once.
            Cart$Coordinates$$Parcelable.write(cart.mCoordinates, parcel, flags, identity);
            Cart$Csr$$Parcelable.write(cart.mCsr, parcel, flags, identity);
            if (cart.orderAttributes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(cart.orderAttributes.size());
                for (String attribute : cart.orderAttributes) {
                    parcel.writeString(attribute);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public Cart getParcel() {
        return cart;
    }

    public static Cart read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        // A known key means this cart was already rebuilt earlier in the parcel, so the stored
        // instance is returned. A key that is only reserved means a nested field points back to a
        // cart still being read, and that cannot be resolved because the constructor needs every
        // value first.
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Cart) identity.get(identityKey);
        }
        // The reserved slot marks this cart as under construction while its fields are read, which
        // is what lets the loop check above fire.
        int nextKey = identity.reserve();
        String sessionId = parcel.readString();
        long restaurantId = parcel.readLong();
        long addressId = parcel.readLong();
        String created = parcel.readString();
        // A negative size marks a null list.
        int productsSize = parcel.readInt();
        ArrayList<CartProduct> products;
        if (productsSize < 0) {
            products = null;
        } else {
            products = new ArrayList<>(productsSize);
            for (int i = 0; i < productsSize; i++) {
                products.add((CartProduct) parcel.readParcelable(Cart$$Parcelable.class.getClassLoader()));
            }
        }
        int couponsSize = parcel.readInt();
        ArrayList<String> coupons;
        if (couponsSize < 0) {
            coupons = null;
        } else {
            coupons = new ArrayList<>(couponsSize);
            for (int i = 0; i < couponsSize; i++) {
                coupons.add(parcel.readString());
            }
        }
        int discountsSize = parcel.readInt();
        ArrayList<String> discounts;
        if (discountsSize < 0) {
            discounts = null;
        } else {
            discounts = new ArrayList<>(discountsSize);
            for (int i = 0; i < discountsSize; i++) {
                discounts.add(parcel.readString());
            }
        }
        double amount = parcel.readDouble();
        String paymentMethodName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that matches no constant.
        Cart.PaymentMethod paymentMethod = (paymentMethodName == null) ? null : Enum.valueOf(Cart.PaymentMethod.class, paymentMethodName);
        String paymentToken = parcel.readString();
        DeliveryMethodOption transportMethod = (DeliveryMethodOption) parcel.readParcelable(Cart$$Parcelable.class.getClassLoader());
        Cart.Coordinates coordinates = Cart$Coordinates$$Parcelable.read(parcel, identity);
        Cart.Csr csr = Cart$Csr$$Parcelable.read(parcel, identity);
        int orderAttributesSize = parcel.readInt();
        ArrayList<String> orderAttributes;
        if (orderAttributesSize < 0) {
            orderAttributes = null;
        } else {
            orderAttributes = new ArrayList<>(orderAttributesSize);
            for (int i = 0; i < orderAttributesSize; i++) {
                orderAttributes.add(parcel.readString());
            }
        }
        Cart cart = new Cart(sessionId, restaurantId, addressId, created, products, coupons, discounts, amount, paymentMethod, paymentToken, transportMethod, coordinates, csr, orderAttributes);
        // The cart is stored under both the reserved key and the key read from the parcel, so
        // later references under either key resolve to this same instance.
        identity.put(nextKey, cart);
        identity.put(identityKey, cart);
        return cart;
    }
}
