/*
 * Converts a PayPalTicketURLResponse to and from an Android Parcel. writeToParcel and CREATOR
 * start a new IdentityCollection and call the static write and read. write emits an identity key,
 * then the nested data object, error data, status, provisioning, message and error code, and read
 * consumes them in exactly that order. The data object is written by
 * PayPalTicketURLResponse$Data$$Parcelable using the same collection, and error data passes
 * through ErrorDataParcelConverter.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PayPalTicketURLResponse$$Parcelable
    implements Parcelable, ParcelWrapper<PayPalTicketURLResponse>
{

    private PayPalTicketURLResponse payPalTicketURLResponse;

    public PayPalTicketURLResponse$$Parcelable(PayPalTicketURLResponse payPalTicketURLResponse) {
        this.payPalTicketURLResponse = payPalTicketURLResponse;
    }

    @Override
        public void writeToParcel(Parcel parcel, int flags) {
            write(payPalTicketURLResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * If getKey finds this response already written in this parcel, only its key is emitted.
     * Otherwise put registers it and returns the key that comes before the fields.
     */
    public static void write(PayPalTicketURLResponse payPalTicketURLResponse, Parcel parcel, int flags, IdentityCollection identity) {
        int identity_key =  identity.getKey(payPalTicketURLResponse);
        if (identity_key != -1) {
             parcel.writeInt(identity_key);
        } else {
        parcel.writeInt(identity.put(payPalTicketURLResponse));
        // The data object is written first, so read must read it first too. Moving a field in one
        // method but not the other makes every later value wrong.
        PayPalTicketURLResponse$Data$$Parcelable.write(payPalTicketURLResponse.mData, parcel, flags, identity);
    new ErrorDataParcelConverter().toParcel(payPalTicketURLResponse.mErrorData, parcel);
    parcel.writeString(payPalTicketURLResponse.mStatus);
    Provisioning$$Parcelable.write(payPalTicketURLResponse.mProvisioning, parcel, flags, identity);
    parcel.writeString(payPalTicketURLResponse.mMessage);
    parcel.writeString(payPalTicketURLResponse.mErrorCode);
    }
    }

    @Override
    public int describeContents() {
        return 0;
    }

        /**
         * Android uses this static CREATOR to rebuild the wrapper; newArray only sizes an array of
         * wrappers.
         */
        public static final Creator<PayPalTicketURLResponse$$Parcelable> CREATOR = new Creator<PayPalTicketURLResponse$$Parcelable>() {

        @Override
        public PayPalTicketURLResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new PayPalTicketURLResponse$$Parcelable(PayPalTicketURLResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PayPalTicketURLResponse$$Parcelable[] newArray(int size) {
            return new PayPalTicketURLResponse$$Parcelable[size];
        }

    }

    ;

    /**
     * A known token returns the earlier instance. A token that is still reserved means
     * construction depends on itself, so reading throws.
     */
    public static PayPalTicketURLResponse read(Parcel parcel, IdentityCollection identity) {
        int token = parcel.readInt();
        if (identity.containsKey(token)) {
            if (identity.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PayPalTicketURLResponse) identity.get(token);
        }
        int id = identity.reserve();
        PayPalTicketURLResponse payPalTicketURLResponse = new PayPalTicketURLResponse();
        // The empty instance is stored under the reserved id before its fields are read, so
        // references back to it resolve to this object.
        identity.put(id, payPalTicketURLResponse);
        payPalTicketURLResponse.mData = PayPalTicketURLResponse$Data$$Parcelable.read(parcel, identity);
        payPalTicketURLResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        payPalTicketURLResponse.mStatus = parcel.readString();
        payPalTicketURLResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identity);
        payPalTicketURLResponse.mMessage = parcel.readString();
        payPalTicketURLResponse.mErrorCode = parcel.readString();
        // The instance is also stored under the written token.
        identity.put(token, payPalTicketURLResponse);
        return payPalTicketURLResponse;
    }

    @Override
    public PayPalTicketURLResponse getParcel() {
        return payPalTicketURLResponse;
    }

}
