/*
 * Converts a PayPalAccount to and from an Android Parcel via Parceler's IdentityCollection,
 * writing an int key before the fields so that a repeated instance is stored once. mIsVault is
 * parceled along with the other fields.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PayPalAccount$$Parcelable
    implements Parcelable, ParcelWrapper<PayPalAccount>
{

  private PayPalAccount payPalAccount;

  public static final Creator<PayPalAccount$$Parcelable> CREATOR = new Creator<PayPalAccount$$Parcelable>() {


    @Override
    public PayPalAccount$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection for each parcel keeps keys local to it.
      return new PayPalAccount$$Parcelable(gr.bribenor.com.clickdelivery.data.model.PayPalAccount$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public PayPalAccount$$Parcelable[] newArray(int size) {
      return new PayPalAccount$$Parcelable[size];
    }
  };
  
  public PayPalAccount$$Parcelable(PayPalAccount wrapped) {
    payPalAccount = wrapped;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    gr.bribenor.com.clickdelivery.data.model.PayPalAccount$$Parcelable.write(payPalAccount, parcel, flags, new IdentityCollection());
  }

  public static void write(PayPalAccount source, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(source);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      // Fields go out as email, hashcode, vault flag, active flag and id. read must consume the
      // same sequence, or values of matching type land in the wrong fields with no error.
      parcel .writeInt(identityMap.put(source));
      parcel .writeString(source.mEmail);
      parcel .writeString(source.mHashcode);
      // Flags go out as 1 or 0 and are read back as true only for 1.
      parcel .writeInt(source.mIsVault ? 1 : 0);
      parcel .writeInt(source.mIsActive ? 1 : 0);
      parcel .writeString(source.mId);
    }
  }

  public static PayPalAccount read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means that object's construction has not finished, so a reference loop
      // stops reading.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PayPalAccount) identityMap.get(identity);
    }
    PayPalAccount result;
    int reservation = identityMap.reserve();
    PayPalAccount created = new PayPalAccount();
    // The new object is reserved and stored before its fields are read, as in the other
    // converters, though with only strings and flags here no nested read can refer back to it.
    identityMap.put(reservation, created);
    created.mEmail = parcel .readString();
    created.mHashcode = parcel .readString();
    created.mIsVault = parcel .readInt() == 1;
    created.mIsActive = parcel .readInt() == 1;
    created.mId = parcel .readString();
    result = created;
    // The key from the parcel maps to the finished object for later back-references.
    identityMap.put(identity, result);
    return result;
  }

  @Override
  public PayPalAccount getParcel() {
    return payPalAccount;
  }
}
