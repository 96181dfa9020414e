/*
 * Writes CalculatePriceResponse into a Parcel and reads it back. The nested price Data comes
 * first, followed by the fields inherited from BasicResponse. CREATOR and writeToParcel start a
 * fresh IdentityCollection. The static read and write methods take a shared one, so objects
 * reached more than once are encoded once. read must consume data, error data, status,
 * provisioning, message and error code in the same order write produces them.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class CalculatePriceResponse$$Parcelable
    implements Parcelable, ParcelWrapper<CalculatePriceResponse>
{
    private CalculatePriceResponse calculatePriceResponse;
    public final static Creator<CalculatePriceResponse$$Parcelable> CREATOR = new Creator<CalculatePriceResponse$$Parcelable>() {

        @Override
        public CalculatePriceResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new CalculatePriceResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CalculatePriceResponse$$Parcelable[] newArray(int size) {
            return new CalculatePriceResponse$$Parcelable[size] ;
        }

    }
    ;

    public CalculatePriceResponse$$Parcelable(CalculatePriceResponse calculatePriceResponse) {
        this.calculatePriceResponse = calculatePriceResponse;
    }

    @Override
    public CalculatePriceResponse getParcel() {
        return calculatePriceResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(calculatePriceResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(CalculatePriceResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the response has not been written yet in this pass. Any other key is written
        // alone as a back-reference.
        int identity = identityMap.getKey(response);
        if (identity!= (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap.put(response));
            // Data is passed the same identity map, so it is itself written as an identity
            // followed, on first sight, by the price.
            CalculatePriceResponse$Data$$Parcelable.write(response.mData, parcel, flags, identityMap);
            // Error data goes through the converter and is placed between the nested Data and the
            // status, matching where read takes it.
            new gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter().toParcel(response.mErrorData, parcel);
            parcel .writeString(response.mStatus);
            Provisioning$$Parcelable.write(response.mProvisioning, parcel, flags, identityMap);
            parcel .writeString(response.mMessage);
            parcel .writeString(response.mErrorCode);
        }
    }

    public static CalculatePriceResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity still reserved names a response under construction, so reading stops with an
        // exception instead of returning an unfinished object.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CalculatePriceResponse) identityMap .get(identity));
        } else {
            // The response is registered before its nested Data is read so that back-references to
            // it resolve.
            int key = identityMap .reserve();
            CalculatePriceResponse response = new CalculatePriceResponse();
            identityMap .put(key, response);
            // This must be the first field read, mirroring write; reading Data later would misread
            // every field that follows.
            response.mData = CalculatePriceResponse$Data$$Parcelable.read(parcel, identityMap);
            response.mErrorData = new gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter().fromParcel(parcel);
            response.mStatus = parcel.readString();
            response.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
            response.mMessage = parcel.readString();
            response.mErrorCode = parcel.readString();
            // The response is also stored under the parcel's identity for later back-references.
            identityMap .put(identity, response);
            return response;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
