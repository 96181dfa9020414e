/*
 * Converts a JalnetecAcceptResponse to and from an Android Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read. Those methods lay out
 * an identity int, then the nested Data record, the error data through ErrorDataParcelConverter,
 * the status, the Provisioning record, the message and the error code. The nested records use the
 * same collection, so an object met twice in one parcel is stored once and then referred to by its
 * id.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for JalnetecAcceptResponse. read must consume values in the exact order that
 * write produces them.
 */
public class JalnetecAcceptResponse$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse>
{

    /**
     * Holds the instance given to the constructor. writeToParcel serialises it, and getParcel
     * returns it as it is.
     */
    private gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse jalnetecAcceptResponse$$0;
    public final static Parcelable.Creator<JalnetecAcceptResponse$$Parcelable> CREATOR = new Creator<JalnetecAcceptResponse$$Parcelable>() {


        public JalnetecAcceptResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Every unparcel starts with an empty identity map, so ids only resolve inside this
            // one parcel.
            return new JalnetecAcceptResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public JalnetecAcceptResponse$$Parcelable[] newArray(int size) {
            return new JalnetecAcceptResponse$$Parcelable[size] ;
        }

    }
    ;

    public JalnetecAcceptResponse$$Parcelable(gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse jalnetecAcceptResponse$$2) {
        jalnetecAcceptResponse$$0 = jalnetecAcceptResponse$$2;
    }

    public static gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse read(android.os.Parcel parcel$$4, IdentityCollection parcelerInjector$$2) {
        // The leading int is either a new id or the id of an instance already read earlier from
        // the same parcel.
        int identity$$0 = parcel$$4 .readInt();
        // A known id means the writer sent only the id for a repeated instance, so the cached
        // object is returned and no field bytes are read.
        if (parcelerInjector$$2 .containsKey(identity$$0)) {
            if (parcelerInjector$$2 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse) parcelerInjector$$2 .get(identity$$0));
        } else {
            // The empty instance is registered before its fields are read, so a nested record that
            // points back to it resolves to this same object.
            int hashCode$$0 = parcelerInjector$$2 .reserve();
            gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse jalnetecAcceptResponse$$1 = new gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse();
            parcelerInjector$$2 .put(hashCode$$0, jalnetecAcceptResponse$$1);
            // These six reads must follow the same order as the writes in write. A Parcel has no
            // field tags, so a swap would silently misread every later value.
            jalnetecAcceptResponse$$1 .mData = JalnetecAcceptResponse$Data$$Parcelable.read(parcel$$4, parcelerInjector$$2);
            jalnetecAcceptResponse$$1 .mErrorData = new ErrorDataParcelConverter().fromParcel(parcel$$4);
            jalnetecAcceptResponse$$1 .mStatus = parcel$$4 .readString();
            jalnetecAcceptResponse$$1 .mProvisioning = Provisioning$$Parcelable.read(parcel$$4, parcelerInjector$$2);
            jalnetecAcceptResponse$$1 .mMessage = parcel$$4 .readString();
            jalnetecAcceptResponse$$1 .mErrorCode = parcel$$4 .readString();
            // Maps the writer's id as well, so a later occurrence of that id returns this
            // instance.
            parcelerInjector$$2 .put(identity$$0, jalnetecAcceptResponse$$1);
            return jalnetecAcceptResponse$$1;
        }
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse jalnetecAcceptResponse$$3, android.os.Parcel parcel$$5, int flags$$0, IdentityCollection parcelerInjector$$3) {
        // getKey gives -1 for an instance not yet written with this collection.
        int identity$$1 = parcelerInjector$$3 .getKey(jalnetecAcceptResponse$$3);
        if (identity$$1 != -1) {
            // The instance was already written, so only its id goes out, and read returns the
            // earlier object.
            parcel$$5 .writeInt(identity$$1);
        } else {
            // put assigns a new id and returns it. The id is written before the fields so that
            // read can register the instance first.
            parcel$$5 .writeInt(parcelerInjector$$3 .put(jalnetecAcceptResponse$$3));
            // The nested write receives the same flags and collection, so the Data id is written
            // just before its flag and message.
            JalnetecAcceptResponse$Data$$Parcelable.write(jalnetecAcceptResponse$$3 .mData, parcel$$5, flags$$0, parcelerInjector$$3);
            new ErrorDataParcelConverter().toParcel(jalnetecAcceptResponse$$3 .mErrorData, parcel$$5);
            parcel$$5 .writeString(jalnetecAcceptResponse$$3 .mStatus);
            Provisioning$$Parcelable.write(jalnetecAcceptResponse$$3 .mProvisioning, parcel$$5, flags$$0, parcelerInjector$$3);
            parcel$$5 .writeString(jalnetecAcceptResponse$$3 .mMessage);
            parcel$$5 .writeString(jalnetecAcceptResponse$$3 .mErrorCode);
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$6, int flags$$1) {
        // A new collection per call means ids restart from scratch for each parcel write.
        write(jalnetecAcceptResponse$$0, parcel$$6, flags$$1, new IdentityCollection());
    }

    public gr.bribenor.com.clickdelivery.data.model.response.JalnetecAcceptResponse getParcel() {
        return jalnetecAcceptResponse$$0;
    }

}
