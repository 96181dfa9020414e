/*
 * Writes the restaurant search Data holder into a Parcel and rebuilds it, covering the restaurant,
 * offer and item lists. Each list becomes a count followed by its elements, with -1 marking a null
 * list, and every element goes through its own Parceler wrapper with the one identity map passed
 * in, so an object reached twice within a parcel is written once and rebuilt as one shared
 * instance. The parcel order is restaurants, offers, items, not the order the fields are declared
 * in, and read must follow write exactly.
 */
package gr.bribenor.com.clickdelivery.data.model.response.search;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.model.Restaurant$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.response.search.RestaurantSearchResultResponse.Data;
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult;
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult$SearchItem$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult;
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$SearchOffer$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RestaurantSearchResultResponse$Data$$Parcelable implements Parcelable, ParcelWrapper<Data> {
    private Data data;
    public static final Parcelable.Creator<RestaurantSearchResultResponse$Data$$Parcelable> CREATOR = new Creator<RestaurantSearchResultResponse$Data$$Parcelable>() {
        @Override
        public RestaurantSearchResultResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new RestaurantSearchResultResponse$Data$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RestaurantSearchResultResponse$Data$$Parcelable[] newArray(int size) {
            return new RestaurantSearchResultResponse$Data$$Parcelable[size];
        }
    };

    public RestaurantSearchResultResponse$Data$$Parcelable(Data data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.data, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Data getParcel() {
        return this.data;
    }

    /**
     * Returns the earlier instance when the leading identity is already finished, throws when it
     * is still only reserved, and otherwise builds a new Data.
     */
    public static Data read(Parcel parcel, IdentityCollection identityMap) {
        int reserved = parcel.readInt();
        if (identityMap.containsKey(reserved)) {
            if (identityMap.isReserved(reserved)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Data)identityMap.get(reserved);
            }
        } else {
            int reserved2 = identityMap.reserve();
            Data data = new Data();
            // The new Data is parked under a freshly reserved key while its lists are read.
            identityMap.put(reserved2, data);

            // A negative count marks a null list
            int restaurantCount = parcel.readInt();
            ArrayList<Restaurant> restaurants;
            if (restaurantCount < 0) {
                restaurants = null;
            } else {
                // A count of 3 means the next three records are Restaurant entries; a count of 0
                // gives an empty list rather than null.
                restaurants = new ArrayList<>(restaurantCount);
                for (int i = 0; i < restaurantCount; i++) {
                    restaurants.add(Restaurant$$Parcelable.read(parcel, identityMap));
                }
            }

            // Assigning here replaces the empty list Data starts with, so a list written as -1
            // comes back null even though a freshly constructed Data never holds null.
            data.mRestaurantList = restaurants;
            int offerCount = parcel.readInt();
            ArrayList<SearchRestaurantOffersResult.SearchOffer> offers;
            if (offerCount < 0) {
                offers = null;
            } else {
                offers = new ArrayList<>(offerCount);
                for (int i = 0; i < offerCount; i++) {
                    offers.add(SearchRestaurantOffersResult$SearchOffer$$Parcelable.read(parcel, identityMap));
                }
            }

            data.mOfferList = offers;
            int itemCount = parcel.readInt();
            // items starts null and is only built when the count is zero or more, the same rule as
            // the two lists above.
            ArrayList<SearchRestaurantItemsResult.SearchItem> items = null;
            if (itemCount >= 0) {
                items = new ArrayList<>(itemCount);
                for (int i = 0; i < itemCount; i++) {
                    items.add(SearchRestaurantItemsResult$SearchItem$$Parcelable.read(parcel, identityMap));
                }
            }

            data.mItemsList = items;
            // Only after all three lists are read is the Data stored under the identity read from
            // the parcel.
            identityMap.put(reserved, data);
            return data;
        }
    }

    /**
     * Writes only the identity int for a Data already written in this parcel; otherwise it
     * registers the Data and writes the new key before the lists.
     */
    public static void write(Data data, Parcel parcel, int flags, IdentityCollection identityMap) {
        int reserved = identityMap.getKey(data);
        if (reserved != -1) {
            parcel.writeInt(reserved);
        } else {
            parcel.writeInt(identityMap.put(data));
            // -1 is the marker read turns back into null; a non-null empty list writes 0 and no
            // elements.
            if (data.mRestaurantList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.mRestaurantList.size());
                Iterator<Restaurant> restaurantIterator = data.mRestaurantList.iterator();

                while(restaurantIterator.hasNext()) {
                    Restaurant model = restaurantIterator.next();
                    // A restaurant written earlier in this parcel is emitted as just its identity
                    // int by its own wrapper.
                    Restaurant$$Parcelable.write(model, parcel, flags, identityMap);
                }
            }

            if (data.mOfferList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.mOfferList.size());
                Iterator<SearchRestaurantOffersResult.SearchOffer> offerIterator = data.mOfferList.iterator();

                while(offerIterator.hasNext()) {
                    SearchRestaurantOffersResult.SearchOffer searchOffer = offerIterator.next();
                    // Offers come second, after restaurants and before items, matching the order
                    // read consumes them.
                    SearchRestaurantOffersResult$SearchOffer$$Parcelable.write(searchOffer, parcel, flags, identityMap);
                }
            }

            if (data.mItemsList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.mItemsList.size());
                Iterator<SearchRestaurantItemsResult.SearchItem> itemIterator = data.mItemsList.iterator();

                while(itemIterator.hasNext()) {
                    SearchRestaurantItemsResult.SearchItem searchItem = itemIterator.next();
                    SearchRestaurantItemsResult$SearchItem$$Parcelable.write(searchItem, parcel, flags, identityMap);
                }
            }
        }

    }
}
