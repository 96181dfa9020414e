/*
 * Writes the autocomplete Data holder into a Parcel and rebuilds it, covering its three lists:
 * popular strings, restaurant suggestions and term strings. Each list is stored as a count
 * followed by its elements, with -1 standing for a null list, so null and empty lists stay
 * distinct after a round trip. Restaurant suggestions go through their own Parceler wrapper with
 * the shared identity map, so a suggestion reached twice is written once and read back as one
 * instance. read must consume the lists in exactly the order write produces them.
 */
package gr.bribenor.com.clickdelivery.data.model.response.search;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.response.search.RestaurantAutocompleteSuggestionResponse.Data;
import gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion;
import gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion$RestaurantSuggestion$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RestaurantAutocompleteSuggestionResponse$Data$$Parcelable implements Parcelable, ParcelWrapper<Data> {
    private Data data;
    public static final Parcelable.Creator<RestaurantAutocompleteSuggestionResponse$Data$$Parcelable> CREATOR = new Creator<RestaurantAutocompleteSuggestionResponse$Data$$Parcelable>() {
        @Override
        public RestaurantAutocompleteSuggestionResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new RestaurantAutocompleteSuggestionResponse$Data$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RestaurantAutocompleteSuggestionResponse$Data$$Parcelable[] newArray(int size) {
            return new RestaurantAutocompleteSuggestionResponse$Data$$Parcelable[size];
        }
    };

    public RestaurantAutocompleteSuggestionResponse$Data$$Parcelable(Data data) {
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
     * Returns the earlier instance for a finished identity, throws for one still reserved, and
     * otherwise builds a new Data from the three counted lists that follow.
     */
    public static Data read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Data)identityMap.get(identity);
            }
        } else {
            int identity1 = identityMap.reserve();
            Data data = new Data();
            identityMap.put(identity1, data);

            // A negative count marks a null list
            int popularCount = parcel.readInt();
            ArrayList<String> popularList;
            if (popularCount < 0) {
                popularList = null;
            } else {
                // A count of 0 yields an empty, non-null list; for popular = ["pizza", "sushi"]
                // the parcel holds 2 and then the two strings, while a null list holds only -1.
                popularList = new ArrayList<>(popularCount);
                for (int index = 0; index < popularCount; index++) {
                    popularList.add(parcel.readString());
                }
            }

            data.mPopularList = popularList;
            int restaurantCount = parcel.readInt();
            ArrayList<AutocompleteSuggestion.RestaurantSuggestion> restaurantList;
            if (restaurantCount < 0) {
                restaurantList = null;
            } else {
                restaurantList = new ArrayList<>(restaurantCount);
                for (int index = 0; index < restaurantCount; index++) {
                    // A suggestion written earlier in this parcel appears here as just its
                    // identity int, and its wrapper returns the instance already built.
                    restaurantList.add(AutocompleteSuggestion$RestaurantSuggestion$$Parcelable.read(parcel, identityMap));
                }
            }

            data.mRestaurantList = restaurantList;
            int termCount = parcel.readInt();
            ArrayList<String> termList = null;
            // Same null rule expressed the other way round: termList stays null unless the count
            // is zero or more.
            if (termCount >= 0) {
                termList = new ArrayList<>(termCount);
                for (int index = 0; index < termCount; index++) {
                    termList.add(parcel.readString());
                }
            }

            data.mTermsList = termList;
            // Only now, with all three lists read, is the finished Data stored under the identity
            // read from the parcel, so later references to it return this instance.
            identityMap.put(identity, data);
            return data;
        }
    }

    /**
     * An already-written Data costs only its identity int; otherwise its new key is followed by
     * popular, restaurants and terms in that order.
     */
    public static void write(Data data, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(data));
            // The null check must stay in front of each list, because -1 is the marker read turns
            // back into null and a non-null empty list writes 0.
            if (data.mPopularList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.mPopularList.size());
                Iterator<String> iterator = data.mPopularList.iterator();

                while(iterator.hasNext()) {
                    String String = iterator.next();
                    parcel.writeString(String);
                }
            }

            if (data.mRestaurantList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.mRestaurantList.size());
                Iterator<AutocompleteSuggestion.RestaurantSuggestion> iterator1 = data.mRestaurantList.iterator();

                while(iterator1.hasNext()) {
                    AutocompleteSuggestion.RestaurantSuggestion restaurantSuggestion = iterator1.next();
                    // Suggestions pass the same identity map, so one already written earlier in
                    // this parcel is emitted as just its identity.
                    AutocompleteSuggestion$RestaurantSuggestion$$Parcelable.write(restaurantSuggestion, parcel, flags, identityMap);
                }
            }

            if (data.mTermsList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.mTermsList.size());
                Iterator<String> iterator2 = data.mTermsList.iterator();

                while(iterator2.hasNext()) {
                    String String1 = iterator2.next();
                    parcel.writeString(String1);
                }
            }
        }

    }
}
