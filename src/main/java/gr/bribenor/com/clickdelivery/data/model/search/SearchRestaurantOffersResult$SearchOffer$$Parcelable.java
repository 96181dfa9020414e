/*
 * Flattens a SearchOffer into a Parcel and restores it, sharing an IdentityCollection with the
 * caller so an offer seen twice in one parcel is written once and read back as the same instance.
 * Fields go out in a fixed order: price flag and value, id, badge, title, logo, restaurant id,
 * description, tag. The reader must consume them in that same order, since a Parcel carries no
 * field names.
 */
package gr.bribenor.com.clickdelivery.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class SearchRestaurantOffersResult$SearchOffer$$Parcelable
        implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult.SearchOffer> {

    private SearchRestaurantOffersResult.SearchOffer searchOffer;

    public SearchRestaurantOffersResult$SearchOffer$$Parcelable(gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult.SearchOffer offer) {
        searchOffer = offer;
    }

    public static final Creator<gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$SearchOffer$$Parcelable> CREATOR = new Creator<gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$SearchOffer$$Parcelable>() {

        @Override
        public gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$SearchOffer$$Parcelable createFromParcel(Parcel parcel) {
            // An empty IdentityCollection here means identities from other parcels never resolve.
            return new gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$SearchOffer$$Parcelable(read(parcel,
                    new org.parceler.IdentityCollection()));
        }

        @Override
        public gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$SearchOffer$$Parcelable[] newArray(int size) {
            return new gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult$SearchOffer$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(searchOffer, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult.SearchOffer offer, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(offer);
        // -1 means this offer has not been written in the current parcel; any other key is emitted
        // alone as a back-reference.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(offer);
            parcel.writeInt(identity);
            // The nullable Double is encoded with a leading flag: a price of 4.5 writes 1 then
            // 4.5, while null writes only -1 and no double.
            if (offer.mPrice == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(offer.mPrice);
            }
            parcel.writeLong(offer.mId);
            // The badge goes through its own wrapper with the same identity map, so a badge shared
            // by several offers is written once.
            gr.bribenor.com.clickdelivery.data.model.Badge$$Parcelable.write(offer.mBadge, parcel, flags, identityMap);
            parcel.writeString(offer.mTitle);
            parcel.writeString(offer.mLogo);
            parcel.writeLong(offer.mRestaurantId);
            parcel.writeString(offer.mDescription);
            parcel.writeString(offer.mTag);
        }
    }

    @Override
    public gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult.SearchOffer getParcel() {
        return searchOffer;
    }

    public static gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult.SearchOffer read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult.SearchOffer offer;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A still-reserved identity means this offer is being read inside its own
            // construction, which the reader refuses with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult.SearchOffer) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        // Unlike the result wrapper, the offer is built with the no-argument constructor and
        // registered under the reservation before any field is read, so nested references to that
        // slot get this partly filled object instead of a placeholder.
        offer = new gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult.SearchOffer();
        identityMap.put(reservation, offer);
        int priceFlag = parcel.readInt();
        // Any negative flag means null; otherwise the double follows in the parcel.
        offer.mPrice = priceFlag < 0 ? null : parcel.readDouble();
        offer.mId = parcel.readLong();
        offer.mBadge = gr.bribenor.com.clickdelivery.data.model.Badge$$Parcelable.read(parcel, identityMap);
        offer.mTitle = parcel.readString();
        offer.mLogo = parcel.readString();
        offer.mRestaurantId = parcel.readLong();
        offer.mDescription = parcel.readString();
        offer.mTag = parcel.readString();
        // The identity read from the parcel is mapped only after every field is set.
        identityMap.put(identity, offer);
        return offer;
    }
}
