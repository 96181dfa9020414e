/*
 * Converts a PayPalTokenResponse to and from a Parcel. The static write emits an identity int,
 * then the nested Data (the token), the error data through ErrorDataParcelConverter, the status,
 * the Provisioning record, the message and the error code, and read consumes them in the same
 * order. The nested codecs share the caller's IdentityCollection, so an object repeated within one
 * parcel is sent as its id. CREATOR and writeToParcel each start a new collection.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one PayPalTokenResponse so that it can be passed wherever a Parcelable is required.
 * getParcel unwraps it.
 */
public class PayPalTokenResponse$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse>
{

    /**
     * The constructor's argument, used by writeToParcel and returned by getParcel.
     */
    private gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse payPalTokenResponse$$0;
    public final static Parcelable.Creator<PayPalTokenResponse$$Parcelable> CREATOR = new Creator<PayPalTokenResponse$$Parcelable>() {


        public PayPalTokenResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // An empty collection starts each standalone unparcel.
            return new PayPalTokenResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public PayPalTokenResponse$$Parcelable[] newArray(int size) {
            return new PayPalTokenResponse$$Parcelable[size] ;
        }

    }
    ;

    public PayPalTokenResponse$$Parcelable(gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse payPalTokenResponse$$2) {
        payPalTokenResponse$$0 = payPalTokenResponse$$2;
    }

    public static gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse read(android.os.Parcel parcel$$4, IdentityCollection parcelerInjector$$2) {
        // Read the id first. It is either fresh or refers to an instance already read from this
        // parcel.
        int identity$$0 = parcel$$4 .readInt();
        // For a repeated id, the cached instance is returned and no further bytes are taken.
        if (parcelerInjector$$2 .containsKey(identity$$0)) {
            if (parcelerInjector$$2 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse) parcelerInjector$$2 .get(identity$$0));
        } else {
            // The instance is registered in a reserved slot before its fields are read, so a
            // nested reference back to it finds this object.
            int hashCode$$0 = parcelerInjector$$2 .reserve();
            gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse payPalTokenResponse$$1 = new gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse();
            parcelerInjector$$2 .put(hashCode$$0, payPalTokenResponse$$1);
            // The field reads must keep the exact order of the writes in write, because the parcel
            // is read by position.
            payPalTokenResponse$$1 .mData = PayPalTokenResponse$Data$$Parcelable.read(parcel$$4, parcelerInjector$$2);
            payPalTokenResponse$$1 .mErrorData = new ErrorDataParcelConverter().fromParcel(parcel$$4);
            payPalTokenResponse$$1 .mStatus = parcel$$4 .readString();
            payPalTokenResponse$$1 .mProvisioning = Provisioning$$Parcelable.read(parcel$$4, parcelerInjector$$2);
            payPalTokenResponse$$1 .mMessage = parcel$$4 .readString();
            payPalTokenResponse$$1 .mErrorCode = parcel$$4 .readString();
            // Keys the instance by the writer's id for later references.
            parcelerInjector$$2 .put(identity$$0, payPalTokenResponse$$1);
            return payPalTokenResponse$$1;
        }
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse payPalTokenResponse$$3, android.os.Parcel parcel$$5, int flags$$0, IdentityCollection parcelerInjector$$3) {
        // getKey returns -1 when this collection has not yet written the instance.
        int identity$$1 = parcelerInjector$$3 .getKey(payPalTokenResponse$$3);
        if (identity$$1 != -1) {
            parcel$$5 .writeInt(identity$$1);
        } else {
            // A new id is assigned and written ahead of the fields, as read requires.
            parcel$$5 .writeInt(parcelerInjector$$3 .put(payPalTokenResponse$$3));
            // The nested Data write receives the same collection and flags, so the token record
            // follows with its own id.
            PayPalTokenResponse$Data$$Parcelable.write(payPalTokenResponse$$3 .mData, parcel$$5, flags$$0, parcelerInjector$$3);
            new ErrorDataParcelConverter().toParcel(payPalTokenResponse$$3 .mErrorData, parcel$$5);
            parcel$$5 .writeString(payPalTokenResponse$$3 .mStatus);
            Provisioning$$Parcelable.write(payPalTokenResponse$$3 .mProvisioning, parcel$$5, flags$$0, parcelerInjector$$3);
            parcel$$5 .writeString(payPalTokenResponse$$3 .mMessage);
            parcel$$5 .writeString(payPalTokenResponse$$3 .mErrorCode);
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$6, int flags$$1) {
        // A fresh collection per write restarts id numbering.
        write(payPalTokenResponse$$0, parcel$$6, flags$$1, new IdentityCollection());
    }

    public gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse getParcel() {
        return payPalTokenResponse$$0;
    }

}
