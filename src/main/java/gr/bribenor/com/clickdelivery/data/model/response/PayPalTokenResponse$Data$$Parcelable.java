/*
 * Parcels a PayPalTokenResponse.Data as an identity int followed by the token string. The static
 * read and write run standalone through CREATOR and writeToParcel, or nested inside the
 * PayPalTokenResponse codec with that codec's IdentityCollection, where a repeated Data is cut
 * down to its id.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable holder for a single token record. getParcel returns the wrapped Data.
 */
public class PayPalTokenResponse$Data$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse.Data>
{

    /**
     * The constructor argument, written by writeToParcel.
     */
    private gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse.Data data$$0;
    public final static Parcelable.Creator<PayPalTokenResponse$Data$$Parcelable> CREATOR = new Creator<PayPalTokenResponse$Data$$Parcelable>() {


        public PayPalTokenResponse$Data$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A standalone read uses its own empty collection.
            return new PayPalTokenResponse$Data$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public PayPalTokenResponse$Data$$Parcelable[] newArray(int size) {
            return new PayPalTokenResponse$Data$$Parcelable[size] ;
        }

    }
    ;

    public PayPalTokenResponse$Data$$Parcelable(gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse.Data data$$2) {
        data$$0 = data$$2;
    }

    public static gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse.Data read(android.os.Parcel parcel$$4, IdentityCollection parcelerInjector$$2) {
        // A known id means the rest of the record was sent earlier in this parcel.
        int identity$$0 = parcel$$4 .readInt();
        // The cached instance is returned without reading the token again.
        if (parcelerInjector$$2 .containsKey(identity$$0)) {
            if (parcelerInjector$$2 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse.Data) parcelerInjector$$2 .get(identity$$0));
        } else {
            // The object is registered before its field is read, following the same pattern as the
            // outer records.
            int hashCode$$0 = parcelerInjector$$2 .reserve();
            gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse.Data data$$1 = new gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse.Data();
            parcelerInjector$$2 .put(hashCode$$0, data$$1);
            // A token written as null by writeString comes back as null.
            data$$1 .mToken = parcel$$4 .readString();
            // Records the instance under the writer's id.
            parcelerInjector$$2 .put(identity$$0, data$$1);
            return data$$1;
        }
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse.Data data$$3, android.os.Parcel parcel$$5, int flags$$0, IdentityCollection parcelerInjector$$3) {
        // -1 marks an instance not yet written with this collection.
        int identity$$1 = parcelerInjector$$3 .getKey(data$$3);
        if (identity$$1 != -1) {
            parcel$$5 .writeInt(identity$$1);
        } else {
            // The new id goes out ahead of the token, the order read expects.
            parcel$$5 .writeInt(parcelerInjector$$3 .put(data$$3));
            parcel$$5 .writeString(data$$3 .mToken);
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$6, int flags$$1) {
        // A fresh collection per call, so the record always starts with a new id.
        write(data$$0, parcel$$6, flags$$1, new IdentityCollection());
    }

    public gr.bribenor.com.clickdelivery.data.model.response.PayPalTokenResponse.Data getParcel() {
        return data$$0;
    }

}
