/*
 * Moves a ReorderResponse in and out of an Android Parcel in the Parceler wrapper format. The
 * static write emits an integer identity, then the reorder object, error data, status,
 * provisioning, message and error code. The static read consumes them in that same order and
 * rebuilds the object. CREATOR and writeToParcel each supply a new identity map, so repeated
 * references are collapsed only inside one parcel.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Reorder$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.ParcelerRuntimeException;

public class ReorderResponse$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<ReorderResponse>
{

    /**
     * Held for writeToParcel and returned by getParcel.
     */
    private ReorderResponse reorderResponse;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<ReorderResponse$$Parcelable> CREATOR = new Parcelable.Creator<ReorderResponse$$Parcelable>() {


        public ReorderResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new ReorderResponse$$Parcelable(ReorderResponse$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public ReorderResponse$$Parcelable[] newArray(int size) {
            return new ReorderResponse$$Parcelable[size] ;
        }

    }
    ;

    public ReorderResponse$$Parcelable(ReorderResponse reorderResponse) {
        this.reorderResponse = reorderResponse;
    }

    public static ReorderResponse read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An instance already met in this parcel is reused; one still being built means a cycle
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ReorderResponse) identityMap .get(identity));
        }
        ReorderResponse result;
        int reservation = identityMap .reserve();
        ReorderResponse reorderResponse = new ReorderResponse();
        // Registering the still-empty object first lets nested reads of the reorder or
        // provisioning data refer back to it.
        identityMap .put(reservation, reorderResponse);
        reorderResponse.mReorder = Reorder$$Parcelable.read(parcel, identityMap);
        // The converter reads the error data in this slot, between the reorder object and the
        // status, matching its place in write.
        reorderResponse.mErrorData = (new ErrorDataParcelConverter()).fromParcel(parcel);
        reorderResponse.mStatus = parcel.readString();
        reorderResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
        reorderResponse.mMessage = parcel.readString();
        reorderResponse.mErrorCode = parcel.readString();
        result = reorderResponse;
        // Stored again under the parcel's own identity so later back-references resolve to this
        // object.
        identityMap .put(identity, result);
        return result;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(reorderResponse, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(ReorderResponse reorderResponse, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A key of -1 means this object has not been written yet during the current pass.
        int identity = identityMap .getKey(reorderResponse);
        // An instance already written is stored by its identity only
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap .put(reorderResponse);
            // The identity precedes the fields so read can register the object before decoding
            // them.
            parcel.writeInt(identity);
            Reorder$$Parcelable.write(reorderResponse .mReorder, parcel, flags, identityMap);
            (new ErrorDataParcelConverter()).toParcel(reorderResponse .mErrorData, parcel);
            parcel .writeString(reorderResponse .mStatus);
            Provisioning$$Parcelable.write(reorderResponse .mProvisioning, parcel, flags, identityMap);
            parcel .writeString(reorderResponse .mMessage);
            parcel .writeString(reorderResponse .mErrorCode);
        }
    }

    public int describeContents() {
        // Zero signals no file descriptors or other special objects in the contents.
        return  0;
    }

    public ReorderResponse getParcel() {
        return reorderResponse;
    }

}
