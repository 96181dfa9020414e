/*
 * Turns a RatingListResponse into a Parcel and back. write emits an identity key, then the nested
 * Data through its own helper, the error data, and the BasicResponse fields. read consumes exactly
 * that sequence. The IdentityCollection passed down lets objects shared within one parcel come
 * back as single instances.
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
 * Wraps one RatingListResponse and gives it back through getParcel.
 */
public class RatingListResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RatingListResponse>
{

    private RatingListResponse ratingListResponse;
    /**
     * Required static creator for rebuilding this wrapper from a parcel.
     */
    public static final android.os.Parcelable.Creator<RatingListResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<RatingListResponse$$Parcelable>() {

        @Override
        public RatingListResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection for each top-level read keeps keys scoped to one parcel.
            return new RatingListResponse$$Parcelable(RatingListResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RatingListResponse$$Parcelable[] newArray(int i)
        {
            return new RatingListResponse$$Parcelable[i];
        }

    };

    public RatingListResponse$$Parcelable(RatingListResponse ratinglistresponse)
    {
        ratingListResponse = ratinglistresponse;
    }

    @Override
    public int describeContents()
    {
        // Returns zero: no file descriptors are written.
        return 0;
    }

    @Override
    public RatingListResponse getParcel()
    {
        return ratingListResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(ratingListResponse, parcel, i, new IdentityCollection());
    }

    /**
     * A completed key returns the existing response. A reserved key means the object is still
     * under construction higher in the call chain, so the exception stops the loop.
     */
    public static RatingListResponse read(Parcel parcel, IdentityCollection identityMap)
    {
        int i;
        i = parcel.readInt();
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RatingListResponse)identityMap.get(i);
        }
        // The empty response is registered before its nested Data is read.
        int j = identityMap.reserve();
        RatingListResponse ratinglistresponse = new RatingListResponse();
        identityMap.put(j, ratinglistresponse);
        // Data is read first because write puts it first, and it shares this identityMap.
        ratinglistresponse.mData = RatingListResponse$Data$$Parcelable.read(parcel, identityMap);
        ratinglistresponse.mErrorData = (new ErrorDataParcelConverter()).fromParcel(parcel);
        ratinglistresponse.mStatus = parcel.readString();
        ratinglistresponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
        ratinglistresponse.mMessage = parcel.readString();
        ratinglistresponse.mErrorCode = parcel.readString();
        // Later references to key i return this instance.
        identityMap.put(i, ratinglistresponse);
        return ratinglistresponse;
    }

    public static void write(RatingListResponse ratinglistresponse, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 from getKey means this response has not been written in this pass. Otherwise only the
        // key is written.
        int j = identityMap.getKey(ratinglistresponse);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // Records the response under a new key, then writes Data, error data, status,
            // provisioning, message and error code in the order read expects.
            parcel.writeInt(identityMap.put(ratinglistresponse));
            RatingListResponse$Data$$Parcelable.write(ratinglistresponse.mData, parcel, i, identityMap);
            (new ErrorDataParcelConverter()).toParcel(ratinglistresponse.mErrorData, parcel);
            parcel.writeString(ratinglistresponse.mStatus);
            Provisioning$$Parcelable.write(ratinglistresponse.mProvisioning, parcel, i, identityMap);
            parcel.writeString(ratinglistresponse.mMessage);
            parcel.writeString(ratinglistresponse.mErrorCode);
            return;
        }
    }
}
