/*
 * Converts a PayPalAccountFetchResponse, whose payload is a list of PayPal accounts, to and from
 * an Android Parcel. writeToParcel and CREATOR each begin a fresh IdentityCollection and call the
 * static write and read. write emits an identity key, a length-prefixed account list, and then
 * error data, status, provisioning, message and error code. read restores them in that order and
 * builds an ArrayList for a non-null list, whatever List type was written. Accounts and
 * provisioning are delegated to their own wrappers with the shared collection, so an object that
 * appears twice is written once.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.PayPalAccount;
import gr.bribenor.com.clickdelivery.data.model.PayPalAccount$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PayPalAccountFetchResponse$$Parcelable
    implements Parcelable, ParcelWrapper<PayPalAccountFetchResponse>
{

    private PayPalAccountFetchResponse payPalAccountFetchResponse;

    public PayPalAccountFetchResponse$$Parcelable(PayPalAccountFetchResponse payPalAccountFetchResponse) {
        this.payPalAccountFetchResponse = payPalAccountFetchResponse;
    }

    @Override
        public void writeToParcel(Parcel parcel, int flags) {
            write(payPalAccountFetchResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * A key other than -1 means this response already sits earlier in the parcel, so only the key
     * is written.
     */
    public static void write(PayPalAccountFetchResponse payPalAccountFetchResponse, Parcel parcel, int flags, IdentityCollection identity) {
        int identity_key =  identity.getKey(payPalAccountFetchResponse);
        if (identity_key != -1) {
             parcel.writeInt(identity_key);
        } else {
        parcel.writeInt(identity.put(payPalAccountFetchResponse));
     // The count doubles as a null flag. Null writes -1, an empty list writes 0, and two accounts
     // write 2 followed by each account through PayPalAccount$$Parcelable.
     if (payPalAccountFetchResponse.mPayPalAccounts == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt((payPalAccountFetchResponse.mPayPalAccounts).size());
     // Each account goes through the shared identity collection. If the same account object is
     // listed twice, it is written in full once and as a key the second time.
     for (PayPalAccount payPalAccount : payPalAccountFetchResponse.mPayPalAccounts) {
        PayPalAccount$$Parcelable.write(payPalAccount, parcel, flags, identity);
    }
    }
    new ErrorDataParcelConverter().toParcel(payPalAccountFetchResponse.mErrorData, parcel);
    parcel.writeString(payPalAccountFetchResponse.mStatus);
    Provisioning$$Parcelable.write(payPalAccountFetchResponse.mProvisioning, parcel, flags, identity);
    parcel.writeString(payPalAccountFetchResponse.mMessage);
    parcel.writeString(payPalAccountFetchResponse.mErrorCode);
    }
    }

    @Override
    public int describeContents() {
        return 0;
    }

        public static final Creator<PayPalAccountFetchResponse$$Parcelable> CREATOR = new Creator<PayPalAccountFetchResponse$$Parcelable>() {

        @Override
        public PayPalAccountFetchResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new PayPalAccountFetchResponse$$Parcelable(PayPalAccountFetchResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PayPalAccountFetchResponse$$Parcelable[] newArray(int size) {
            return new PayPalAccountFetchResponse$$Parcelable[size];
        }

    }

    ;

    /**
     * A known token returns the instance read earlier, and a reserved token signals a construction
     * loop and throws.
     */
    public static PayPalAccountFetchResponse read(Parcel parcel, IdentityCollection identity) {
        int token = parcel.readInt();
        if (identity.containsKey(token)) {
            if (identity.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PayPalAccountFetchResponse) identity.get(token);
        }
        int id = identity.reserve();
        PayPalAccountFetchResponse payPalAccountFetchResponse = new PayPalAccountFetchResponse();
        // The response is stored before the list is read, so any account data that refers back to
        // it receives this instance.
        identity.put(id, payPalAccountFetchResponse);
        ArrayList<PayPalAccount> payPalAccounts;
        // a negative size means the list was written as null
        int size = parcel.readInt();
        if (size < 0) {
            payPalAccounts = null;
        } else {
           // The capacity is the written size. A size of 0 yields an empty list, which stays
           // distinct from null.
           payPalAccounts = new ArrayList<PayPalAccount>(size);
           for (int i = 0; i < size; i++) {
               // Accounts are read in the order they were written, which keeps the list order.
               payPalAccounts.add(PayPalAccount$$Parcelable.read(parcel, identity));
           }
        }
        payPalAccountFetchResponse.mPayPalAccounts = payPalAccounts;
        payPalAccountFetchResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        payPalAccountFetchResponse.mStatus = parcel.readString();
        payPalAccountFetchResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identity);
        payPalAccountFetchResponse.mMessage = parcel.readString();
        payPalAccountFetchResponse.mErrorCode = parcel.readString();
        // The response is registered under the written token for later references.
        identity.put(token, payPalAccountFetchResponse);
        return payPalAccountFetchResponse;
    }

    @Override
    public PayPalAccountFetchResponse getParcel() {
        return payPalAccountFetchResponse;
    }

}
