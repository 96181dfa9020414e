/*
 * Writes BasicResponse into a Parcel and reads it back, following Parceler's ParcelWrapper
 * contract. A record is an int identity followed, on first sight only, by error data, status,
 * provisioning, message and error code in that order. The subclass wrappers emit and read this
 * same sequence after their own fields. The static methods accept a shared IdentityCollection so
 * an object written earlier in the pass becomes a single int back-reference.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class BasicResponse$$Parcelable
    implements Parcelable, ParcelWrapper<BasicResponse>
{
    private BasicResponse basicResponse;
    public final static Creator<BasicResponse$$Parcelable> CREATOR = new Creator<BasicResponse$$Parcelable>() {

        @Override
        public BasicResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new BasicResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BasicResponse$$Parcelable[] newArray(int size) {
            return new BasicResponse$$Parcelable[size] ;
        }

    }
    ;

    public BasicResponse$$Parcelable(BasicResponse basicResponse) {
        this.basicResponse = basicResponse;
    }

    @Override
    public BasicResponse getParcel() {
        return basicResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(basicResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(BasicResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means the response has not been seen yet in this pass. Any other key is
        // written alone.
        int identity = identityMap.getKey(response);
        if (identity!= (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap.put(response));
            // Error data is written by the converter and is not tracked in the identity map.
            new gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter().toParcel(response.mErrorData, parcel);
            parcel .writeString(response.mStatus);
            // Provisioning is identity-tracked with the same map, so a repeated instance is
            // written once.
            Provisioning$$Parcelable.write(response.mProvisioning, parcel, flags, identityMap);
            parcel .writeString(response.mMessage);
            parcel .writeString(response.mErrorCode);
        }
    }

    public static BasicResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A reserved identity means the object is still being built and cannot be returned, so
        // reading stops with an exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BasicResponse) identityMap .get(identity));
        } else {
            // The response is registered before its fields are read so that nested back-references
            // resolve to it.
            int key = identityMap .reserve();
            BasicResponse response = new BasicResponse();
            identityMap .put(key, response);
            response.mErrorData = new gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter().fromParcel(parcel);
            response.mStatus = parcel.readString();
            response.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
            response.mMessage = parcel.readString();
            response.mErrorCode = parcel.readString();
            // The response is stored under the parcel's identity for later back-references.
            identityMap .put(identity, response);
            return response;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
