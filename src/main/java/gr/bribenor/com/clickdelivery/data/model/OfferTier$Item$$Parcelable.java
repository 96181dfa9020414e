/*
 * Writes an OfferTier.Item to a Parcel and reads it back, either standalone or nested inside a
 * tier's record using the tier's IdentityCollection. Each record is an identity id followed by
 * code and name.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferTier$Item$$Parcelable
    implements Parcelable, ParcelWrapper<OfferTier.Item> {
  private OfferTier.Item item;

  public OfferTier$Item$$Parcelable(OfferTier.Item item) {
    this.item = item;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    OfferTier.Item wrapped = item;
    write(wrapped, parcel, flags, new IdentityCollection());
  }

  public static void write(OfferTier.Item item, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this item has not been written in the current pass; otherwise only its earlier id
    // is written, so the same item object listed twice is read back as one instance.
    int identity = identityMap.getKey(item);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(item));
      parcel.writeString(item.mCode);
      parcel.writeString(item.mName);
    }
  }

  @Override
  public OfferTier.Item getParcel() {
    return item;
  }

  public static final Parcelable.Creator<OfferTier$Item$$Parcelable> CREATOR = new Parcelable.Creator<OfferTier$Item$$Parcelable>() {
    @Override
    public OfferTier$Item$$Parcelable createFromParcel(Parcel parcel) {
      return new OfferTier$Item$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public OfferTier$Item$$Parcelable[] newArray(int size) {
      return new OfferTier$Item$$Parcelable[size];
    }
  };

  public static OfferTier.Item read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known id returns the already-built item, and a reserved-only id means it is still
    // mid-construction, so the loop is reported by an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OfferTier.Item) identityMap.get(identity);
    }
    // The empty item is stored under a reserved key first, matching the other readers, then filled
    // and stored again under the id read from the parcel.
    int key = identityMap.reserve();
    OfferTier.Item item = new OfferTier.Item();
    identityMap.put(key, item);
    item.mCode = parcel.readString();
    item.mName = parcel.readString();
    identityMap.put(identity, item);
    return item;
  }
}
