/*
 * Packs the Data of a CreditCardTicketResponse, which holds a single ticket URL string, into a
 * Parcel and rebuilds it. The static write and read are shared with
 * CreditCardTicketResponse$$Parcelable through its IdentityCollection. writeToParcel and CREATOR
 * start their own map for standalone use. The record is the identity int followed by the string,
 * or just the identity when this Data was already written.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CreditCardTicketResponse$Data$$Parcelable
    implements Parcelable, ParcelWrapper<CreditCardTicketResponse.Data> {
  private CreditCardTicketResponse.Data data;

  public static final Parcelable.Creator<CreditCardTicketResponse$Data$$Parcelable> CREATOR = new Parcelable.Creator<CreditCardTicketResponse$Data$$Parcelable>() {
    @Override
    public CreditCardTicketResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
      return new CreditCardTicketResponse$Data$$Parcelable(CreditCardTicketResponse$Data$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public CreditCardTicketResponse$Data$$Parcelable[] newArray(int size) {
      return new CreditCardTicketResponse$Data$$Parcelable[size];
    }
  };

  public CreditCardTicketResponse$Data$$Parcelable(CreditCardTicketResponse.Data value) {
    data = value;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(data, parcel, flags, new IdentityCollection());
  }

  public static void write(CreditCardTicketResponse.Data value, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written in this pass; any other identity is written alone as a
    // back-reference.
    int identity = identityMap.getKey(value);
    if (identity != -1) {
      // Already written: refer back to it by identity
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(value));
      // The only field; writeString also carries a null URL, which readString restores as null.
      parcel.writeString(value.mTicketUrl);
    }
  }

  public static CreditCardTicketResponse.Data read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the map returns the instance built earlier, unless it is only
    // reserved, which means the reference loops back to an unfinished object.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CreditCardTicketResponse.Data) identityMap.get(identity);
    }
    int key = identityMap.reserve();

    CreditCardTicketResponse.Data value;
    value = new CreditCardTicketResponse.Data();
    // Stored under a reserved key before its field is read, in the same order the other readers
    // use.
    identityMap.put(key, value);
    value.mTicketUrl = parcel.readString();
    // Also mapped under the identity from the stream, for later back-references.
    identityMap.put(identity, value);
    return value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CreditCardTicketResponse.Data getParcel() {
    return data;
  }

}
