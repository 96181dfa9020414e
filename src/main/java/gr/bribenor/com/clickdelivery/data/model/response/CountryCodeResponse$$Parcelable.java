/*
 * Packs a CountryCodeResponse into an Android Parcel and rebuilds it from one. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and pass it to the static write and read. Nested
 * wrappers use that same map, so an object reached twice is stored once. The fields go out in a
 * fixed order: data, error data, status, provisioning, message, error code. read must consume them
 * in exactly that order.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CountryCodeResponse$$Parcelable
    implements Parcelable, ParcelWrapper<CountryCodeResponse> {
  /**
   * The wrapped response, set once by the constructor and handed back by getParcel.
   */
  private CountryCodeResponse countryCodeResponse;

  public static final Parcelable.Creator<CountryCodeResponse$$Parcelable> CREATOR = new Parcelable.Creator<CountryCodeResponse$$Parcelable>() {
    @Override
    public CountryCodeResponse$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read gets its own IdentityCollection, so identities from one parcel never
      // resolve against objects from another.
      return new CountryCodeResponse$$Parcelable(CountryCodeResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public CountryCodeResponse$$Parcelable[] newArray(int size) {
      return new CountryCodeResponse$$Parcelable[size];
    }
  };

  public CountryCodeResponse$$Parcelable(CountryCodeResponse response) {
    countryCodeResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(countryCodeResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(CountryCodeResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 when this instance has not yet been written in the current pass; otherwise
    // it gives the identity assigned earlier. For example, a response reached twice is written in
    // full the first time and as a single int the second time.
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      // Already written: refer back to it by identity
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its new identity, which leads the record so that
      // read can recognise later back-references to it.
      parcel.writeInt(identityMap.put(response));
      CountryCodeResponse$Data$$Parcelable.write(response.mData, parcel, flags, identityMap);
      // Error data goes through a converter rather than a wrapper, so it takes no part in identity
      // tracking.
      new ErrorDataParcelConverter().toParcel(response.mErrorData, parcel);
      parcel.writeString(response.mStatus);
      Provisioning$$Parcelable.write(response.mProvisioning, parcel, flags, identityMap);
      parcel.writeString(response.mMessage);
      parcel.writeString(response.mErrorCode);
    }
  }

  /**
   * Mirrors write field by field; reading in any other order would misinterpret every byte that
   * follows.
   */
  public static CountryCodeResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the map is a back-reference, so the instance built earlier in this
    // read is returned instead of a new copy.
    if (identityMap.containsKey(identity)) {
      // A reserved key with no finished object means the stream points at an instance still under
      // construction, which cannot be resolved, so the read aborts.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CountryCodeResponse) identityMap.get(identity);
    }
    int key = identityMap.reserve();

    CountryCodeResponse response;
    response = new CountryCodeResponse();
    // The empty response is stored under a reserved key before its nested fields are read, so
    // nested records that point back to it get this same instance.
    identityMap.put(key, response);
    response.mData = CountryCodeResponse$Data$$Parcelable.read(parcel, identityMap);

    response.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
    response.mStatus = parcel.readString();
    response.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
    response.mMessage = parcel.readString();
    response.mErrorCode = parcel.readString();
    // Also maps the instance under the identity read from the parcel, the number that later
    // back-references in the stream will carry.
    identityMap.put(identity, response);
    return response;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CountryCodeResponse getParcel() {
    return countryCodeResponse;
  }
}
