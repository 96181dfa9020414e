/*
 * Serializes an Offer into a Parcel and back, sharing one IdentityCollection through the nested
 * tier, tier item and badge writers. The record is id, price, tier count and tier records, offer
 * id, badge record, title, description, tag, then transport method count and strings. write and
 * read must follow that sequence exactly.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Offer$$Parcelable
    implements Parcelable, ParcelWrapper<Offer> {
  private Offer offer;

  public Offer$$Parcelable(Offer offer) {
    this.offer = offer;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Offer wrapped = offer;
    write(wrapped, parcel, flags, new IdentityCollection());
  }

  public static void write(Offer offer, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks an offer not yet written in this pass; otherwise only its earlier id is written.
    int identity = identityMap.getKey(offer);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(offer));
      parcel.writeDouble(offer.mPrice);
      // Count -1 stands for a null list and 0 for an empty one; read rebuilds null and an empty
      // ArrayList respectively.
      if (offer.mTiers == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(offer.mTiers.size());
        for (OfferTier offerTier : offer.mTiers) {
          OfferTier$$Parcelable.write(offerTier, parcel, flags, identityMap);
        }
      }
      parcel.writeLong(offer.mId);
      // The badge record sits between the offer id and the title, so read must call the Badge
      // reader at that same point.
      Badge$$Parcelable.write(offer.mBadge, parcel, flags, identityMap);
      parcel.writeString(offer.mTitle);
      parcel.writeString(offer.mDescription);
      parcel.writeString(offer.mTag);
      // Transport methods follow the same count rule; for example, two methods write 2 followed by
      // two strings.
      if (offer.transportMethods == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(offer.transportMethods.size());
        for (String transportMethod : offer.transportMethods) {
          parcel.writeString(transportMethod);
        }
      }
    }
  }

  @Override
  public Offer getParcel() {
    return offer;
  }

  public static final Parcelable.Creator<Offer$$Parcelable> CREATOR = new Parcelable.Creator<Offer$$Parcelable>() {
    @Override
    public Offer$$Parcelable createFromParcel(Parcel parcel) {
      return new Offer$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Offer$$Parcelable[] newArray(int size) {
      return new Offer$$Parcelable[size];
    }
  };

  public static Offer read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known id yields the existing Offer; a still-reserved id means a loop during construction,
    // so it throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Offer) identityMap.get(identity);
    }
    // The empty offer is registered before any nested tier or badge read, so those reads can
    // resolve back to it.
    int key = identityMap.reserve();
    Offer offer = new Offer();
    identityMap.put(key, offer);
    offer.mPrice = parcel.readDouble();
    int tierCount = parcel.readInt();
    ArrayList<OfferTier> tiers = null;
    if (tierCount >= 0) {
      tiers = new ArrayList<OfferTier>(tierCount);
      for (int i = 0; i < tierCount; i++) {
        tiers.add(OfferTier$$Parcelable.read(parcel, identityMap));
      }
    }
    offer.mTiers = tiers;
    offer.mId = parcel.readLong();
    offer.mBadge = Badge$$Parcelable.read(parcel, identityMap);
    offer.mTitle = parcel.readString();
    offer.mDescription = parcel.readString();
    offer.mTag = parcel.readString();
    int transportMethodCount = parcel.readInt();
    ArrayList<String> transportMethods = null;
    if (transportMethodCount >= 0) {
      transportMethods = new ArrayList<String>(transportMethodCount);
      for (int i = 0; i < transportMethodCount; i++) {
        transportMethods.add(parcel.readString());
      }
    }
    offer.transportMethods = transportMethods;
    identityMap.put(identity, offer);
    return offer;
  }
}
