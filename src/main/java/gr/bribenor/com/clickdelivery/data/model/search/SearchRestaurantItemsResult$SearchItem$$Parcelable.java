/*
 * Writes a single SearchItem into a Parcel and rebuilds it, either as the per-item step of the
 * result list encoding or on its own through writeToParcel and CREATOR. The static methods share
 * the caller's IdentityCollection, which is also passed to Badge$$Parcelable for the nested badge,
 * so an item or badge already stored in this parcel is replaced by its id. Record order: id, price
 * marker and value, item code, badge, title, restaurant id, description.
 */
package gr.bribenor.com.clickdelivery.data.model.search;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SearchRestaurantItemsResult$SearchItem$$Parcelable
    implements Parcelable,
    ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem>
{

  /**
   * Instance returned by getParcel.
   */
  private gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem searchItem;

  public SearchRestaurantItemsResult$SearchItem$$Parcelable(gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem searchItem) {
    this.searchItem = searchItem;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Fresh collection only for a top-level write; nested writes receive the outer one.
    org.parceler.IdentityCollection identityCollection = new org.parceler.IdentityCollection();
    write(searchItem, parcel, flags, identityCollection);
  }

  public static void write(gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem searchItem, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(searchItem);
    
    // Already written: only the reference id goes into the parcel
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    
    parcel.writeInt(identityCollection.put(searchItem));
    
    // A -1 marker stands for a null price
    if (searchItem.mPrice == null) {
      parcel.writeInt(-1);
    } else {
      // Example: price 12.5 writes 1 then 12.5; a null price writes only -1.
      parcel.writeInt(1);
      parcel.writeDouble(searchItem.mPrice);
    }
    parcel.writeString(searchItem.mItemCode);
    // The badge record sits between item code and title, so its whole encoding must be consumed
    // before the title is read.
    gr.bribenor.com.clickdelivery.data.model.Badge$$Parcelable.write(searchItem.mBadge, parcel, flags, identityCollection);
    parcel.writeString(searchItem.mTitle);
    // Primitive long, always written, with no null marker.
    parcel.writeLong(searchItem.mRestaurantId);
    parcel.writeString(searchItem.mDescription);
  }

  @Override
  public int describeContents() {
    // 0: no file descriptors or other special objects.
    return 0;
  }

  @Override
  public gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem getParcel() {
    return searchItem;
  }

  public static final android.os.Parcelable.Creator<SearchRestaurantItemsResult$SearchItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchRestaurantItemsResult$SearchItem$$Parcelable>() {


    @Override
    public SearchRestaurantItemsResult$SearchItem$$Parcelable[] newArray(int size) {
      return new SearchRestaurantItemsResult$SearchItem$$Parcelable[size];
    }

    @Override
    public SearchRestaurantItemsResult$SearchItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new SearchRestaurantItemsResult$SearchItem$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }
  };

  /**
   * Same order as write; the item is created and registered first, then its fields are filled
   * directly.
   */
  public static gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    
    if (identityCollection.containsKey(identity)) {
      // An id that is still only reserved means a reference back to an item whose fields are being
      // read, so reading stops with an exception rather than return it.
      if (identityCollection.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem) identityCollection.get(identity));
    }
    
    // Register the instance before reading its fields so nested references back to it resolve
    int reservedIdentity = identityCollection.reserve();
    gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem searchItem = new gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem();
    identityCollection.put(reservedIdentity, searchItem);

    int priceFlag = parcel.readInt();

    // Only a negative marker means no price follows; any other value means a double comes next.
    if (priceFlag < 0) {
      searchItem.mPrice = null;
    } else {
      searchItem.mPrice = parcel.readDouble();
    }
    searchItem.mItemCode = parcel.readString();
    // The badge reader gets the same collection, so a badge shared by several items comes back as
    // one instance.
    searchItem.mBadge = gr.bribenor.com.clickdelivery.data.model.Badge$$Parcelable.read(parcel, identityCollection);
    searchItem.mTitle = parcel.readString();
    searchItem.mRestaurantId = parcel.readLong();
    searchItem.mDescription = parcel.readString();
    // Stored under the parcel's id for later references in this parcel.
    identityCollection.put(identity, searchItem);
    return searchItem;
  }

}
