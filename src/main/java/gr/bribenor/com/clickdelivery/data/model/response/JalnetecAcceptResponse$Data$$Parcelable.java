/*
 * Parcels a JalnetecAcceptResponse.Data, which is an accepted flag and a message. The static read
 * and write run through CREATOR and writeToParcel, and also from the JalnetecAcceptResponse parcel
 * code. That code passes in its own IdentityCollection, so ids are shared with the enclosing
 * response, and a Data instance written twice with one collection is cut down to its id the second
 * time.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for JalnetecAcceptResponse.Data. Each record is the identity int, the accepted
 * flag as an int, then the message string.
 */
public class JalnetecAcceptResponse$Data$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse.Data>
{

    /**
     * Instance passed to the constructor. getParcel returns it, and writeToParcel serialises it.
     */
    private gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse.Data data$$0;
    public final static Parcelable.Creator<JalnetecAcceptResponse$Data$$Parcelable> CREATOR = new Creator<JalnetecAcceptResponse$Data$$Parcelable>() {


        public JalnetecAcceptResponse$Data$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A standalone unparcel uses its own empty collection, unlike a read nested inside a
            // response.
            return new JalnetecAcceptResponse$Data$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public JalnetecAcceptResponse$Data$$Parcelable[] newArray(int size) {
            return new JalnetecAcceptResponse$Data$$Parcelable[size] ;
        }

    }
    ;

    public JalnetecAcceptResponse$Data$$Parcelable(gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse.Data data$$2) {
        data$$0 = data$$2;
    }

    public static gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse.Data read(android.os.Parcel parcel$$4, IdentityCollection parcelerInjector$$2) {
        // The id comes first and decides whether any more bytes belong to this record.
        int identity$$0 = parcel$$4 .readInt();
        // For a repeated id, the instance built earlier in this parcel is returned and nothing
        // more is consumed.
        if (parcelerInjector$$2 .containsKey(identity$$0)) {
            if (parcelerInjector$$2 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse.Data) parcelerInjector$$2 .get(identity$$0));
        } else {
            // The object is put into the reserved slot before its fields are read, so a
            // back-reference during the read finds this object.
            int hashCode$$0 = parcelerInjector$$2 .reserve();
            gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse.Data data$$1 = new gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse.Data();
            parcelerInjector$$2 .put(hashCode$$0, data$$1);
            // Only exactly 1 becomes true. write stores true as 1 and false as 0, and any other
            // int would also read as false.
            boolean accepted$$0 = parcel$$4 .readInt() == 1;
            data$$1 .mIsAccepted = accepted$$0;
            data$$1 .mMessage = parcel$$4 .readString();
            // Records the object under the writer's id for later lookups of that id.
            parcelerInjector$$2 .put(identity$$0, data$$1);
            return data$$1;
        }
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse.Data data$$3, android.os.Parcel parcel$$5, int flags$$0, IdentityCollection parcelerInjector$$3) {
        // A return of -1 means this instance has not been written with this collection yet.
        int identity$$1 = parcelerInjector$$3 .getKey(data$$3);
        if (identity$$1 != -1) {
            parcel$$5 .writeInt(identity$$1);
        } else {
            // The fresh id from put goes out before the fields, in the order read expects.
            parcel$$5 .writeInt(parcelerInjector$$3 .put(data$$3));
            // The boolean travels as an int, 1 or 0, which matches the == 1 test in read.
            if (data$$3 .mIsAccepted) {
                parcel$$5 .writeInt(1);
            } else {
                parcel$$5 .writeInt(0);
            }
            // The message follows the flag, so read must call readString only after readInt.
            parcel$$5 .writeString(data$$3 .mMessage);
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$6, int flags$$1) {
        // Writes with a fresh collection, so the record starts with a new id even if the same Data
        // was parcelled before.
        write(data$$0, parcel$$6, flags$$1, new IdentityCollection());
    }

    public gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse.Data getParcel() {
        return data$$0;
    }

}
