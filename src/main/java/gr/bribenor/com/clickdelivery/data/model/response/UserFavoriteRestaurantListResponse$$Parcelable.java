/*
 * Carries a UserFavoriteRestaurantListResponse across an Android Parcel, with the Parceler runtime
 * tracking object identity. write emits the restaurant list and the inherited response fields in a
 * fixed sequence, and read rebuilds them in the same sequence. The IdentityCollection passed down
 * to the Restaurant and Provisioning wrappers records each object once, so shared or repeated
 * references come back as the same instance. Each top-level writeToParcel or createFromParcel uses
 * its own new collection. Any change to the field order in write must be mirrored in read.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.model.Restaurant$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserFavoriteRestaurantListResponse$$Parcelable implements Parcelable, ParcelWrapper<UserFavoriteRestaurantListResponse> {
    private UserFavoriteRestaurantListResponse userFavoriteRestaurantListResponse$$0;
    /**
     * Parcelable entry point for Android. Each createFromParcel decodes with a new identity
     * collection, matching the fresh one writeToParcel uses.
     */
    public static final Creator<UserFavoriteRestaurantListResponse$$Parcelable> CREATOR = new Creator<UserFavoriteRestaurantListResponse$$Parcelable>() {
        public UserFavoriteRestaurantListResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UserFavoriteRestaurantListResponse$$Parcelable(UserFavoriteRestaurantListResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        // Only allocates an empty array of the requested length, as Android requires.
        public UserFavoriteRestaurantListResponse$$Parcelable[] newArray(int i) {
            return new UserFavoriteRestaurantListResponse$$Parcelable[i];
        }
    };

    public UserFavoriteRestaurantListResponse$$Parcelable(UserFavoriteRestaurantListResponse userFavoriteRestaurantListResponse) {
        this.userFavoriteRestaurantListResponse$$0 = userFavoriteRestaurantListResponse;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.userFavoriteRestaurantListResponse$$0, parcel, i, new IdentityCollection());
    }

    /**
     * When getKey finds the response already recorded, only that key is written and the fields are
     * skipped. Otherwise put assigns the next key, which is written first, followed by the
     * restaurants, error data, status, provisioning, message and error code.
     */
    public static void write(UserFavoriteRestaurantListResponse userFavoriteRestaurantListResponse, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identityKey = identityCollection.getKey(userFavoriteRestaurantListResponse);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        parcel.writeInt(identityCollection.put(userFavoriteRestaurantListResponse));
        List list = userFavoriteRestaurantListResponse.mRestaurants;
        // A null list is encoded as the count -1. Three restaurants would be written as 3 followed
        // by three Restaurant records.
        if (list == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(list.size());
            for (Restaurant restaurant : userFavoriteRestaurantListResponse.mRestaurants) {
                Restaurant$$Parcelable.write(restaurant, parcel, i, identityCollection);
            }
        }
        // The error data is handled by a converter outside the identity scheme.
        new ErrorDataParcelConverter().toParcel(userFavoriteRestaurantListResponse.mErrorData, parcel);
        parcel.writeString(userFavoriteRestaurantListResponse.mStatus);
        // Provisioning shares this collection, so one Provisioning object reachable from several
        // places is written in full only once.
        Provisioning$$Parcelable.write(userFavoriteRestaurantListResponse.mProvisioning, parcel, i, identityCollection);
        parcel.writeString(userFavoriteRestaurantListResponse.mMessage);
        parcel.writeString(userFavoriteRestaurantListResponse.mErrorCode);
    }

    public int describeContents() {
        return 0;
    }

    public UserFavoriteRestaurantListResponse getParcel() {
        return this.userFavoriteRestaurantListResponse$$0;
    }

    /**
     * The leading int is either a back-reference or the key of a new record. A reserved key
     * signals an object that depends on itself mid-construction, and an exception is thrown
     * instead of returning a half-built object.
     */
    public static UserFavoriteRestaurantListResponse read(Parcel parcel, IdentityCollection identityCollection) {
        ArrayList arrayList;
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (identityCollection.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserFavoriteRestaurantListResponse) identityCollection.get(readInt);
        }
        UserFavoriteRestaurantListResponse userFavoriteRestaurantListResponse = new UserFavoriteRestaurantListResponse();
        // The placeholder registration makes this instance reachable to nested reads that refer
        // back to it before read returns.
        identityCollection.put(identityCollection.reserve(), userFavoriteRestaurantListResponse);
        int readInt2 = parcel.readInt();
        // A negative count restores null, so null and empty lists survive the round trip as
        // different values.
        if (readInt2 < 0) {
            arrayList = null;
        } else {
            ArrayList arrayList2 = new ArrayList(readInt2);
            for (int i = 0; i < readInt2; i++) {
                arrayList2.add(Restaurant$$Parcelable.read(parcel, identityCollection));
            }
            arrayList = arrayList2;
        }
        userFavoriteRestaurantListResponse.mRestaurants = arrayList;
        userFavoriteRestaurantListResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        userFavoriteRestaurantListResponse.mStatus = parcel.readString();
        userFavoriteRestaurantListResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityCollection);
        userFavoriteRestaurantListResponse.mMessage = parcel.readString();
        userFavoriteRestaurantListResponse.mErrorCode = parcel.readString();
        // Re-registers the completed response under the key taken from the parcel.
        identityCollection.put(readInt, userFavoriteRestaurantListResponse);
        return userFavoriteRestaurantListResponse;
    }
}
