/*
 * Packs the Data part of a CountryCodeResponse, which holds only the country list, into a Parcel
 * and rebuilds it. CountryCodeResponse$$Parcelable calls the static write and read with its shared
 * IdentityCollection. writeToParcel and CREATOR start a fresh map for standalone use. Each country
 * is passed to Country$$Parcelable with the same map, so a Country that appears twice is written
 * once and read back as one shared instance.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Country;
import gr.bribenor.com.clickdelivery.data.model.Country$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CountryCodeResponse$Data$$Parcelable
    implements Parcelable, ParcelWrapper<CountryCodeResponse.Data> {
  private CountryCodeResponse.Data data;

  public static final Parcelable.Creator<CountryCodeResponse$Data$$Parcelable> CREATOR = new Parcelable.Creator<CountryCodeResponse$Data$$Parcelable>() {
    @Override
    public CountryCodeResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
      return new CountryCodeResponse$Data$$Parcelable(CountryCodeResponse$Data$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public CountryCodeResponse$Data$$Parcelable[] newArray(int size) {
      return new CountryCodeResponse$Data$$Parcelable[size];
    }
  };

  public CountryCodeResponse$Data$$Parcelable(CountryCodeResponse.Data value) {
    data = value;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(data, parcel, flags, new IdentityCollection());
  }

  public static void write(CountryCodeResponse.Data value, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(value);
    // -1 means this Data has not been written yet in this pass; any other value is written alone
    // as a back-reference.
    if (identity != -1) {
      // Already written: refer back to it by identity
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(value));
      // A null list is written as count -1 and an empty list as 0, so read can tell them apart:
      // null comes back as null, and empty comes back as an empty ArrayList.
      if (value.mCountryList == null) {
        parcel.writeInt(-1);
      } else {
        // The count comes before the elements. For two countries the record is identity, 2, then
        // the two country records.
        parcel.writeInt(value.mCountryList.size());
        for (Country country : value.mCountryList) {
          Country$$Parcelable.write(country, parcel, flags, identityMap);
        }
      }
    }
  }

  public static CountryCodeResponse.Data read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the instance already built; if that identity is only reserved, the
    // reference is circular and cannot be resolved.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CountryCodeResponse.Data) identityMap.get(identity);
    }
    int key = identityMap.reserve();

    CountryCodeResponse.Data value;
    value = new CountryCodeResponse.Data();
    // Registered before the list is read, so a country record that refers back to this Data
    // receives the same object.
    identityMap.put(key, value);
    int size = parcel.readInt();
    List<Country> list;
    // Any negative count, not only -1, yields a null list.
    if (size < 0) {
      list = null;
    } else {
      // Capacity is taken from the count read; for example, 2 gives room for exactly the two
      // country records that follow.
      list = new ArrayList<Country>(size);
      for (int i = 0; i < size; i++) {
        Country country;
        country = Country$$Parcelable.read(parcel, identityMap);
        list.add(country);
      }
    }
    value.mCountryList = list;
    // Maps the finished Data under the identity from the stream for later back-references.
    identityMap.put(identity, value);
    return value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CountryCodeResponse.Data getParcel() {
    return data;
  }
}
