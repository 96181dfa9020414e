/*
 * Writes and reads an OrderStatusResponse through a Parcel, keyed by an IdentityCollection so an
 * instance reached twice in one pass is stored once and rebuilt as one shared object. The order
 * status is handled by OrderStatus$$Parcelable and provisioning by Provisioning$$Parcelable, both
 * with the same collection. Error data goes through ErrorDataParcelConverter, and the remaining
 * fields are plain strings.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.OrderStatus$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.ParcelerRuntimeException;

public class OrderStatusResponse$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<OrderStatusResponse> {
    private OrderStatusResponse orderStatusResponse;

    public OrderStatusResponse$$Parcelable(OrderStatusResponse orderStatusResponse) {
        this.orderStatusResponse = orderStatusResponse;
    }


    /**
     * Android requires this public static field to rebuild the wrapper. Each createFromParcel
     * starts with an empty IdentityCollection.
     */
    public static final Creator<OrderStatusResponse$$Parcelable> CREATOR = new Creator<OrderStatusResponse$$Parcelable>() {
        public OrderStatusResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderStatusResponse$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public OrderStatusResponse$$Parcelable[] newArray(int size) {
            return new OrderStatusResponse$$Parcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Starts a fresh IdentityCollection, so identity sharing covers only objects written within
     * this call.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(orderStatusResponse, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * The layout is identity key, order status, error data, status, provisioning, message, error
     * code. When getKey returns -1 the instance is new and gets a key from put. A repeat writes
     * just that key, and read then hands back the earlier object.
     */
    public static void write(OrderStatusResponse orderStatusResponse, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int identityKey = identityCollection.getKey(orderStatusResponse);
        if (identityKey != -1) parcel.writeInt(identityKey);
        else {
            int mapped = identityCollection.put(orderStatusResponse);
            parcel.writeInt(mapped);
            OrderStatus$$Parcelable.write(orderStatusResponse.mOrderStatus, parcel, flags, identityCollection);
            new ErrorDataParcelConverter().toParcel(orderStatusResponse.mErrorData, parcel);
            parcel.writeString(orderStatusResponse.mStatus);
            Provisioning$$Parcelable.write(orderStatusResponse.mProvisioning, parcel, flags, identityCollection);
            parcel.writeString(orderStatusResponse.mMessage);
            parcel.writeString(orderStatusResponse.mErrorCode);
        }
    }

    /**
     * Reads the fields in exactly the order write emits them, so a new field must go at the same
     * position in both. The instance is registered under a reserved key before the nested order
     * status is read. A known key still marked reserved throws ParcelerRuntimeException.
     */
    public static OrderStatusResponse read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identityKey = parcel.readInt();
        if (identityCollection.containsKey(identityKey)) {
            if (identityCollection.isReserved(identityKey))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (OrderStatusResponse) identityCollection.get(identityKey);
        }
        OrderStatusResponse orderStatusResponse;
        int key = identityCollection.reserve();
        orderStatusResponse = new OrderStatusResponse();
        identityCollection.put(key, orderStatusResponse);
        orderStatusResponse.mOrderStatus = OrderStatus$$Parcelable.read(parcel, identityCollection);
        orderStatusResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        orderStatusResponse.mStatus = parcel.readString();
        orderStatusResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityCollection);
        orderStatusResponse.mMessage = parcel.readString();
        orderStatusResponse.mErrorCode = parcel.readString();
        identityCollection.put(identityKey, orderStatusResponse);
        return orderStatusResponse;
    }

    public OrderStatusResponse getParcel() {
        return orderStatusResponse;
    }
}
