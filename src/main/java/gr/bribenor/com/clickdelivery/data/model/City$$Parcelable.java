/*
 * Carries a City through an Android Parcel using the Parceler library's IdentityCollection.
 * writeToParcel and CREATOR.createFromParcel each start a fresh identity map and pass it to the
 * static write and read. The map is then handed on to Area$$Parcelable for every area, so nested
 * records share one key space. Each record opens with an int key, and a key seen earlier in the
 * same pass stands for the object already handled. read must consume values in exactly the order
 * write emits them.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class City$$Parcelable
    implements Parcelable, ParcelWrapper<City>
{

    private City city$$0;
    public static final android.os.Parcelable.Creator<City$$Parcelable> CREATOR = new android.os.Parcelable.Creator<City$$Parcelable>() {


        @Override
        public City$$Parcelable createFromParcel(Parcel parcel)
        {
            return new City$$Parcelable(City$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public City$$Parcelable[] newArray(int i)
        {
            return new City$$Parcelable[i];
        }

    }
;

    public City$$Parcelable(City city)
    {
        city$$0 = city;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(city$$0, parcel, i, new IdentityCollection());
    }

    /**
     * The leading int is the record's key. A key that exists but is still only reserved belongs to
     * an object being built further up this same read, so the loop cannot be resolved and an
     * exception is thrown. A filled key returns the earlier instance.
     */
    public static City read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        Object list;
        City city;
        int j;
        if(identityMap.containsKey(i))
        {
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (City)identityMap.get(i);
        }
        // Reserving and filling a slot before the areas are read lets a nested record that points
        // back to this city find it.
        j = identityMap.reserve();
        city = new City();
        identityMap.put(j, city);
        j = parcel.readInt();
        // A count of -1 stands for a null list, so null and empty both survive. A count of 2 reads
        // back as a two-element list, and 0 reads back as an empty one.
        if(j < 0)
            list = null;
        else
        {
            list = new ArrayList(j);
            for(int k = 0; k < j; k++)
                ((List) (list)).add(Area$$Parcelable.read(parcel, identityMap));

        }
        city.mAreas = ((List) (list));
        city.mName = parcel.readString();
        // The city is also registered under the key read from the parcel, so later references to
        // that key resolve to it.
        identityMap.put(i, city);
        return city;
    }

    public static void write(City city, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey gives -1 for a city not yet written in this pass. Otherwise only its key is
        // written.
        int j = identityMap.getKey(city);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(city));
        if(city.mAreas == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(city.mAreas.size());
            Iterator iterator = city.mAreas.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Area area = (Area)iterator.next();
                Area$$Parcelable.write(area, parcel, i, identityMap);
            } while(true);
        }
        parcel.writeString(city.mName);
    }

    @Override
    public City getParcel()
    {
        return city$$0;
    }

}
