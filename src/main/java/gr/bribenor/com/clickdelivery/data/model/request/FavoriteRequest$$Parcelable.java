/*
 * Parcels a FavoriteRequest, whose only state is the add-or-remove action, carried as the enum
 * constant's name. Unlike the cart wrappers, this wrapper creates the object through its
 * constructor after the value is read, so the reserved slot and the parcel identity are both
 * filled only at the end. The shared identity map still lets a request referenced twice come back
 * as a single instance.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FavoriteRequest$$Parcelable
implements Parcelable,
ParcelWrapper<FavoriteRequest> {
    public static final Parcelable.Creator<FavoriteRequest$$Parcelable> CREATOR = new Parcelable.Creator<FavoriteRequest$$Parcelable>(){

        @Override
        public FavoriteRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new FavoriteRequest$$Parcelable(FavoriteRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FavoriteRequest$$Parcelable[] newArray(int size) {
            return new FavoriteRequest$$Parcelable[size];
        }
    };
    private FavoriteRequest favoriteRequest$$0;

    public FavoriteRequest$$Parcelable(FavoriteRequest favoriteRequest) {
        this.favoriteRequest$$0 = favoriteRequest;
    }

    public static FavoriteRequest read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FavoriteRequest) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        String actionName = parcel.readString();
        // Enum.valueOf turns the stored name back into the constant, so "REMOVE" becomes REMOVE; a
        // null string stands for a null action, and a name with no matching constant makes valueOf
        // throw IllegalArgumentException.
        FavoriteRequest.Action action = actionName == null ? null : Enum.valueOf(FavoriteRequest.Action.class, actionName);
        FavoriteRequest favoriteRequest = new FavoriteRequest(action);
        identityMap.put(reservation, favoriteRequest);
        identityMap.put(identity, favoriteRequest);
        return favoriteRequest;
    }

    public static void write(FavoriteRequest favoriteRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(favoriteRequest);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // The action goes out as name(), the Java constant name, not the "add" or "remove" text
        // Gson uses in JSON.
        parcel.writeInt(identityMap.put(favoriteRequest));
        FavoriteRequest.Action action = favoriteRequest.mAction;
        String string = action == null ? null : action.name();
        parcel.writeString(string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FavoriteRequest getParcel() {
        return this.favoriteRequest$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        FavoriteRequest$$Parcelable.write(this.favoriteRequest$$0, parcel, flags, new IdentityCollection());
    }

}
