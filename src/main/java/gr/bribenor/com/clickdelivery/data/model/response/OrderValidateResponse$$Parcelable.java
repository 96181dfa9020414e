/*
 * Converts an OrderValidateResponse to and from an Android Parcel. writeToParcel and CREATOR start
 * a fresh IdentityCollection and call the static write and read. These emit and consume an
 * identity key followed by the validated cart, error data, status, provisioning, message and error
 * code, in one fixed order. The cart and provisioning go through their own wrappers with the same
 * collection, and error data goes through ErrorDataParcelConverter. An instance met twice in one
 * parcel is therefore stored once and comes back as one shared object.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.ValidatedCart$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderValidateResponse$$Parcelable
    implements Parcelable, ParcelWrapper<OrderValidateResponse>
{

    private OrderValidateResponse orderValidateResponse;

    public OrderValidateResponse$$Parcelable(OrderValidateResponse orderValidateResponse) {
        this.orderValidateResponse = orderValidateResponse;
    }

    @Override
        public void writeToParcel(Parcel parcel, int flags) {
            write(orderValidateResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * A key other than -1 means this response was written earlier in this parcel, so only that key
     * is written. Otherwise the new key from put leads the fields.
     */
    public static void write(OrderValidateResponse orderValidateResponse, Parcel parcel, int flags, IdentityCollection identity) {
        int identity_key =  identity.getKey(orderValidateResponse);
        if (identity_key != -1) {
             parcel.writeInt(identity_key);
        } else {
        parcel.writeInt(identity.put(orderValidateResponse));
        ValidatedCart$$Parcelable.write(orderValidateResponse.mValidatedCart, parcel, flags, identity);
    // Error data is handled by a new converter instance on each call. Its position between the
    // cart and the status must match read.
    new ErrorDataParcelConverter().toParcel(orderValidateResponse.mErrorData, parcel);
    parcel.writeString(orderValidateResponse.mStatus);
    Provisioning$$Parcelable.write(orderValidateResponse.mProvisioning, parcel, flags, identity);
    parcel.writeString(orderValidateResponse.mMessage);
    parcel.writeString(orderValidateResponse.mErrorCode);
    }
    }

    @Override
    public int describeContents() {
        return 0;
    }

        public static final Creator<OrderValidateResponse$$Parcelable> CREATOR = new Creator<OrderValidateResponse$$Parcelable>() {

        @Override
        public OrderValidateResponse$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel is read with its own empty IdentityCollection.
            return new OrderValidateResponse$$Parcelable(OrderValidateResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderValidateResponse$$Parcelable[] newArray(int size) {
            return new OrderValidateResponse$$Parcelable[size];
        }

    }

    ;

    /**
     * A known token returns the earlier instance. A token that is still reserved means the object
     * is needed while it is being built, and reading aborts with ParcelerRuntimeException.
     */
    public static OrderValidateResponse read(Parcel parcel, IdentityCollection identity) {
        int token = parcel.readInt();
        if (identity.containsKey(token)) {
            if (identity.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderValidateResponse) identity.get(token);
        }
        int id = identity.reserve();
        OrderValidateResponse orderValidateResponse = new OrderValidateResponse();
        // The instance is stored before its fields are read, so a nested reference back to this
        // response gets this instance.
        identity.put(id, orderValidateResponse);
        orderValidateResponse.mValidatedCart = ValidatedCart$$Parcelable.read(parcel, identity);
        orderValidateResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        orderValidateResponse.mStatus = parcel.readString();
        orderValidateResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identity);
        orderValidateResponse.mMessage = parcel.readString();
        orderValidateResponse.mErrorCode = parcel.readString();
        // The instance is also registered under the token from the parcel, for later references.
        identity.put(token, orderValidateResponse);
        return orderValidateResponse;
    }

    @Override
    public OrderValidateResponse getParcel() {
        return orderValidateResponse;
    }

}
