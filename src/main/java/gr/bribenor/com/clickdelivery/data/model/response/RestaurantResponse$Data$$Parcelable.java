/*
 * Converts RestaurantResponse$Data to and from an Android Parcel in the Parceler wrapper format.
 * The static write emits an integer identity, then the restaurant, offers, menu, discounts,
 * serving flag, popular items, chain restaurants and suggested restaurants. The static read takes
 * them back in exactly that order. Nested objects and list items go through their own Parcelable
 * helpers, and one identity map is passed down every call so those helpers can match repeated
 * references. CREATOR and writeToParcel each start a new map.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.ChainRestaurant;
import gr.bribenor.com.clickdelivery.data.model.ChainRestaurant$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Discount;
import gr.bribenor.com.clickdelivery.data.model.Discount$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Menu$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Offer;
import gr.bribenor.com.clickdelivery.data.model.Offer$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.PopularItem;
import gr.bribenor.com.clickdelivery.data.model.PopularItem$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Restaurant$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant;
import gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class RestaurantResponse$Data$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<RestaurantResponse$Data>
{

    /**
     * The wrapped data object, set only by the constructor.
     */
    private RestaurantResponse$Data data;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<RestaurantResponse$Data$$Parcelable> CREATOR = new Creator<RestaurantResponse$Data$$Parcelable>() {


        public RestaurantResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new RestaurantResponse$Data$$Parcelable(RestaurantResponse$Data$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public RestaurantResponse$Data$$Parcelable[] newArray(int size) {
            return new RestaurantResponse$Data$$Parcelable[size] ;
        }

    }
    ;

    public RestaurantResponse$Data$$Parcelable(RestaurantResponse$Data data) {
        this.data = data;
    }

    public static RestaurantResponse$Data read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An instance already met in this parcel is reused; one still being built means a cycle
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RestaurantResponse$Data) identityMap .get(identity));
        }
        RestaurantResponse$Data result;
        int reservation = identityMap .reserve();
        // The instance is created with its no-argument constructor and registered before its
        // fields, so nested reads can point back to it.
        RestaurantResponse$Data data = new RestaurantResponse$Data();
        identityMap .put(reservation, data);
        // Each read below must match the write at the same position; the lists and the flag are
        // interleaved with the single objects, not grouped.
        data.mRestaurant = Restaurant$$Parcelable.read(parcel, identityMap);
        // Lists are stored as their size followed by the items; a negative size stands for null
        int offersSize = parcel.readInt();
        List<Offer> offers;
        if (offersSize < 0) {
            offers = null;
        } else {
            // A size of zero still creates a list, so an empty list and null survive the round
            // trip as different values.
            offers = new ArrayList<Offer>();
            // Example: a stored size of 3 reads exactly three Offer records before the menu is
            // read.
            for (int i = 0; (i < offersSize); i++) {
                Offer offer = Offer$$Parcelable.read(parcel, identityMap);
                offers .add(offer);
            }
        }
        data.mOffers = offers;
        data.mMenu = Menu$$Parcelable.read(parcel, identityMap);
        // Discounts follow the menu and use the same size-then-items layout.
        int discountsSize = parcel.readInt();
        List<Discount> discounts;
        if (discountsSize < 0) {
            discounts = null;
        } else {
            discounts = new ArrayList<Discount>();
            for (int i = 0; (i < discountsSize); i++) {
                Discount discount = Discount$$Parcelable.read(parcel, identityMap);
                discounts .add(discount);
            }
        }
        data.mDiscounts = discounts;
        // Only the value 1 reads as true; write emits 1 for true and 0 for false.
        data.mIsServing = (parcel.readInt() == 1);
        // The three remaining lists are read back to back, in the order popular items, chain
        // restaurants, suggested restaurants.
        int popularItemsSize = parcel.readInt();
        List<PopularItem> popularItems;
        if (popularItemsSize < 0) {
            popularItems = null;
        } else {
            popularItems = new ArrayList<PopularItem>();
            for (int i = 0; (i < popularItemsSize); i++) {
                PopularItem popularItem = PopularItem$$Parcelable.read(parcel, identityMap);
                popularItems .add(popularItem);
            }
        }
        data.mPopularItems = popularItems;
        int chainRestaurantsSize = parcel.readInt();
        List<ChainRestaurant> chainRestaurants;
        if (chainRestaurantsSize < 0) {
            chainRestaurants = null;
        } else {
            chainRestaurants = new ArrayList<ChainRestaurant>();
            for (int i = 0; (i < chainRestaurantsSize); i++) {
                ChainRestaurant chainRestaurant = ChainRestaurant$$Parcelable.read(parcel, identityMap);
                chainRestaurants .add(chainRestaurant);
            }
        }
        data.mChainRestaurants = chainRestaurants;
        int suggestedRestaurantsSize = parcel.readInt();
        List<SuggestedRestaurant> suggestedRestaurants;
        if (suggestedRestaurantsSize < 0) {
            suggestedRestaurants = null;
        } else {
            suggestedRestaurants = new ArrayList<SuggestedRestaurant>();
            for (int i = 0; (i < suggestedRestaurantsSize); i++) {
                SuggestedRestaurant suggestedRestaurant = SuggestedRestaurant$$Parcelable.read(parcel, identityMap);
                suggestedRestaurants .add(suggestedRestaurant);
            }
        }
        data.mSuggestedRestaurants = suggestedRestaurants;
        result = data;
        // The completed object is also mapped to the identity read at the start.
        identityMap .put(identity, result);
        return result;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(data, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(RestaurantResponse$Data data, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A key of -1 means the object has not yet been written in this pass.
        int identity = identityMap .getKey(data);
        // An instance already written is stored by its identity only
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity is written before any field so read can register the object before its
            // nested parts.
            identity = identityMap .put(data);
            parcel.writeInt(identity);
            Restaurant$$Parcelable.write(data .mRestaurant, parcel, flags, identityMap);
            // A null list is written as -1 so read can restore null rather than an empty list.
            if (data .mOffers == null) {
                parcel .writeInt(-1);
            } else {
                // The size comes first so read knows how many items to take; for example, two
                // offers write 2 followed by two Offer records.
                parcel .writeInt(data .mOffers.size());
                for (Offer offer : data .mOffers) {
                    Offer$$Parcelable.write(offer, parcel, flags, identityMap);
                }
            }
            Menu$$Parcelable.write(data .mMenu, parcel, flags, identityMap);
            if (data .mDiscounts == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .mDiscounts.size());
                for (Discount discount : data .mDiscounts) {
                    Discount$$Parcelable.write(discount, parcel, flags, identityMap);
                }
            }
            // The flag is stored as an int, 1 or 0, which read turns back into a boolean by
            // comparing with 1.
            parcel .writeInt(data .mIsServing ?1 : 0);
            if (data .mPopularItems == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .mPopularItems.size());
                for (PopularItem popularItem : data .mPopularItems) {
                    PopularItem$$Parcelable.write(popularItem, parcel, flags, identityMap);
                }
            }
            // If any of these lists changes type or order, the matching block in read must change
            // with it.
            if (data .mChainRestaurants == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .mChainRestaurants.size());
                for (ChainRestaurant chainRestaurant : data .mChainRestaurants) {
                    ChainRestaurant$$Parcelable.write(chainRestaurant, parcel, flags, identityMap);
                }
            }
            if (data .mSuggestedRestaurants == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data .mSuggestedRestaurants.size());
                for (SuggestedRestaurant suggestedRestaurant : data .mSuggestedRestaurants) {
                    SuggestedRestaurant$$Parcelable.write(suggestedRestaurant, parcel, flags, identityMap);
                }
            }
        }
    }

    public int describeContents() {
        // Zero means no file descriptors in the contents.
        return  0;
    }

    public RestaurantResponse$Data getParcel() {
        // Returns the wrapped object for Parceler's unwrapping.
        return data;
    }

}
