/*
 * Serializes an OfferTier into a Parcel and back, delegating each Item to the Item wrapper with
 * the same IdentityCollection so shared items stay shared. The record is id, item count and item
 * records, offer line, title and quantity, and read consumes them in exactly that order.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferTier$$Parcelable
    implements Parcelable, ParcelWrapper<OfferTier> {
  private OfferTier offerTier;

  public OfferTier$$Parcelable(OfferTier offerTier) {
    this.offerTier = offerTier;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    OfferTier wrapped = offerTier;
    write(wrapped, parcel, flags, new IdentityCollection());
  }

  public static void write(OfferTier offerTier, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A value other than -1 means this tier was already written in this pass, so only that id goes
    // out.
    int identity = identityMap.getKey(offerTier);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(offerTier));
      // Count -1 encodes a null item list and reads back as null; 0 reads back as an empty list.
      if (offerTier.mItems == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(offerTier.mItems.size());
        for (OfferTier.Item item : offerTier.mItems) {
          OfferTier$Item$$Parcelable.write(item, parcel, flags, identityMap);
        }
      }
      // The offer line is written as a long, and read takes it back with readLong.
      parcel.writeLong(offerTier.mOfferLine);
      parcel.writeString(offerTier.mTitle);
      parcel.writeInt(offerTier.mQuantity);
    }
  }

  @Override
  public OfferTier getParcel() {
    return offerTier;
  }

  public static final Parcelable.Creator<OfferTier$$Parcelable> CREATOR = new Parcelable.Creator<OfferTier$$Parcelable>() {
    @Override
    public OfferTier$$Parcelable createFromParcel(Parcel parcel) {
      return new OfferTier$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public OfferTier$$Parcelable[] newArray(int size) {
      return new OfferTier$$Parcelable[size];
    }
  };

  public static OfferTier read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A repeated id returns the existing tier; a merely reserved one signals an instance loop and
    // throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (OfferTier) identityMap.get(identity);
    }
    // The tier is registered before its items are read, so nested reads that refer back to it get
    // this object.
    int key = identityMap.reserve();
    OfferTier offerTier = new OfferTier();
    identityMap.put(key, offerTier);
    int count = parcel.readInt();
    ArrayList<OfferTier.Item> list = null;
    if (count >= 0) {
      list = new ArrayList<OfferTier.Item>(count);
      for (int i = 0; i < count; i++) {
        list.add(OfferTier$Item$$Parcelable.read(parcel, identityMap));
      }
    }
    offerTier.mItems = list;
    offerTier.mOfferLine = parcel.readLong();
    offerTier.mTitle = parcel.readString();
    offerTier.mQuantity = parcel.readInt();
    identityMap.put(identity, offerTier);
    return offerTier;
  }
}
