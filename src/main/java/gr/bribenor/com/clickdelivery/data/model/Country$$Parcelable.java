/*
 * Moves a Country through an Android Parcel with the Parceler library. Each record is an int
 * identity key, then the default flag as 1 or 0, then the flag, phone prefix and name strings.
 * Each writeToParcel or createFromParcel call uses a fresh IdentityCollection. A country repeated
 * within one pass is written as its key alone, and read hands back the instance it already built.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Country$$Parcelable
    implements Parcelable, ParcelWrapper<Country>
{

    private Country country$$0;
    public static final android.os.Parcelable.Creator<Country$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Country$$Parcelable>() {


        @Override
        public Country$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Country$$Parcelable(Country$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Country$$Parcelable[] newArray(int i)
        {
            return new Country$$Parcelable[i];
        }

    }
;

    public Country$$Parcelable(Country country)
    {
        country$$0 = country;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(country$$0, parcel, i, new IdentityCollection());
    }

    public static Country read(Parcel parcel, IdentityCollection identityMap)
    {
        int i = parcel.readInt();
        Country country;
        int j;
        if(identityMap.containsKey(i))
        {
            // A key that is reserved but not yet filled marks a country still under construction,
            // which read cannot resolve.
            if(identityMap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Country)identityMap.get(i);
        }
        // The slot is reserved and filled before any field is read, following the same order as
        // the other records in this package.
        j = identityMap.reserve();
        country = new Country();
        identityMap.put(j, country);
        boolean flag;
        // Any value other than 1 reads as false, matching the 1 or 0 that write emits.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        country.isDefault = flag;
        country.countryFlag = parcel.readString();
        country.countryCode = parcel.readString();
        country.countryName = parcel.readString();
        identityMap.put(i, country);
        return country;
    }

    public static void write(Country country, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 means this country has not been written in the current pass.
        int j = identityMap.getKey(country);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        parcel.writeInt(identityMap.put(country));
        int k;
        if(country.isDefault)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        parcel.writeString(country.countryFlag);
        parcel.writeString(country.countryCode);
        parcel.writeString(country.countryName);
    }

    @Override
    public Country getParcel()
    {
        return country$$0;
    }

}
