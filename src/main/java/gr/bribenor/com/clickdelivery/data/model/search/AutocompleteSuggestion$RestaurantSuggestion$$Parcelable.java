/*
 * Writes one RestaurantSuggestion to a Parcel and reads it back, either as the per-entry step of
 * the AutocompleteSuggestion restaurant list or on its own through writeToParcel and CREATOR. The
 * static write and read share an IdentityCollection with their caller, so a suggestion already
 * seen in the same parcel is stored and restored as an id. The record is id, mId, title, logo,
 * slug, then the rank marker and value, and read follows that exact sequence.
 */
package gr.bribenor.com.clickdelivery.data.model.search;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AutocompleteSuggestion$RestaurantSuggestion$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion>
{

  /**
   * Instance returned by getParcel.
   */
  private gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion restaurantSuggestion;

  public AutocompleteSuggestion$RestaurantSuggestion$$Parcelable(gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion restaurantSuggestion) {
    this.restaurantSuggestion = restaurantSuggestion;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Fresh collection used only when this suggestion is the top-level object; inside an
    // AutocompleteSuggestion the outer collection is passed to write instead.
    org.parceler.IdentityCollection identityCollection = new org.parceler.IdentityCollection();
    write(restaurantSuggestion, parcel, flags, identityCollection);
  }

  /**
   * The order title, logo, slug here differs from the declaration order in the model class; only
   * this written order matters, and read must match it.
   */
  public static void write(gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion restaurantSuggestion, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(restaurantSuggestion);
    
    // Already written: only the reference id goes into the parcel
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    
    parcel.writeInt(identityCollection.put(restaurantSuggestion));
    parcel.writeLong(restaurantSuggestion.mId);
    parcel.writeString(restaurantSuggestion.mTitle);
    parcel.writeString(restaurantSuggestion.mLogo);
    parcel.writeString(restaurantSuggestion.mSlug);
    
    // A -1 marker stands for a null rank
    if (restaurantSuggestion.mRank == null) {
      parcel.writeInt(-1);
    } else {
      // 1 marks a present rank, though read only checks for a negative value. Example: rank 4.5
      // writes 1 then 4.5f; a null rank writes -1 and no float.
      parcel.writeInt(1);
      parcel.writeFloat(restaurantSuggestion.mRank);
    }
  }

  @Override
  public int describeContents() {
    // No special objects in this parcel, so 0.
    return 0;
  }

  @Override
  public gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion getParcel() {
    return restaurantSuggestion;
  }

  public static final android.os.Parcelable.Creator<AutocompleteSuggestion$RestaurantSuggestion$$Parcelable> CREATOR = new android.os.Parcelable.Creator<AutocompleteSuggestion$RestaurantSuggestion$$Parcelable>() {


    @Override
    public AutocompleteSuggestion$RestaurantSuggestion$$Parcelable[] newArray(int size) {
      return new AutocompleteSuggestion$RestaurantSuggestion$$Parcelable[size];
    }

    @Override
    public AutocompleteSuggestion$RestaurantSuggestion$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // A top-level read gets its own empty collection.
      return new AutocompleteSuggestion$RestaurantSuggestion$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }
  };

  public static gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    
    if (identityCollection.containsKey(identity)) {
      // A reserved but still unfilled id means the parcel refers back to a suggestion that is
      // still being read.
      if (identityCollection.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion) identityCollection.get(identity));
    }
    
    // Register the instance before reading its fields so nested references back to it resolve
    int reservedIdentity = identityCollection.reserve();
    gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion restaurantSuggestion = new gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion();
    identityCollection.put(reservedIdentity, restaurantSuggestion);
    // Values go straight into the package-private fields, not through the setters; mId is a
    // primitive long, so it is always present with no marker.
    restaurantSuggestion.mId = parcel.readLong();
    restaurantSuggestion.mTitle = parcel.readString();
    restaurantSuggestion.mLogo = parcel.readString();
    restaurantSuggestion.mSlug = parcel.readString();

    int rankFlag = parcel.readInt();

    // Only a negative marker means null; when the marker is -1 no float was written, so reading
    // one anyway would shift every later value.
    if (rankFlag < 0) {
      restaurantSuggestion.mRank = null;
    } else {
      restaurantSuggestion.mRank = parcel.readFloat();
    }
    // Stored again under the parcel's id so later references in this parcel return this same
    // instance.
    identityCollection.put(identity, restaurantSuggestion);
    return restaurantSuggestion;
  }

}
