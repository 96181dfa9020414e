/*
 * Converts a RatingExtendedListResponse to and from a Parcel. The ratings list goes first, as a
 * size (-1 for null) followed by each RatingExtended written through its own Parcelable helper.
 * The error data and the BasicResponse fields follow. A single IdentityCollection is threaded
 * through every nested call, so a RatingExtended that appears twice in the list is written once
 * and read back as the same instance.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.RatingExtended;
import gr.bribenor.com.clickdelivery.data.model.RatingExtended$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one RatingExtendedListResponse and returns it from getParcel.
 */
public class RatingExtendedListResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RatingExtendedListResponse>
{

    private RatingExtendedListResponse ratingExtendedListResponse;
    /**
     * Creator that Android uses to rebuild this wrapper; each call starts a new identity map.
     */
    public static final android.os.Parcelable.Creator<RatingExtendedListResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<RatingExtendedListResponse$$Parcelable>() {

        @Override
        public RatingExtendedListResponse$$Parcelable createFromParcel(Parcel parcel)
        {
            return new RatingExtendedListResponse$$Parcelable(RatingExtendedListResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RatingExtendedListResponse$$Parcelable[] newArray(int i)
        {
            return new RatingExtendedListResponse$$Parcelable[i];
        }

    };

    public RatingExtendedListResponse$$Parcelable(RatingExtendedListResponse ratingextendedlistresponse)
    {
        ratingExtendedListResponse = ratingextendedlistresponse;
    }

    @Override
    public int describeContents()
    {
        // Zero because the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public RatingExtendedListResponse getParcel()
    {
        return ratingExtendedListResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh IdentityCollection per writeToParcel means references are deduplicated only
        // within this one parcel.
        write(ratingExtendedListResponse, parcel, i, new IdentityCollection());
    }

    /**
     * The first int is the identity key. A completed entry returns the already-built object, and a
     * reserved one means a cycle and throws.
     */
    public static RatingExtendedListResponse read(Parcel parcel, IdentityCollection identityMap)
    {
        int i;
        i = parcel.readInt();
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RatingExtendedListResponse)identityMap.get(i);
        }
        // Reserves a slot and stores the empty response in it before reading the list.
        int j = identityMap.reserve();
        RatingExtendedListResponse ratingextendedlistresponse = new RatingExtendedListResponse();
        identityMap.put(j, ratingextendedlistresponse);
        // A negative size marks a null list
        int k = parcel.readInt();
        ArrayList<RatingExtended> arraylist;
        // A size of 0 gives an empty list, and any negative size gives null.
        if (k < 0)
        {
            arraylist = null;
        } else
        {
            // The list is presized to k, and exactly k RatingExtended entries are read.
            arraylist = new ArrayList<>(k);
            for (int l = 0; l < k; l++)
            {
                // Each element goes through RatingExtended$$Parcelable.read with the shared map,
                // so a repeated key returns the instance already built earlier in this parcel.
                arraylist.add(RatingExtended$$Parcelable.read(parcel, identityMap));
            }

        }
        ratingextendedlistresponse.mRatings = arraylist;
        // The error data is read right after the list, matching its position in write.
        ratingextendedlistresponse.mErrorData = (new ErrorDataParcelConverter()).fromParcel(parcel);
        ratingextendedlistresponse.mStatus = parcel.readString();
        ratingextendedlistresponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
        ratingextendedlistresponse.mMessage = parcel.readString();
        ratingextendedlistresponse.mErrorCode = parcel.readString();
        // Storing the result under key i makes later references to that key resolve to this
        // object.
        identityMap.put(i, ratingextendedlistresponse);
        return ratingextendedlistresponse;
    }

    /**
     * A key other than -1 means the object was written before in this pass, so only that key is
     * emitted.
     */
    public static void write(RatingExtendedListResponse ratingextendedlistresponse, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(ratingextendedlistresponse);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        // Registers the object under a new key before its fields go out.
        parcel.writeInt(identityMap.put(ratingextendedlistresponse));
        List<RatingExtended> list = ratingextendedlistresponse.mRatings;
        if (list == null)
        {
            // -1 tells read to restore a null list.
            parcel.writeInt(-1);
        } else
        {
            // Worked example: two ratings give 2 followed by two nested RatingExtended records,
            // each starting with its own identity key.
            parcel.writeInt(list.size());
            // The write happens in the loop's update clause, so each element is written once after
            // hasNext confirms there is one.
            for (Iterator<RatingExtended> iterator = ratingextendedlistresponse.mRatings.iterator(); iterator.hasNext(); RatingExtended$$Parcelable.write(iterator.next(), parcel, i, identityMap));
        }
        (new ErrorDataParcelConverter()).toParcel(ratingextendedlistresponse.mErrorData, parcel);
        // The BasicResponse fields follow the error data in the same order read expects: status,
        // provisioning, message, error code.
        parcel.writeString(ratingextendedlistresponse.mStatus);
        Provisioning$$Parcelable.write(ratingextendedlistresponse.mProvisioning, parcel, i, identityMap);
        parcel.writeString(ratingextendedlistresponse.mMessage);
        parcel.writeString(ratingextendedlistresponse.mErrorCode);
        return;
    }
}
