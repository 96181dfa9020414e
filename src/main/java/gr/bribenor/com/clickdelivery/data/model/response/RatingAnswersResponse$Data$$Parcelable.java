/*
 * Parcels the Data held by RatingAnswersResponse. It carries three nullable string lists, written
 * in the order very good, average, good. That order is set by read and write, not by the field
 * declarations, and both methods must keep it. Each list is written as a length, with -1 for null,
 * followed by that many strings. The usual identity-key prefix lets a Data shared within one
 * parcel come back as a single instance.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wrapper that pairs a RatingAnswersResponse.Data with its Parceler read and write routines.
 */
public class RatingAnswersResponse$Data$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.response.RatingAnswersResponse.Data>
{

    private gr.bribenor.com.clickdelivery.data.model.response.RatingAnswersResponse.Data ratingAnswersData;
    /**
     * Android rebuilds the wrapper from a parcel through this creator.
     */
    public static final android.os.Parcelable.Creator<RatingAnswersResponse$Data$$Parcelable> CREATOR = new android.os.Parcelable.Creator<RatingAnswersResponse$Data$$Parcelable>() {

        @Override
        public RatingAnswersResponse$Data$$Parcelable createFromParcel(Parcel parcel)
        {
            return new RatingAnswersResponse$Data$$Parcelable(RatingAnswersResponse$Data$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RatingAnswersResponse$Data$$Parcelable[] newArray(int i)
        {
            return new RatingAnswersResponse$Data$$Parcelable[i];
        }

    };

    public RatingAnswersResponse$Data$$Parcelable(gr.bribenor.com.clickdelivery.data.model.response.RatingAnswersResponse.Data data)
    {
        ratingAnswersData = data;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public gr.bribenor.com.clickdelivery.data.model.response.RatingAnswersResponse.Data getParcel()
    {
        return ratingAnswersData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(ratingAnswersData, parcel, i, new IdentityCollection());
    }

    /**
     * Reads the identity key first. A completed key returns the existing Data, and a key that is
     * still reserved signals a cycle and throws.
     */
    public static gr.bribenor.com.clickdelivery.data.model.response.RatingAnswersResponse.Data read(Parcel parcel, IdentityCollection identityMap)
    {
        int i;
        i = parcel.readInt();
        if (identityMap.containsKey(i))
        {
            if (identityMap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.data.model.response.RatingAnswersResponse.Data)identityMap.get(i);
        }
        // The empty Data is registered before its lists are read.
        int j = identityMap.reserve();
        RatingAnswersResponse.Data data = new RatingAnswersResponse.Data();
        identityMap.put(j, data);
        // A negative size marks a null list
        int veryGoodSize;
        ArrayList<String> veryGood;
        // Worked example: the parcel holds 2, "x", "y", giving a list of two strings. The value -1
        // gives null. The value 0 gives an empty, non-null list, so null and empty are kept apart.
        if ((veryGoodSize = parcel.readInt()) < 0)
        {
            veryGood = null;
        } else
        {
            veryGood = new ArrayList<>(veryGoodSize);
            for (int index = 0; index < veryGoodSize; index++)
            {
                veryGood.add(parcel.readString());
            }
        }
        // The very-good list is read first because write emits it first.
        data.mVeryGood = veryGood;
        int averageSize;
        ArrayList<String> average;
        // The average list comes second.
        if ((averageSize = parcel.readInt()) < 0)
        {
            average = null;
        } else
        {
            average = new ArrayList<>(averageSize);
            for (int index = 0; index < averageSize; index++)
            {
                average.add(parcel.readString());
            }
        }
        data.mAverage = average;
        int goodSize;
        ArrayList<String> good;
        // The good list is read last.
        if ((goodSize = parcel.readInt()) < 0)
        {
            good = null;
        } else
        {
            good = new ArrayList<>(goodSize);
            for (int index = 0; index < goodSize; index++)
            {
                good.add(parcel.readString());
            }
        }
        data.mGood = good;
        // Storing the completed Data under the parcel's key lets later references to that key
        // return this same instance.
        identityMap.put(i, data);
        return data;
    }

    /**
     * getKey returns -1 for Data not yet written in this pass. Otherwise only the earlier key is
     * written.
     */
    public static void write(RatingAnswersResponse.Data data, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(data);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // Records the Data under a new key before writing its lists.
            parcel.writeInt(identityMap.put(data));
            List<String> veryGood = data.mVeryGood;
            if (veryGood == null)
            {
                // -1 marks a null list so read can restore null instead of an empty list.
                parcel.writeInt(-1);
            } else
            {
                // The size is written before the elements so read knows how many strings to
                // consume. For ["a","b"], the parcel gets 2, "a", "b".
                parcel.writeInt(veryGood.size());
                Iterator<String> veryGoodIterator = data.mVeryGood.iterator();
                // The loop ends only when the iterator runs out, so every element is written and
                // the count matches the size written above.
                do
                {
                    if (!veryGoodIterator.hasNext())
                    {
                        break;
                    }
                    String value = veryGoodIterator.next();
                    parcel.writeString(value);
                } while (true);
            }
            List<String> average = data.mAverage;
            if (average == null)
            {
                // Same null marker for the average list.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(average.size());
                Iterator<String> averageIterator = data.mAverage.iterator();
                do
                {
                    if (!averageIterator.hasNext())
                    {
                        break;
                    }
                    String value = averageIterator.next();
                    parcel.writeString(value);
                } while (true);
            }
            List<String> good = data.mGood;
            if (good == null)
            {
                // Same null marker for the good list, the last value written for this Data.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(good.size());
                // Writes each good string in iteration order, which read restores by index.
                for (Iterator<String> goodIterator = data.mGood.iterator(); goodIterator.hasNext();)
                {
                    String value = goodIterator.next();
                    parcel.writeString(value);
                }

            }
        }
    }
}
