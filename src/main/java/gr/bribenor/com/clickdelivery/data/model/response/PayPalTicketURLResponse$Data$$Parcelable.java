/*
 * Moves the ticket URL payload of a PayPalTicketURLResponse between memory and an Android Parcel.
 * It can do this alone, through writeToParcel and CREATOR, or inside the outer response's wrapper,
 * which passes its own IdentityCollection to the static write and read. The only field is the
 * ticket URL string, written after the identity key.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PayPalTicketURLResponse$Data$$Parcelable
    implements Parcelable, ParcelWrapper<PayPalTicketURLResponse.Data>
{

    private PayPalTicketURLResponse.Data data;

    public PayPalTicketURLResponse$Data$$Parcelable(PayPalTicketURLResponse.Data data) {
        this.data = data;
    }

    @Override
        public void writeToParcel(Parcel parcel, int flags) {
            write(data, parcel, flags, new IdentityCollection());
    }

    /**
     * A known instance is written as its key alone. A new one gets a key from put, followed by the
     * URL string, which may be null.
     */
    public static void write(PayPalTicketURLResponse.Data data, Parcel parcel, int flags, IdentityCollection identity) {
        int identity_key =  identity.getKey(data);
        if (identity_key != -1) {
             parcel.writeInt(identity_key);
        } else {
        parcel.writeInt(identity.put(data));
    parcel.writeString(data.mTicketUrl);
    }
    }

    @Override
    public int describeContents() {
        return 0;
    }

        public static final Creator<PayPalTicketURLResponse$Data$$Parcelable> CREATOR = new Creator<PayPalTicketURLResponse$Data$$Parcelable>() {

        @Override
        public PayPalTicketURLResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new PayPalTicketURLResponse$Data$$Parcelable(PayPalTicketURLResponse$Data$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PayPalTicketURLResponse$Data$$Parcelable[] newArray(int size) {
            return new PayPalTicketURLResponse$Data$$Parcelable[size];
        }

    }

    ;

    /**
     * Reads in the same order as write: token, then the URL. A repeated token returns the shared
     * instance, and a token that is still reserved throws.
     */
    public static PayPalTicketURLResponse.Data read(Parcel parcel, IdentityCollection identity) {
        int token = parcel.readInt();
        if (identity.containsKey(token)) {
            if (identity.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PayPalTicketURLResponse.Data) identity.get(token);
        }
        int id = identity.reserve();
        PayPalTicketURLResponse.Data data = new PayPalTicketURLResponse.Data();
        // The instance is stored under the reserved id before the field is read, then under the
        // token once it is complete.
        identity.put(id, data);
        data.mTicketUrl = parcel.readString();
        identity.put(token, data);
        return data;
    }

    @Override
    public PayPalTicketURLResponse.Data getParcel() {
        return data;
    }

}
