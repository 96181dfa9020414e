/*
 * Converts an OrderSubmitResponse to and from an Android Parcel so it can be placed in an Intent
 * or Bundle. writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to
 * the static write and read, which other wrappers can also call with a shared collection. write
 * emits an identity key and then the fields in a fixed order, handing nested objects to their own
 * wrappers and error data to ErrorDataParcelConverter. read must consume the fields in that same
 * order. An object already seen in the collection is written or read as its key alone, so shared
 * instances stay shared.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderSubmitResponse$$Parcelable
    implements Parcelable, ParcelWrapper<OrderSubmitResponse>
{

    private OrderSubmitResponse orderSubmitResponse;

    public OrderSubmitResponse$$Parcelable(OrderSubmitResponse orderSubmitResponse) {
        this.orderSubmitResponse = orderSubmitResponse;
    }

    @Override
        public void writeToParcel(Parcel parcel, int flags) {
            write(orderSubmitResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * A key other than -1 means this response was already written into this parcel, so only its
     * key goes out and the fields are not repeated. Otherwise put assigns a new key, which is
     * written before the fields.
     */
    public static void write(OrderSubmitResponse orderSubmitResponse, Parcel parcel, int flags, IdentityCollection identity) {
        int identity_key =  identity.getKey(orderSubmitResponse);
        if (identity_key != -1) {
             parcel.writeInt(identity_key);
        } else {
        parcel.writeInt(identity.put(orderSubmitResponse));
        OrderSubmitResponse$Data$$Parcelable.write(orderSubmitResponse.mData, parcel, flags, identity);
    // Error data, status, provisioning, message and error code are not declared in
    // OrderSubmitResponse, so they are inherited through BasicResponse. Their order here must
    // match read exactly.
    new ErrorDataParcelConverter().toParcel(orderSubmitResponse.mErrorData, parcel);
    parcel.writeString(orderSubmitResponse.mStatus);
    Provisioning$$Parcelable.write(orderSubmitResponse.mProvisioning, parcel, flags, identity);
    parcel.writeString(orderSubmitResponse.mMessage);
    parcel.writeString(orderSubmitResponse.mErrorCode);
    }
    }

    @Override
    public int describeContents() {
        return 0;
    }

        /**
         * Android uses this static field to rebuild the wrapper. Each call starts a new
         * IdentityCollection, so identities never carry across separate parcels.
         */
        public static final Creator<OrderSubmitResponse$$Parcelable> CREATOR = new Creator<OrderSubmitResponse$$Parcelable>() {

        @Override
        public OrderSubmitResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderSubmitResponse$$Parcelable(OrderSubmitResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderSubmitResponse$$Parcelable[] newArray(int size) {
            return new OrderSubmitResponse$$Parcelable[size];
        }

    }

    ;

    /**
     * A token already in the collection points to an instance built earlier in this parcel, and
     * that instance is returned. If its slot is still only reserved, the object would need itself
     * before it is finished, so reading stops with an exception.
     */
    public static OrderSubmitResponse read(Parcel parcel, IdentityCollection identity) {
        int token = parcel.readInt();
        if (identity.containsKey(token)) {
            if (identity.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderSubmitResponse) identity.get(token);
        }
        int id = identity.reserve();
        OrderSubmitResponse orderSubmitResponse = new OrderSubmitResponse();
        // The empty instance is stored under the reserved id before any field is read, so nested
        // data that refers back to this response resolves to this same object.
        identity.put(id, orderSubmitResponse);
        orderSubmitResponse.mData = OrderSubmitResponse$Data$$Parcelable.read(parcel, identity);
        orderSubmitResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        orderSubmitResponse.mStatus = parcel.readString();
        orderSubmitResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identity);
        orderSubmitResponse.mMessage = parcel.readString();
        orderSubmitResponse.mErrorCode = parcel.readString();
        // Registering the instance under the written token as well lets later references in the
        // parcel that carry this token return it.
        identity.put(token, orderSubmitResponse);
        return orderSubmitResponse;
    }

    @Override
    public OrderSubmitResponse getParcel() {
        return orderSubmitResponse;
    }

}
