/*
 * Serializes a RatingAnswersResponse into a Parcel and back. write puts down an identity key, then
 * the nested Data, the error data, and the BasicResponse fields. read takes the same values in the
 * same order. Both use an IdentityCollection shared across the whole call tree, so an object
 * reached twice is written once and comes back as one instance.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a single RatingAnswersResponse and exposes it through getParcel, as ParcelWrapper
 * requires.
 */
public class RatingAnswersResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RatingAnswersResponse>
{

    private RatingAnswersResponse ratingAnswersResponse;
    /**
     * Static creator that Android requires for rebuilding the wrapper from a parcel.
     */
    public static final android.os.Parcelable.Creator<RatingAnswersResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<RatingAnswersResponse$$Parcelable>() {

        @Override
        public RatingAnswersResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts with an empty identity map.
            return new RatingAnswersResponse$$Parcelable(RatingAnswersResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RatingAnswersResponse$$Parcelable[] newArray(int i)
        {
            return new RatingAnswersResponse$$Parcelable[i];
        }

    };

    public RatingAnswersResponse$$Parcelable(RatingAnswersResponse ratinganswersresponse)
    {
        ratingAnswersResponse = ratinganswersresponse;
    }

    @Override
    public int describeContents()
    {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public RatingAnswersResponse getParcel()
    {
        return ratingAnswersResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(ratingAnswersResponse, parcel, i, new IdentityCollection());
    }

    /**
     * When the key read from the parcel is already complete in identityMap, the stored instance is
     * returned. When it is still only reserved, the exception reports a reference cycle.
     */
    public static RatingAnswersResponse read(Parcel parcel, IdentityCollection identityMap)
    {
        int i;
        i = parcel.readInt();
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RatingAnswersResponse)identityMap.get(i);
        }
        // Registers the new empty instance before reading, so nested reads that look it up find an
        // entry.
        int j = identityMap.reserve();
        RatingAnswersResponse ratinganswersresponse = new RatingAnswersResponse();
        identityMap.put(j, ratinganswersresponse);
        // Passes the same identityMap into the Data read, so shared references inside Data resolve
        // against the same keys.
        ratinganswersresponse.mData = RatingAnswersResponse$Data$$Parcelable.read(parcel, identityMap);
        ratinganswersresponse.mErrorData = (new ErrorDataParcelConverter()).fromParcel(parcel);
        ratinganswersresponse.mStatus = parcel.readString();
        ratinganswersresponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
        ratinganswersresponse.mMessage = parcel.readString();
        ratinganswersresponse.mErrorCode = parcel.readString();
        // Storing under the parcel key i lets later references to i return this object.
        identityMap.put(i, ratinganswersresponse);
        return ratinganswersresponse;
    }

    public static void write(RatingAnswersResponse ratinganswersresponse, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A value other than -1 means this object was already written in this pass, so only its
        // key goes out.
        int j = identityMap.getKey(ratinganswersresponse);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // The object is recorded before its fields are written. After that, the order Data,
            // error data, status, provisioning, message, error code must match read.
            parcel.writeInt(identityMap.put(ratinganswersresponse));
            RatingAnswersResponse$Data$$Parcelable.write(ratinganswersresponse.mData, parcel, i, identityMap);
            (new ErrorDataParcelConverter()).toParcel(ratinganswersresponse.mErrorData, parcel);
            parcel.writeString(ratinganswersresponse.mStatus);
            Provisioning$$Parcelable.write(ratinganswersresponse.mProvisioning, parcel, i, identityMap);
            parcel.writeString(ratinganswersresponse.mMessage);
            parcel.writeString(ratinganswersresponse.mErrorCode);
            return;
        }
    }
}
