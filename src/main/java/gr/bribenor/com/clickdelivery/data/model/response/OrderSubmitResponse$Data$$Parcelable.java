/*
 * Moves an OrderSubmitResponse.Data between memory and an Android Parcel. It can do this alone,
 * through writeToParcel and CREATOR, or nested inside OrderSubmitResponse$$Parcelable, which calls
 * the static write and read with its own IdentityCollection. Fields go out as redirect URL, order
 * id, then validated cart, and read takes them back in that order.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.ValidatedCart$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderSubmitResponse$Data$$Parcelable
    implements Parcelable, ParcelWrapper<OrderSubmitResponse.Data>
{

    private OrderSubmitResponse.Data data;

    public OrderSubmitResponse$Data$$Parcelable(OrderSubmitResponse.Data data) {
        this.data = data;
    }

    @Override
        public void writeToParcel(Parcel parcel, int flags) {
            write(data, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderSubmitResponse.Data data, Parcel parcel, int flags, IdentityCollection identity) {
        int identity_key =  identity.getKey(data);
        if (identity_key != -1) {
             parcel.writeInt(identity_key);
        } else {
        parcel.writeInt(identity.put(data));
    parcel.writeString(data.redirectUrl);
    // A Parcel cannot hold a null long, so the id is preceded by a marker. An id of 42 writes 1
    // and then 42, while null writes only -1 and no long.
    if (data.mOrderId == null) {
             parcel.writeInt(-1);
        } else {
         parcel.writeInt(1);
         parcel.writeLong((data.mOrderId).longValue());
    }
        // The cart is delegated with the same identity collection, so a cart shared with other
        // parts of the parcel is written once.
        ValidatedCart$$Parcelable.write(data.mInformation, parcel, flags, identity);
    }
    }

    @Override
    public int describeContents() {
        return 0;
    }

        public static final Creator<OrderSubmitResponse$Data$$Parcelable> CREATOR = new Creator<OrderSubmitResponse$Data$$Parcelable>() {

        @Override
        public OrderSubmitResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderSubmitResponse$Data$$Parcelable(OrderSubmitResponse$Data$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderSubmitResponse$Data$$Parcelable[] newArray(int size) {
            return new OrderSubmitResponse$Data$$Parcelable[size];
        }

    }

    ;

    /**
     * Identity handling matches the outer response: a known token returns the earlier instance,
     * and a token that is still reserved means a construction loop and throws.
     */
    public static OrderSubmitResponse.Data read(Parcel parcel, IdentityCollection identity) {
        int token = parcel.readInt();
        if (identity.containsKey(token)) {
            if (identity.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderSubmitResponse.Data) identity.get(token);
        }
        int id = identity.reserve();
        OrderSubmitResponse.Data data = new OrderSubmitResponse.Data();
        identity.put(id, data);
        data.redirectUrl = parcel.readString();
        // a negative marker means the order id was written as null
        int orderIdMarker = parcel.readInt();
        // Any negative marker counts as null. Only the writer's 1 is followed by a long, so
        // reading a long in the null case would shift every later field.
        if (orderIdMarker < 0) {
            data.mOrderId = null;
        } else {
            data.mOrderId = Long.valueOf(parcel.readLong());
        }
        data.mInformation = ValidatedCart$$Parcelable.read(parcel, identity);
        // The data is registered under the written token so that later references to it resolve to
        // this instance.
        identity.put(token, data);
        return data;
    }

    @Override
    public OrderSubmitResponse.Data getParcel() {
        return data;
    }

}
