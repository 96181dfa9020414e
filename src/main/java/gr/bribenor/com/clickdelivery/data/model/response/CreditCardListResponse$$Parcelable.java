/*
 * Packs a CreditCardListResponse into a Parcel and rebuilds it. Unlike the other responses, its
 * data is a list written inline rather than through a Data wrapper. The static write and read
 * share one IdentityCollection with CreditCard$$Parcelable and Provisioning$$Parcelable. A card or
 * provisioning object reached twice is therefore written in full once and referenced by identity
 * after that. The order is identity, card count, cards, error data, status, provisioning, message,
 * error code, and read follows the same order.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.CreditCard;
import gr.bribenor.com.clickdelivery.data.model.CreditCard$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CreditCardListResponse$$Parcelable
    implements Parcelable, ParcelWrapper<CreditCardListResponse> {
  /**
   * The response this wrapper carries, returned as-is by getParcel.
   */
  private CreditCardListResponse creditCardListResponse;

  public static final Parcelable.Creator<CreditCardListResponse$$Parcelable> CREATOR = new Parcelable.Creator<CreditCardListResponse$$Parcelable>() {
    @Override
    public CreditCardListResponse$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per top-level read keeps identities scoped to this one parcel.
      return new CreditCardListResponse$$Parcelable(CreditCardListResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public CreditCardListResponse$$Parcelable[] newArray(int size) {
      return new CreditCardListResponse$$Parcelable[size];
    }
  };

  public CreditCardListResponse$$Parcelable(CreditCardListResponse response) {
    creditCardListResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(creditCardListResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(CreditCardListResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means the response is new to this pass; any other value is written alone and
    // tells read to reuse the earlier instance.
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      // Already written: refer back to it by identity
      parcel.writeInt(identity);
    } else {
      // put assigns the identity that leads the record, so later back-references can point to this
      // response.
      parcel.writeInt(identityMap.put(response));
      // -1 marks a null card list and 0 marks an empty one, so read restores the same distinction.
      if (response.mCreditCards == null) {
        parcel.writeInt(-1);
      } else {
        // For three cards the list section is 3 followed by three card records, each either a full
        // record or a back-reference identity.
        parcel.writeInt(response.mCreditCards.size());
        for (CreditCard creditCard : response.mCreditCards) {
          CreditCard$$Parcelable.write(creditCard, parcel, flags, identityMap);
        }
      }
      // Error data is written by a converter outside identity tracking, so every response carries
      // its own copy.
      new ErrorDataParcelConverter().toParcel(response.mErrorData, parcel);
      parcel.writeString(response.mStatus);
      Provisioning$$Parcelable.write(response.mProvisioning, parcel, flags, identityMap);
      parcel.writeString(response.mMessage);
      parcel.writeString(response.mErrorCode);
    }
  }

  /**
   * Must consume the stream in the same order write produced it, or every later field is misread.
   */
  public static CreditCardListResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity is an instance still being built, so a reference to it cannot be
      // satisfied and the read stops.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CreditCardListResponse) identityMap.get(identity);
    }
    int key = identityMap.reserve();

    CreditCardListResponse response;
    response = new CreditCardListResponse();
    // Stored under a reserved key before the cards are read, so a nested record that points back
    // to this response resolves to it.
    identityMap.put(key, response);
    int size = parcel.readInt();
    List<CreditCard> list;
    // Any negative count, including the -1 marker, restores a null list.
    if (size < 0) {
      list = null;
    } else {
      // Sized to the count read, for example 3 for the three card records that follow.
      list = new ArrayList<CreditCard>(size);
      for (int i = 0; i < size; i++) {
        CreditCard creditCard;
        creditCard = CreditCard$$Parcelable.read(parcel, identityMap);
        list.add(creditCard);
      }
    }
    response.mCreditCards = list;
    response.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
    response.mStatus = parcel.readString();
    response.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
    response.mMessage = parcel.readString();
    response.mErrorCode = parcel.readString();
    // Maps the instance under the identity from the stream so later back-references find it.
    identityMap.put(identity, response);
    return response;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CreditCardListResponse getParcel() {
    return creditCardListResponse;
  }
}
