/*
 * Packs an ExitPollResponse into a Parcel and rebuilds it. The single ExitPoll it carries goes
 * through ExitPoll$$Parcelable, and provisioning through Provisioning$$Parcelable, both sharing
 * one IdentityCollection. An object reached twice is therefore written in full once and referenced
 * by identity after that. The fields go out as exit poll, error data, status, provisioning,
 * message, error code, and read consumes them in that exact order.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.ExitPoll$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExitPollResponse$$Parcelable
    implements Parcelable, ParcelWrapper<ExitPollResponse> {
  /**
   * The response this wrapper holds, returned unchanged by getParcel.
   */
  private ExitPollResponse exitPollResponse;

  public static final Parcelable.Creator<ExitPollResponse$$Parcelable> CREATOR = new Parcelable.Creator<ExitPollResponse$$Parcelable>() {
    @Override
    public ExitPollResponse$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per top-level read keeps identities local to this parcel.
      return new ExitPollResponse$$Parcelable(ExitPollResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ExitPollResponse$$Parcelable[] newArray(int size) {
      return new ExitPollResponse$$Parcelable[size];
    }
  };

  public ExitPollResponse$$Parcelable(ExitPollResponse response) {
    exitPollResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(exitPollResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(ExitPollResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the response has not been written in this pass; otherwise only its earlier identity
    // is emitted.
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      // Already written: refer back to it by identity
      parcel.writeInt(identity);
    } else {
      // put assigns the identity that heads this record and lets later references point back to
      // it.
      parcel.writeInt(identityMap.put(response));
      ExitPoll$$Parcelable.write(response.mExitPoll, parcel, flags, identityMap);
      // Error data is written by a converter with no identity tracking.
      new ErrorDataParcelConverter().toParcel(response.mErrorData, parcel);
      parcel.writeString(response.mStatus);
      Provisioning$$Parcelable.write(response.mProvisioning, parcel, flags, identityMap);
      parcel.writeString(response.mMessage);
      parcel.writeString(response.mErrorCode);
    }
  }

  /**
   * Mirrors write field for field; any change to one order must be made in the other.
   */
  public static ExitPollResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the instance already built in this read; a reserved one means a
    // loop back to an unfinished instance, so reading stops.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ExitPollResponse) identityMap.get(identity);
    }
    int key = identityMap.reserve();

    ExitPollResponse response;
    response = new ExitPollResponse();
    // Registered before the nested reads, so an ExitPoll or Provisioning record that refers back
    // to this response receives this object.
    identityMap.put(key, response);
    response.mExitPoll = ExitPoll$$Parcelable.read(parcel, identityMap);

    response.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
    response.mStatus = parcel.readString();
    response.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
    response.mMessage = parcel.readString();
    response.mErrorCode = parcel.readString();
    // Maps the instance under the stream's identity for later back-references.
    identityMap.put(identity, response);
    return response;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ExitPollResponse getParcel() {
    return exitPollResponse;
  }
}
