/*
 * Converts a PaymentResponse to and from a Parcel as an identity int, a success flag stored as 1
 * or 0, and the ticket string. PaymentResponse does not extend BasicResponse, so no error, status
 * or provisioning values are written. CREATOR and writeToParcel each use a new IdentityCollection,
 * and a repeat of the same instance within that collection is written as its id alone.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class PaymentResponse$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.response.PaymentResponse>
{

    /**
     * The constructor's argument, used by writeToParcel and returned by getParcel.
     */
    private gr.bribenor.com.clickdelivery.data.model.response.PaymentResponse paymentResponse$$0;
    public final static Parcelable.Creator<PaymentResponse$$Parcelable> CREATOR = new Creator<PaymentResponse$$Parcelable>() {


        public PaymentResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each standalone read begins with an empty identity map.
            return new PaymentResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public PaymentResponse$$Parcelable[] newArray(int size) {
            return new PaymentResponse$$Parcelable[size] ;
        }

    }
    ;

    public PaymentResponse$$Parcelable(gr.bribenor.com.clickdelivery.data.model.response.PaymentResponse paymentResponse$$2) {
        paymentResponse$$0 = paymentResponse$$2;
    }

    public static gr.bribenor.com.clickdelivery.data.model.response.PaymentResponse read(android.os.Parcel parcel$$4, IdentityCollection parcelerInjector$$2) {
        // The id comes first and decides whether the flag and ticket follow.
        int identity$$0 = parcel$$4 .readInt();
        // A repeated id returns the earlier instance and reads nothing more.
        if (parcelerInjector$$2 .containsKey(identity$$0)) {
            if (parcelerInjector$$2 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((gr.bribenor.com.clickdelivery.data.model.response.PaymentResponse) parcelerInjector$$2 .get(identity$$0));
        } else {
            // The object is registered before its fields are read so that any back-reference
            // resolves to it.
            int hashCode$$0 = parcelerInjector$$2 .reserve();
            gr.bribenor.com.clickdelivery.data.model.response.PaymentResponse paymentResponse$$1 = new gr.bribenor.com.clickdelivery.data.model.response.PaymentResponse();
            parcelerInjector$$2 .put(hashCode$$0, paymentResponse$$1);
            // Only exactly 1 reads as true, and write emits 1 or 0.
            boolean success$$0 = parcel$$4 .readInt() == 1;
            paymentResponse$$1 .mSuccess = success$$0;
            paymentResponse$$1 .mTicket = parcel$$4 .readString();
            // Maps the writer's id to this instance.
            parcelerInjector$$2 .put(identity$$0, paymentResponse$$1);
            return paymentResponse$$1;
        }
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.response.PaymentResponse paymentResponse$$3, android.os.Parcel parcel$$5, int flags$$0, IdentityCollection parcelerInjector$$3) {
        // -1 means the instance is new to this collection.
        int identity$$1 = parcelerInjector$$3 .getKey(paymentResponse$$3);
        if (identity$$1 != -1) {
            parcel$$5 .writeInt(identity$$1);
        } else {
            parcel$$5 .writeInt(parcelerInjector$$3 .put(paymentResponse$$3));
            // true is stored as 1 and false as 0. The ticket follows, matching the readInt then
            // readString order in read.
            if (paymentResponse$$3 .mSuccess) {
                parcel$$5 .writeInt(1);
            } else {
                parcel$$5 .writeInt(0);
            }
            parcel$$5 .writeString(paymentResponse$$3 .mTicket);
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$6, int flags$$1) {
        // A new collection per write, so ids start over.
        write(paymentResponse$$0, parcel$$6, flags$$1, new IdentityCollection());
    }

    public gr.bribenor.com.clickdelivery.data.model.response.PaymentResponse getParcel() {
        return paymentResponse$$0;
    }

}
