/*
 * Parcels a FavoriteRequest.Action on its own, as a leading identity int followed by the
 * constant's name. Enum constants are looked up rather than constructed, so read records the
 * result under the identity without reserving a slot first.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FavoriteRequest$Action$$Parcelable
implements Parcelable,
ParcelWrapper<FavoriteRequest.Action> {
    public static final Parcelable.Creator<FavoriteRequest$Action$$Parcelable> CREATOR = new Parcelable.Creator<FavoriteRequest$Action$$Parcelable>(){

        @Override
        public FavoriteRequest$Action$$Parcelable createFromParcel(Parcel parcel) {
            return new FavoriteRequest$Action$$Parcelable(FavoriteRequest$Action$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FavoriteRequest$Action$$Parcelable[] newArray(int size) {
            return new FavoriteRequest$Action$$Parcelable[size];
        }
    };
    private FavoriteRequest.Action action$$0;

    public FavoriteRequest$Action$$Parcelable(FavoriteRequest.Action action) {
        this.action$$0 = action;
    }

    /**
     * A previously seen identity returns the recorded constant; otherwise the name read next is
     * resolved with Enum.valueOf, and a null string gives a null action.
     */
    public static FavoriteRequest.Action read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FavoriteRequest.Action)identityMap.get(identity);
        }
        String string = parcel.readString();
        FavoriteRequest.Action action = string == null ? null : Enum.valueOf(FavoriteRequest.Action.class, string);
        identityMap.put(identity, action);
        return action;
    }

    /**
     * Within one identity map a repeat writes only its key; a first occurrence writes its new key
     * and then the name, or a null string for a null action.
     */
    public static void write(FavoriteRequest.Action action, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(action);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(action));
        String string = action == null ? null : action.name();
        parcel.writeString(string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FavoriteRequest.Action getParcel() {
        return this.action$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        FavoriteRequest$Action$$Parcelable.write(this.action$$0, parcel, flags, new IdentityCollection());
    }

}
