/*
 * Flattens a UserOrder into an Android Parcel and rebuilds it, one field at a time in a fixed
 * order. The nested restaurant, csr, rating, address, product and transport-method objects go to
 * the static write and read methods of their own wrapper classes. All of these share one
 * IdentityCollection per top-level call, so an object reached twice is written once, referred to
 * afterwards by its integer key, and read back as the same instance. The write sequence and the
 * read sequence must match exactly: adding, removing or reordering a field on one side only
 * misaligns every value after it. Nullable numbers carry a leading marker int, -1 for null and 1
 * for present, and lists carry their size or -1.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.response.validate.Bags;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserOrder$$Parcelable
        implements Parcelable, ParcelWrapper<UserOrder> {

    /**
     * The order passed to the constructor for writing, or the order rebuilt by CREATOR; getParcel
     * returns it unchanged.
     */
    private UserOrder userOrder;

    /**
     * Android calls this to rebuild the wrapper from a parcel. Each call starts a fresh
     * IdentityCollection, so back-references only resolve within one parcel read.
     */
    public static final Parcelable.Creator<UserOrder$$Parcelable> CREATOR = new Parcelable.Creator<UserOrder$$Parcelable>() {
        @Override
        public UserOrder$$Parcelable createFromParcel(Parcel parcel) {
            return new UserOrder$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserOrder$$Parcelable[] newArray(int i) {
            return new UserOrder$$Parcelable[i];
        }
    };

    public UserOrder$$Parcelable(UserOrder wrapped) {
        userOrder = wrapped;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A fresh identity table per top-level write matches the fresh table that CREATOR uses
        // when reading.
        write(userOrder, parcel, i, new IdentityCollection());
    }

    /**
     * Writes either a back-reference key alone or a new key followed by the full record. The flags
     * value i is passed through unchanged to nested writes.
     */
    public static void write(UserOrder order, Parcel parcel, int i, IdentityCollection identities) {
        // getKey returns -1 for an order not yet written in this pass. Any other value means the
        // order is already in the parcel, so only its key is written and read returns the earlier
        // instance.
        int key = identities.getKey(order);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns the new key, which comes before the fields; read uses it to recognise
            // later references to this order.
            parcel.writeInt(identities.put(order));
            parcel.writeDouble(order.mPrice);
            // Nullable Integer: the marker -1 alone for null, or 1 followed by the value. For a
            // jokerDiscount of 15 the parcel gets 1 and then 15.
            if (order.jokerDiscount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(order.jokerDiscount.intValue());
            }
            // The Date goes through Java serialization and comes back through readSerializable and
            // a cast.
            parcel.writeSerializable(order.mSubmissionDate);
            UserOrder$Restaurant$$Parcelable.write(order.mRestaurant, parcel, i, identities);
            UserOrder$Csr$$Parcelable.write(order.mCsr, parcel, i, identities);
            // Bags, and PaymentType below, are written as Parcelables in their own format, not
            // through the identity table.
            parcel.writeParcelable(order.mBags, i);
            parcel.writeLong(order.mId);
            Rating$$Parcelable.write(order.mRating, parcel, i, identities);
            // Primitive booleans become 1 or 0, and read treats only 1 as true.
            parcel.writeInt(order.mIsPickup ? 1 : 0);
            // The enum travels as its constant name, or as a null string. Renaming a constant
            // makes parcels that hold the old name fail in Enum.valueOf on read.
            parcel.writeString(order.trackingState == null ? null : order.trackingState.name());
            parcel.writeParcelable(order.mPaymentType, i);
            parcel.writeInt(order.mCanBeRated ? 1 : 0);
            UserOrder$Address$$Parcelable.write(order.mDeliveryAddress, parcel, i, identities);
            parcel.writeInt(order.mIsOpen ? 1 : 0);
            if (order.mDeliveryTime == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(order.mDeliveryTime.intValue());
            }
            parcel.writeInt(order.mIsFavorite ? 1 : 0);
            parcel.writeInt(order.mIsRated ? 1 : 0);
            {
                // A list is written as its size followed by each element, or as -1 when it is
                // null. An empty list writes 0 and no elements, so it reads back as an empty list
                // rather than null.
                if (order.mProducts == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(order.mProducts.size());
                    Iterator iterator = order.mProducts.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        UserOrder.Product product = (UserOrder.Product) iterator.next();
                        // Each product shares the identity table, so the same Product object
                        // appearing twice in the list is written once and read back as one
                        // instance.
                        UserOrder$Product$$Parcelable.write(product, parcel, i, identities);
                    } while (true);
                }
            }
            if (order.tip == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(order.tip.doubleValue());
            }
            parcel.writeString(order.mPlatform);
            parcel.writeInt(order.mOwnDelivery ? 1 : 0);
            parcel.writeString(order.mContactPhone);
            UserOrder$TransportMethod$$Parcelable
            .write(order.transportMethod, parcel, i, identities);
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserOrder getParcel() {
        return userOrder;
    }

    /**
     * Reads values in exactly the order write wrote them. The first int is either a key already
     * seen in this pass or the key of a new record.
     */
    public static UserOrder read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // A key seen before returns the instance already built. If that key's slot is still only
        // reserved, the object is referenced from inside its own construction, and reading stops
        // with an exception.
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOrder) identities.get(identity);
        }
        // The empty order is put into the identity table under a reserved key before any field is
        // read, and it is stored again under the parcel's key once every field is set.
        UserOrder order = new UserOrder();
        int reservation = identities.reserve();
        identities.put(reservation, order);
        order.mPrice = parcel.readDouble();
        Integer nullableInt;
        // Any negative marker means null; otherwise one more int holds the value.
        if (parcel.readInt() < 0) {
            nullableInt = null;
        } else {
            nullableInt = Integer.valueOf(parcel.readInt());
        }
        order.jokerDiscount = nullableInt;
        order.mSubmissionDate = (Date) parcel.readSerializable();
        order.mRestaurant = UserOrder$Restaurant$$Parcelable.read(parcel, identities);
        order.mCsr = UserOrder$Csr$$Parcelable.read(parcel, identities);
        // Reading a Parcelable needs a class loader; this wrapper's own loader is used for Bags
        // and PaymentType.
        order.mBags = (Bags) parcel.readParcelable(UserOrder$$Parcelable.class.getClassLoader());
        order.mId = parcel.readLong();
        order.mRating = Rating$$Parcelable.read(parcel, identities);
        boolean flag;
        UserOrder.TrackingState trackingState;
        List list;
        Double tip;
        if (parcel.readInt() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        order.mIsPickup = flag;
        String s = parcel.readString();
        if (s == null) {
            trackingState = null;
        } else {
            // Enum.valueOf throws IllegalArgumentException if the name matches no TrackingState
            // constant.
            trackingState = Enum.valueOf(UserOrder.TrackingState.class, s);
        }
        order.trackingState = trackingState;
        order.mPaymentType = (PaymentType) parcel.readParcelable(UserOrder$$Parcelable.class
                                                                        .getClassLoader());
        if (parcel.readInt() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        order.mCanBeRated = flag;
        order.mDeliveryAddress = UserOrder$Address$$Parcelable.read(parcel, identities);
        if (parcel.readInt() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        order.mIsOpen = flag;
        if (parcel.readInt() < 0) {
            nullableInt = null;
        } else {
            nullableInt = Integer.valueOf(parcel.readInt());
        }
        order.mDeliveryTime = nullableInt;
        if (parcel.readInt() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        order.mIsFavorite = flag;
        if (parcel.readInt() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        order.mIsRated = flag;
        {
            // A negative count gives a null list. Otherwise the ArrayList is sized to the count
            // and filled with that many products.
            int productCount = parcel.readInt();
            if (productCount < 0) {
                list = null;
            } else {
                list = new ArrayList(productCount);
                for (int index = 0; index < productCount; ++index) {
                    list.add(UserOrder$Product$$Parcelable.read(parcel, identities));
                }
            }
        }
        order.mProducts = list;
        if (parcel.readInt() < 0) {
            tip = null;
        } else {
            tip = Double.valueOf(parcel.readDouble());
        }
        order.tip = tip;
        order.mPlatform = parcel.readString();
        if (parcel.readInt() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        order.mOwnDelivery = flag;
        order.mContactPhone = parcel.readString();
        order.transportMethod = UserOrder$TransportMethod$$Parcelable.read(parcel, identities);
        // Storing the finished order under the parcel's key lets later references to that key
        // return this instance.
        identities.put(identity, order);
        return order;
    }
}
