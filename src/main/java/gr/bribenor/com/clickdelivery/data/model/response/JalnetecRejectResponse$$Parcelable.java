/*
 * Converts a JalnetecRejectResponse to and from a Parcel. The static read and write share one
 * IdentityCollection with the nested Data and Provisioning codecs. Each record is an identity int,
 * then the rejected Data record, the error data through ErrorDataParcelConverter, the status, the
 * Provisioning record, the message and the error code. CREATOR and writeToParcel each create a
 * fresh collection, so ids only count within one parcel.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for JalnetecRejectResponse. read has to follow the same field order as write.
 */
public class JalnetecRejectResponse$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse>
{

    /**
     * The response passed to the constructor. It is the object that writeToParcel writes and
     * getParcel hands back.
     */
    private gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse jalnetecRejectResponse$$0;
    public final static Parcelable.Creator<JalnetecRejectResponse$$Parcelable> CREATOR = new Creator<JalnetecRejectResponse$$Parcelable>() {


        public JalnetecRejectResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Begins a standalone read with an empty identity map.
            return new JalnetecRejectResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public JalnetecRejectResponse$$Parcelable[] newArray(int size) {
            return new JalnetecRejectResponse$$Parcelable[size] ;
        }

    }
    ;

    public JalnetecRejectResponse$$Parcelable(gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse jalnetecRejectResponse$$2) {
        jalnetecRejectResponse$$0 = jalnetecRejectResponse$$2;
    }

    public static gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse read(android.os.Parcel parcel$$4, IdentityCollection parcelerInjector$$2) {
        // This int is either a new id or a reference back to an instance read earlier in this
        // parcel.
        int identity$$0 = parcel$$4 .readInt();
        // When the id is already present, the stored instance is reused and no field data is read,
        // which mirrors write sending only the id for a repeat.
        if (parcelerInjector$$2 .containsKey(identity$$0)) {
            if (parcelerInjector$$2 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse) parcelerInjector$$2 .get(identity$$0));
        } else {
            // The new object is placed in a reserved slot before its fields are read, so a nested
            // value that refers back to it gets this same object.
            int hashCode$$0 = parcelerInjector$$2 .reserve();
            gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse jalnetecRejectResponse$$1 = new gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse();
            parcelerInjector$$2 .put(hashCode$$0, jalnetecRejectResponse$$1);
            // The reads here must keep the same order as the writes in write, since values are
            // taken off the parcel by position only.
            jalnetecRejectResponse$$1 .mData = JalnetecRejectResponse$Data$$Parcelable.read(parcel$$4, parcelerInjector$$2);
            jalnetecRejectResponse$$1 .mErrorData = new ErrorDataParcelConverter().fromParcel(parcel$$4);
            jalnetecRejectResponse$$1 .mStatus = parcel$$4 .readString();
            jalnetecRejectResponse$$1 .mProvisioning = Provisioning$$Parcelable.read(parcel$$4, parcelerInjector$$2);
            jalnetecRejectResponse$$1 .mMessage = parcel$$4 .readString();
            jalnetecRejectResponse$$1 .mErrorCode = parcel$$4 .readString();
            // Also keys the object by the id read from the parcel, for any later reference to it.
            parcelerInjector$$2 .put(identity$$0, jalnetecRejectResponse$$1);
            return jalnetecRejectResponse$$1;
        }
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse jalnetecRejectResponse$$3, android.os.Parcel parcel$$5, int flags$$0, IdentityCollection parcelerInjector$$3) {
        // -1 means this collection has not seen the instance.
        int identity$$1 = parcelerInjector$$3 .getKey(jalnetecRejectResponse$$3);
        if (identity$$1 != -1) {
            // For a repeat, the id alone is enough, because read resolves it to the earlier
            // object.
            parcel$$5 .writeInt(identity$$1);
        } else {
            // put registers the instance and returns its new id, and that id precedes the fields.
            parcel$$5 .writeInt(parcelerInjector$$3 .put(jalnetecRejectResponse$$3));
            // The shared flags and collection carry into the nested Data write, which emits its
            // own id, flag and message.
            JalnetecRejectResponse$Data$$Parcelable.write(jalnetecRejectResponse$$3 .mData, parcel$$5, flags$$0, parcelerInjector$$3);
            new ErrorDataParcelConverter().toParcel(jalnetecRejectResponse$$3 .mErrorData, parcel$$5);
            parcel$$5 .writeString(jalnetecRejectResponse$$3 .mStatus);
            Provisioning$$Parcelable.write(jalnetecRejectResponse$$3 .mProvisioning, parcel$$5, flags$$0, parcelerInjector$$3);
            parcel$$5 .writeString(jalnetecRejectResponse$$3 .mMessage);
            parcel$$5 .writeString(jalnetecRejectResponse$$3 .mErrorCode);
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$6, int flags$$1) {
        // Each top-level write uses a new collection, so ids start over for every parcel.
        write(jalnetecRejectResponse$$0, parcel$$6, flags$$1, new IdentityCollection());
    }

    public gr.bribenor.com.clickdelivery.data.model.response.JalnetecRejectResponse getParcel() {
        return jalnetecRejectResponse$$0;
    }

}
