/*
 * Parcels RatingListResponse.Data, which holds a list of Rating and a RatingsSummary. The list is
 * written before the summary, the reverse of the field declarations, and read must follow the same
 * order. The list is encoded as a size (-1 for null) followed by each Rating through its own
 * helper. The shared IdentityCollection gives a Rating or summary that appears twice a single
 * instance on read.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Rating;
import gr.bribenor.com.clickdelivery.data.model.Rating$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.RatingsSummary$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Pairs a RatingListResponse.Data with its Parceler read and write routines.
 */
public class RatingListResponse$Data$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.response.RatingListResponse.Data>
{

    private gr.bribenor.com.clickdelivery.data.model.response.RatingListResponse.Data ratingListData;
    /**
     * Android calls this creator to rebuild the wrapper; each read starts a new identity map.
     */
    public static final android.os.Parcelable.Creator<RatingListResponse$Data$$Parcelable> CREATOR = new android.os.Parcelable.Creator<RatingListResponse$Data$$Parcelable>() {

        @Override
        public RatingListResponse$Data$$Parcelable createFromParcel(Parcel parcel)
        {
            return new RatingListResponse$Data$$Parcelable(RatingListResponse$Data$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RatingListResponse$Data$$Parcelable[] newArray(int i)
        {
            return new RatingListResponse$Data$$Parcelable[i];
        }

    };

    public RatingListResponse$Data$$Parcelable(gr.bribenor.com.clickdelivery.data.model.response.RatingListResponse.Data data)
    {
        ratingListData = data;
    }

    @Override
    public int describeContents()
    {
        // Zero because no file descriptors are present.
        return 0;
    }

    @Override
    public gr.bribenor.com.clickdelivery.data.model.response.RatingListResponse.Data getParcel()
    {
        return ratingListData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Flags i are forwarded to the nested Rating and summary writes.
        write(ratingListData, parcel, i, new IdentityCollection());
    }

    /**
     * Reads the identity key. A completed entry returns the existing Data, and a reserved one
     * throws for a cycle.
     */
    public static gr.bribenor.com.clickdelivery.data.model.response.RatingListResponse.Data read(Parcel parcel, IdentityCollection identityMap)
    {
        int i;
        i = parcel.readInt();
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.data.model.response.RatingListResponse.Data)identityMap.get(i);
        }
        // Registers the empty Data before its contents are read.
        int j = identityMap.reserve();
        RatingListResponse.Data data = new RatingListResponse.Data();
        identityMap.put(j, data);
        // A negative size marks a null list
        int k = parcel.readInt();
        ArrayList<Rating> arraylist;
        // Worked example: a size of 3 reads three Rating records, 0 yields an empty list, and -1
        // yields null.
        if (k < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList<>(k);
            for (int l = 0; l < k; l++)
            {
                // Rating reads share identityMap, so a repeated Rating key returns the instance
                // built earlier.
                arraylist.add(Rating$$Parcelable.read(parcel, identityMap));
            }

        }
        data.mRatings = arraylist;
        // The summary is read only after every rating, matching write.
        data.mRatingsSummary = RatingsSummary$$Parcelable.read(parcel, identityMap);
        // Stores the finished Data under its parcel key for later references.
        identityMap.put(i, data);
        return data;
    }

    public static void write(RatingListResponse.Data data, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 means this Data is new to the pass. Any other key was written before and is emitted
        // alone.
        int j = identityMap.getKey(data);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        // Records the Data under a new key before writing its list and summary.
        parcel.writeInt(identityMap.put(data));
        ArrayList<Rating> arraylist = data.mRatings;
        if (arraylist == null)
        {
            // -1 lets read restore the list as null rather than empty.
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(arraylist.size());
            // The write runs in the loop's update clause, once per element after hasNext succeeds.
            for (Iterator<Rating> iterator = data.mRatings.iterator(); iterator.hasNext(); Rating$$Parcelable.write(iterator.next(), parcel, i, identityMap));
        }
        // The summary is written last, after the ratings, in the same position read expects.
        RatingsSummary$$Parcelable.write(data.mRatingsSummary, parcel, i, identityMap);
    }
}
