/*
 * Turns an AutocompleteSuggestion into a flat sequence of parcel values and back, so it can travel
 * inside an Android Parcel. writeToParcel and the CREATOR each start a fresh org.parceler
 * IdentityCollection and pass it to the static write or read, which hand it on to the
 * RestaurantSuggestion helper for every nested entry. The collection maps each instance to an int
 * id, so an instance met again is stored as that id alone. read must consume values in exactly the
 * order write produced them: id, popular list, restaurant list, terms list.
 */
package gr.bribenor.com.clickdelivery.data.model.search;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AutocompleteSuggestion$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion>
{

  /**
   * The wrapped instance: the one given to the constructor on the writing side, or the one rebuilt
   * by read on the receiving side; getParcel hands it back.
   */
  private gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion autocompleteSuggestion;

  public AutocompleteSuggestion$$Parcelable(gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion autocompleteSuggestion) {
    this.autocompleteSuggestion = autocompleteSuggestion;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new collection per top-level write keeps ids local to this one parcel; nested writes reuse
    // it instead of creating their own.
    org.parceler.IdentityCollection identityCollection = new org.parceler.IdentityCollection();
    write(autocompleteSuggestion, parcel, flags, identityCollection);
  }

  /**
   * Each list is written as a count, or -1 for null, followed by its elements. Example: popular
   * ["pizza","sushi"], restaurants null and terms empty give id, 2, "pizza", "sushi", -1, 0. An
   * instance the collection already knows costs a single int.
   */
  public static void write(gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion autocompleteSuggestion, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(autocompleteSuggestion);
    
    // Already written: only the reference id goes into the parcel
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    
    // The id goes in before any field so that read can register the instance under it before
    // nested records are read.
    parcel.writeInt(identityCollection.put(autocompleteSuggestion));
    java.util.List popularList = autocompleteSuggestion.mPopularList;
    
    // -1 keeps null apart from an empty list, which is written as 0 and read back as an empty
    // ArrayList.
    if (popularList == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(popularList.size());
      for (java.lang.String popular : autocompleteSuggestion.mPopularList) {
        parcel.writeString(popular);
      }
    }
    
    java.util.List restaurantList = autocompleteSuggestion.mRestaurantList;
    
    if (restaurantList == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(restaurantList.size());
      for (gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion restaurantSuggestion : autocompleteSuggestion.mRestaurantList) {
        // Sharing the collection lets a suggestion object that occurs twice be written in full
        // once and as a bare id after that.
        gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion$RestaurantSuggestion$$Parcelable.write(restaurantSuggestion, parcel, flags, identityCollection);
      }
    }
    
    java.util.List termsList = autocompleteSuggestion.mTermsList;
    
    if (termsList == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(termsList.size());
      for (java.lang.String term : autocompleteSuggestion.mTermsList) {
        parcel.writeString(term);
      }
    }
  }

  @Override
  public int describeContents() {
    // 0 tells Android the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion getParcel() {
    return autocompleteSuggestion;
  }

  public static final android.os.Parcelable.Creator<AutocompleteSuggestion$$Parcelable> CREATOR = new android.os.Parcelable.Creator<AutocompleteSuggestion$$Parcelable>() {


    @Override
    public AutocompleteSuggestion$$Parcelable[] newArray(int size) {
      return new AutocompleteSuggestion$$Parcelable[size];
    }

    @Override
    public AutocompleteSuggestion$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each unparcel starts with an empty collection, matching the fresh one used by
      // writeToParcel.
      return new AutocompleteSuggestion$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }
  };

  /**
   * Counterpart to write; any change to the order or encoding of one field must be made in both,
   * or every later value is read from the wrong position.
   */
  public static gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    
    if (identityCollection.containsKey(identity)) {
      // A known id that is still only reserved points at an object whose reading has not finished,
      // so reading stops with an exception instead of returning a half-built instance.
      if (identityCollection.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion) identityCollection.get(identity));
    }
    
    // Register the instance before reading its fields so nested references back to it resolve
    int reservedIdentity = identityCollection.reserve();
    gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion autocompleteSuggestion = new gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion();
    identityCollection.put(reservedIdentity, autocompleteSuggestion);
    java.util.List popularList;
    int popularCount = parcel.readInt();

    if (popularCount < 0) {
      popularList = null;
    } else {
      popularList = new java.util.ArrayList(popularCount);
      for (int i = 0; i < popularCount; i++) {
        popularList.add(parcel.readString());
      }
    }
    autocompleteSuggestion.mPopularList = popularList;

    java.util.List restaurantList;
    int restaurantCount = parcel.readInt();

    if (restaurantCount < 0) {
      restaurantList = null;
    } else {
      restaurantList = new java.util.ArrayList(restaurantCount);
      for (int i = 0; i < restaurantCount; i++) {
        gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion.RestaurantSuggestion restaurantSuggestion = gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion$RestaurantSuggestion$$Parcelable.read(parcel, identityCollection);
        restaurantList.add(restaurantSuggestion);
      }
    }
    autocompleteSuggestion.mRestaurantList = restaurantList;

    java.util.List termsList;
    int termsCount = parcel.readInt();

    if (termsCount < 0) {
      termsList = null;
    } else {
      termsList = new java.util.ArrayList(termsCount);
      for (int i = 0; i < termsCount; i++) {
        termsList.add(parcel.readString());
      }
    }
    autocompleteSuggestion.mTermsList = termsList;
    // Also stored under the id read from the parcel so later references in the same parcel resolve
    // to this instance.
    identityCollection.put(identity, autocompleteSuggestion);
    return autocompleteSuggestion;
  }

}
