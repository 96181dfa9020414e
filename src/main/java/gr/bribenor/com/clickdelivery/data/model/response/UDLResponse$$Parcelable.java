/*
 * Carries a UDLResponse through an Android Parcel in the Parceler wrapper format. The static write
 * puts an integer identity, then the nested path-and-scheme data, error data, status,
 * provisioning, message and error code into the parcel. The static read takes them out in the same
 * order to rebuild the object. CREATOR and writeToParcel each begin with an empty identity map,
 * which the nested helpers share.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.ParcelerRuntimeException;

public class UDLResponse$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<UDLResponse>
{

    /**
     * The response being carried; getParcel returns it after a read.
     */
    private UDLResponse udlResponse;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<UDLResponse$$Parcelable> CREATOR = new Parcelable.Creator<UDLResponse$$Parcelable>() {


        // Android calls this on the receiving side; a fresh map keeps the identities of one parcel
        // apart from another's.
        public UDLResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UDLResponse$$Parcelable(UDLResponse$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public UDLResponse$$Parcelable[] newArray(int size) {
            return new UDLResponse$$Parcelable[size] ;
        }

    }
    ;

    public UDLResponse$$Parcelable(UDLResponse udlResponse) {
        this.udlResponse = udlResponse;
    }

    public static UDLResponse read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An instance already met in this parcel is reused; one still being built means a cycle
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UDLResponse) identityMap .get(identity));
        }
        UDLResponse result;
        int reservation = identityMap .reserve();
        // Registered before its fields so a nested read that refers back to this response gets
        // this very instance.
        UDLResponse udlResponse = new UDLResponse();
        identityMap .put(reservation, udlResponse);
        // The nested data goes through its own helper, which reads an identity of its own before
        // the path and scheme strings.
        udlResponse.mData = UDLResponse$Data$$Parcelable.read(parcel, identityMap);
        udlResponse.mErrorData = (new ErrorDataParcelConverter()).fromParcel(parcel);
        udlResponse.mStatus = parcel.readString();
        udlResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
        udlResponse.mMessage = parcel.readString();
        udlResponse.mErrorCode = parcel.readString();
        result = udlResponse;
        // Also stored under the identity read at the top of this method.
        identityMap .put(identity, result);
        return result;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(udlResponse, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(UDLResponse udlResponse, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A key of -1 marks an object not yet written in this pass.
        int identity = identityMap .getKey(udlResponse);
        // An instance already written is stored by its identity only
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap .put(udlResponse);
            parcel.writeInt(identity);
            // Writes the nested data before the error data, the order read relies on.
            UDLResponse$Data$$Parcelable.write(udlResponse .mData, parcel, flags, identityMap);
            (new ErrorDataParcelConverter()).toParcel(udlResponse .mErrorData, parcel);
            parcel .writeString(udlResponse .mStatus);
            Provisioning$$Parcelable.write(udlResponse .mProvisioning, parcel, flags, identityMap);
            parcel .writeString(udlResponse .mMessage);
            parcel .writeString(udlResponse .mErrorCode);
        }
    }

    public int describeContents() {
        return  0;
    }

    public UDLResponse getParcel() {
        return udlResponse;
    }

}
