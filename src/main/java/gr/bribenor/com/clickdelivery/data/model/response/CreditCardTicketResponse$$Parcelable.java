/*
 * Packs a CreditCardTicketResponse into a Parcel and rebuilds it. The nested Data, which holds
 * only the ticket URL, is passed to CreditCardTicketResponse$Data$$Parcelable with the same
 * IdentityCollection. Provisioning is handled the same way. The fields go out as data, error data,
 * status, provisioning, message, error code, and read takes them back in that exact order.
 * writeToParcel and CREATOR each begin a new identity map for a top-level parcel.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CreditCardTicketResponse$$Parcelable
    implements Parcelable, ParcelWrapper<CreditCardTicketResponse> {
  /**
   * The response held by this wrapper, exposed through getParcel.
   */
  private CreditCardTicketResponse creditCardTicketResponse;

  public static final Parcelable.Creator<CreditCardTicketResponse$$Parcelable> CREATOR = new Parcelable.Creator<CreditCardTicketResponse$$Parcelable>() {
    @Override
    public CreditCardTicketResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new CreditCardTicketResponse$$Parcelable(CreditCardTicketResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public CreditCardTicketResponse$$Parcelable[] newArray(int size) {
      return new CreditCardTicketResponse$$Parcelable[size];
    }
  };

  public CreditCardTicketResponse$$Parcelable(CreditCardTicketResponse response) {
    creditCardTicketResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(creditCardTicketResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(CreditCardTicketResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written in this pass; otherwise only that earlier
    // identity is written.
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      // Already written: refer back to it by identity
      parcel.writeInt(identity);
    } else {
      // The new identity leads the record so that read can tell a full record from a
      // back-reference.
      parcel.writeInt(identityMap.put(response));
      CreditCardTicketResponse$Data$$Parcelable.write(response.mData, parcel, flags, identityMap);
      // The converter writes error data directly, without identity tracking.
      new ErrorDataParcelConverter().toParcel(response.mErrorData, parcel);
      parcel.writeString(response.mStatus);
      Provisioning$$Parcelable.write(response.mProvisioning, parcel, flags, identityMap);
      parcel.writeString(response.mMessage);
      parcel.writeString(response.mErrorCode);
    }
  }

  /**
   * Reads fields in the order write emits them; changing one without the other breaks every later
   * field.
   */
  public static CreditCardTicketResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity means the object was already built in this read and is returned as the same
    // instance.
    if (identityMap.containsKey(identity)) {
      // A key that is reserved but not yet filled points to an unfinished instance, so the read
      // fails.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CreditCardTicketResponse) identityMap.get(identity);
    }
    int key = identityMap.reserve();

    CreditCardTicketResponse response;
    response = new CreditCardTicketResponse();
    // Registered before nested reads, so Data or Provisioning records that refer back to this
    // response get this object.
    identityMap.put(key, response);
    response.mData = CreditCardTicketResponse$Data$$Parcelable.read(parcel, identityMap);

    response.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
    response.mStatus = parcel.readString();
    response.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
    response.mMessage = parcel.readString();
    response.mErrorCode = parcel.readString();
    // Maps the instance under the identity from the parcel, which later back-references use.
    identityMap.put(identity, response);
    return response;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CreditCardTicketResponse getParcel() {
    return creditCardTicketResponse;
  }

}
