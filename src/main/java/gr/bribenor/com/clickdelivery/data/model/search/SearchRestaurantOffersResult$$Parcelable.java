/*
 * Flattens a SearchRestaurantOffersResult into an Android Parcel and rebuilds it from one, behind
 * a Parcelable wrapper. Writing and reading pass one IdentityCollection down to the Restaurant and
 * SearchOffer wrappers, so an object is written once and any later occurrence becomes an integer
 * back-reference. The reader must take values in exactly the order the writer emits them:
 * identity, restaurant, offer count, then each offer.
 */
package gr.bribenor.com.clickdelivery.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SearchRestaurantOffersResult$$Parcelable
        implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult> {

    private SearchRestaurantOffersResult searchRestaurantOffersResult;

    public SearchRestaurantOffersResult$$Parcelable(gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult result) {
        searchRestaurantOffersResult = result;
    }

    public static final Creator<gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$$Parcelable> CREATOR = new Creator<gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$$Parcelable>() {

        @Override
        public gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts a fresh IdentityCollection, so back-references
            // resolve only within this one parcel.
            return new gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$$Parcelable[] newArray(int size) {
            return new gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map per call keeps identities from one write out of another, and the reader
        // likewise starts from an empty map.
        write(searchRestaurantOffersResult, parcel, flags, new IdentityCollection());
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult result, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this parcel; a known object is
        // written as its identity alone, so shared objects are serialized once.
        int identity = identityMap.getKey(result);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(result);
            parcel.writeInt(identity);
            gr.bribenor.com.clickdelivery.data.model.Restaurant$$Parcelable.write(result.mRestaurant, parcel, flags, identityMap);
            // A null list is marked by a count of -1 so the reader can tell it from an empty list,
            // which writes 0 and no elements.
            if (result.mOffers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(result.mOffers.size());
                for (gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult.SearchOffer offer : result.mOffers) {
                    gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$SearchOffer$$Parcelable.write(offer, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult getParcel() {
        return searchRestaurantOffersResult;
    }

    public static gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult read(Parcel parcel, IdentityCollection identityMap) {
        gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult result;
        int identity = parcel.readInt();
        // A known identity returns the instance already built; if that slot is still only
        // reserved, the object is mid-construction and cannot be handed out, so reading stops with
        // an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult) identityMap.get(identity);
        }
        // The slot stays a placeholder while the restaurant and offers are read, because the
        // result can only be created through its constructor once both exist.
        int reservation = identityMap.reserve();
        Restaurant restaurant = gr.bribenor.com.clickdelivery.data.model.Restaurant$$Parcelable.read(parcel, identityMap);
        java.util.List<SearchRestaurantOffersResult.SearchOffer> offers;
        int size = parcel.readInt();
        // Any negative count, as written for a null list, yields null; otherwise the list is
        // presized to the count read.
        if (size < 0) {
            offers = null;
        } else {
            offers = new java.util.ArrayList<SearchRestaurantOffersResult.SearchOffer>(size);
            for (int index = 0; index < size; index++) {
                offers.add(gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$SearchOffer$$Parcelable.read(parcel, identityMap));
            }
        }
        result = new SearchRestaurantOffersResult(restaurant, offers);
        // Registering the finished object replaces the placeholder, and mapping the identity lets
        // later back-references in this parcel return it.
        identityMap.put(reservation, result);
        identityMap.put(identity, result);
        return result;
    }
}
