/*
 * Carries a SearchRestaurantItemsResult, one Restaurant together with its matching search items,
 * through an Android Parcel. write records an id, then hands the Restaurant to
 * Restaurant$$Parcelable and each item to the SearchItem helper, all sharing one
 * IdentityCollection so repeated instances shrink to an id. read rebuilds in the same order, and
 * because the result is created by its two-argument constructor, it reads both parts before the
 * object exists.
 */
package gr.bribenor.com.clickdelivery.data.model.search;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SearchRestaurantItemsResult$$Parcelable
    implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult>
{

  /**
   * The wrapped result; getParcel returns it.
   */
  private gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult searchRestaurantItemsResult;

  public SearchRestaurantItemsResult$$Parcelable(gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult searchRestaurantItemsResult) {
    this.searchRestaurantItemsResult = searchRestaurantItemsResult;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // One collection per top-level write, threaded through the restaurant record and every item
    // record.
    org.parceler.IdentityCollection identityCollection = new org.parceler.IdentityCollection();
    write(searchRestaurantItemsResult, parcel, flags, identityCollection);
  }

  /**
   * Layout: id, restaurant record, then item count (or -1 for null) and one record per item.
   * Example: two items give id, restaurant, 2, item, item; a null list gives id, restaurant, -1.
   */
  public static void write(gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult searchRestaurantItemsResult, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(searchRestaurantItemsResult);
    
    // Already written: only the reference id goes into the parcel
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    
    parcel.writeInt(identityCollection.put(searchRestaurantItemsResult));
    // The restaurant goes before the items; read depends on that order.
    gr.bribenor.com.clickdelivery.data.model.Restaurant$$Parcelable.write(searchRestaurantItemsResult.mRestaurant, parcel, flags, identityCollection);
    java.util.List items = searchRestaurantItemsResult.mItems;
    
    if (items == null) {
      // -1 keeps a null list distinct from an empty one.
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(items.size());
      for (gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem searchItem : searchRestaurantItemsResult.mItems) {
        gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult$SearchItem$$Parcelable.write(searchItem, parcel, flags, identityCollection);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult getParcel() {
    return searchRestaurantItemsResult;
  }

  public static final android.os.Parcelable.Creator<SearchRestaurantItemsResult$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchRestaurantItemsResult$$Parcelable>() {


    @Override
    public SearchRestaurantItemsResult$$Parcelable[] newArray(int size) {
      return new SearchRestaurantItemsResult$$Parcelable[size];
    }

    @Override
    public SearchRestaurantItemsResult$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Reading starts with an empty collection.
      return new SearchRestaurantItemsResult$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }
  };

  /**
   * Reverse of write. Unlike the other readers here, no instance exists while the nested records
   * are read, so anything inside them that points back to this result hits the reserved-id check
   * and throws.
   */
  public static gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult) identityCollection.get(identity));
    }
    
    // The slot is reserved first; the instance can only be built once its constructor arguments are read
    int reservedIdentity = identityCollection.reserve();
    // Must come before the item count, matching write.
    gr.bribenor.com.clickdelivery.data.model.Restaurant restaurant = gr.bribenor.com.clickdelivery.data.model.Restaurant$$Parcelable.read(parcel, identityCollection);
    java.util.List items;
    int itemCount = parcel.readInt();

    if (itemCount < 0) {
      items = null;
    } else {
      items = new java.util.ArrayList(itemCount);
      for (int i = 0; i < itemCount; i++) {
        gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult.SearchItem searchItem = gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult$SearchItem$$Parcelable.read(parcel, identityCollection);
        items.add(searchItem);
      }
    }
    gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult searchRestaurantItemsResult = new gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult(
        restaurant, items);
    // Fills the reserved slot now that the instance exists.
    identityCollection.put(reservedIdentity, searchRestaurantItemsResult);
    // Also registered under the id from the parcel so later references in the same parcel return
    // this object.
    identityCollection.put(identity, searchRestaurantItemsResult);
    return searchRestaurantItemsResult;
  }

}
