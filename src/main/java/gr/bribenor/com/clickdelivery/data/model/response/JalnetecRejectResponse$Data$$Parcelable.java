/*
 * Parcels a JalnetecRejectResponse.Data, which is a rejected flag and a message. read and write
 * run on their own through CREATOR and writeToParcel, or from the JalnetecRejectResponse codec
 * with that codec's IdentityCollection. Sharing the collection lets a repeated Data within one
 * parcel be written as a bare id.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for JalnetecRejectResponse.Data. Each record is the identity int, the rejected
 * flag as an int, then the message string.
 */
public class JalnetecRejectResponse$Data$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse.Data>
{

    /**
     * Holds the constructor argument. It is the value that getParcel returns and writeToParcel
     * writes.
     */
    private gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse.Data data$$0;
    public final static Parcelable.Creator<JalnetecRejectResponse$Data$$Parcelable> CREATOR = new Creator<JalnetecRejectResponse$Data$$Parcelable>() {


        public JalnetecRejectResponse$Data$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A standalone read gets its own empty collection.
            return new JalnetecRejectResponse$Data$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public JalnetecRejectResponse$Data$$Parcelable[] newArray(int size) {
            return new JalnetecRejectResponse$Data$$Parcelable[size] ;
        }

    }
    ;

    public JalnetecRejectResponse$Data$$Parcelable(gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse.Data data$$2) {
        data$$0 = data$$2;
    }

    public static gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse.Data read(android.os.Parcel parcel$$4, IdentityCollection parcelerInjector$$2) {
        // The id comes first and decides whether field bytes follow.
        int identity$$0 = parcel$$4 .readInt();
        // A known id returns the instance already built from this parcel without consuming more
        // data.
        if (parcelerInjector$$2 .containsKey(identity$$0)) {
            if (parcelerInjector$$2 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse.Data) parcelerInjector$$2 .get(identity$$0));
        } else {
            // The object is registered before its fields are read, so a back-reference inside the
            // record resolves to it.
            int hashCode$$0 = parcelerInjector$$2 .reserve();
            gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse.Data data$$1 = new gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse.Data();
            parcelerInjector$$2 .put(hashCode$$0, data$$1);
            // Only the value 1 reads as true. write emits 1 for true and 0 for false, so any other
            // int also yields false.
            boolean rejected$$0 = parcel$$4 .readInt() == 1;
            data$$1 .mIsRejected = rejected$$0;
            data$$1 .mMessage = parcel$$4 .readString();
            // Maps the writer's id to this object for later lookups.
            parcelerInjector$$2 .put(identity$$0, data$$1);
            return data$$1;
        }
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse.Data data$$3, android.os.Parcel parcel$$5, int flags$$0, IdentityCollection parcelerInjector$$3) {
        // -1 means the instance has not yet been written with this collection.
        int identity$$1 = parcelerInjector$$3 .getKey(data$$3);
        if (identity$$1 != -1) {
            parcel$$5 .writeInt(identity$$1);
        } else {
            // The new id goes out ahead of the fields, as read expects.
            parcel$$5 .writeInt(parcelerInjector$$3 .put(data$$3));
            // The flag is stored as the int 1 or 0, which pairs with the == 1 test in read.
            if (data$$3 .mIsRejected) {
                parcel$$5 .writeInt(1);
            } else {
                parcel$$5 .writeInt(0);
            }
            // The message comes after the flag, matching the readString that follows readInt in
            // read.
            parcel$$5 .writeString(data$$3 .mMessage);
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$6, int flags$$1) {
        // A fresh collection per call means a new id even for a Data parcelled before.
        write(data$$0, parcel$$6, flags$$1, new IdentityCollection());
    }

    public gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse.Data getParcel() {
        return data$$0;
    }

}
