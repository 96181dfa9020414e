/*
 * Converts a Jalnetec, with its tier and offer lists, to and from an Android Parcel through
 * Parceler's IdentityCollection. The CREATOR and writeToParcel each start a fresh collection and
 * hand it to the static read and write. Those pass the same collection down to the tier and offer
 * converters, so object identity holds across one whole parcel. Each object is preceded by an int
 * key, and a key already seen stands for the earlier instance.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Jalnetec; write() and read() must keep the same field order, which differs from the
 * declaration order.
 */
public class Jalnetec$$Parcelable
    implements Parcelable, ParcelWrapper<Jalnetec>
{

  /**
   * Wrapped model, serialized by writeToParcel and handed back by getParcel.
   */
  private Jalnetec jalnetec;

  public static final Creator<Jalnetec$$Parcelable> CREATOR = new Creator<Jalnetec$$Parcelable>() {


    @Override
    public Jalnetec$$Parcelable createFromParcel(Parcel parcel) {
      // A new IdentityCollection for each top-level parcel means keys never carry over between
      // separate parcels.
      return new Jalnetec$$Parcelable(gr.bribenor.com.clickdelivery.data.model.Jalnetec$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Jalnetec$$Parcelable[] newArray(int size) {
      return new Jalnetec$$Parcelable[size];
    }
  };
  
  public Jalnetec$$Parcelable(Jalnetec wrapped) {
    jalnetec = wrapped;
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    gr.bribenor.com.clickdelivery.data.model.Jalnetec$$Parcelable.write(jalnetec, parcel, flags, new IdentityCollection());
  }

  /**
   * A Jalnetec already written is replaced by its identity key alone.
   */
  public static void write(Jalnetec source, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(source);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      // put assigns the next key and records source, so any later reference to it in this parcel
      // writes just that key.
      parcel .writeInt(identityMap.put(source));
      parcel .writeLong(source.mActualRemainingTime);
      // A count of -1 marks a null list, so read can restore null rather than an empty list.
      if (source.mTiers == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(source.mTiers.size());
        for (JalnetecTier tier : source.mTiers) {
          // Tiers and offers share identityMap with the Jalnetec, so an instance appearing twice is
          // written once and restored as one object.
          JalnetecTier$$Parcelable.write(tier, parcel, flags, identityMap);
        }
      }
      if (source.mOffers == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(source.mOffers.size());
        for (JalnetecOffer offer : source.mOffers) {
          JalnetecOffer$$Parcelable.write(offer, parcel, flags, identityMap);
        }
      }
      parcel .writeLong(source.mId);
      // Booleans travel as 1 or 0, and read treats only 1 as true.
      parcel .writeInt(source.mHasOffers ? 1 : 0);
      parcel .writeLong(source.mRemainingTime);
    }
  }

  public static Jalnetec read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    // A key already in the map is either a finished object, which is returned as is, or a
    // reservation whose object is still being filled.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Jalnetec) identityMap.get(identity);
    }
    Jalnetec result;
    // The Jalnetec is reserved before its lists are read, so nested elements that refer back to it
    // hit the loop check instead of recursing.
    int reservation = identityMap.reserve();
    Jalnetec created = new Jalnetec();
    identityMap.put(reservation, created);
    created.mActualRemainingTime = parcel .readLong();

    int tierCount = parcel .readInt();
    ArrayList<JalnetecTier> tiers;
    // Any negative count, such as the -1 written for a null list, restores null, while zero gives
    // an empty list.
    if (tierCount < 0) {
      tiers = null;
    } else {
      tiers = new ArrayList<JalnetecTier>(tierCount);
      for (int i = 0; i < tierCount; i++) {
        tiers .add(JalnetecTier$$Parcelable.read(parcel, identityMap));
      }
    }
    created.mTiers = tiers;
    int offerCount = parcel .readInt();
    ArrayList<JalnetecOffer> offers;
    if (offerCount < 0) {
      offers = null;
    } else {
      offers = new ArrayList<JalnetecOffer>(offerCount);
      for (int i = 0; i < offerCount; i++) {
        offers .add(JalnetecOffer$$Parcelable.read(parcel, identityMap));
      }
    }
    created.mOffers = offers;
    created.mId = parcel .readLong();
    created.mHasOffers = parcel .readInt() == 1;
    created.mRemainingTime = parcel .readLong();
    result = created;
    // Storing the object under the key read from the parcel lets later back-references in the same
    // parcel resolve to this instance.
    identityMap.put(identity, result);
    return result;
  }

  @Override
  public Jalnetec getParcel() {
    return jalnetec;
  }
}
