/*
 * Wraps a RatingRequest.Action for a Parcel, storing it as an int identity key followed by the
 * constant's name. read and write share an IdentityCollection, so a value already seen is written
 * and read back as its key alone.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RatingRequest$Action$$Parcelable
        implements Parcelable, ParcelWrapper<RatingRequest.Action> {
    private RatingRequest.Action action;
    /**
     * Each createFromParcel call starts a new IdentityCollection, so keys are only resolved within
     * one parcel.
     */
    public static final Parcelable.Creator<RatingRequest$Action$$Parcelable> CREATOR = new Parcelable.Creator<RatingRequest$Action$$Parcelable>() {
        @Override
        public RatingRequest$Action$$Parcelable createFromParcel(Parcel parcel) {
            return new RatingRequest$Action$$Parcelable(RatingRequest$Action$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RatingRequest$Action$$Parcelable[] newArray(int size) {
            return new RatingRequest$Action$$Parcelable[size];
        }
    };

    public RatingRequest$Action$$Parcelable(RatingRequest.Action action) {
        this.action = action;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.action, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RatingRequest.Action getParcel() {
        return this.action;
    }

    /**
     * Unlike the object wrappers, no slot is reserved here: the name is read and the value is
     * stored directly under the key taken from the parcel.
     */
    public static RatingRequest.Action read(Parcel parcel, IdentityCollection identitySet) {
        int object = parcel.readInt();
        if (identitySet.containsKey(object)) {
            if (identitySet.isReserved(object)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RatingRequest.Action) identitySet.get(object);
        }
        String string = parcel.readString();
        // A null name gives a null action; a name that matches no constant, such as "remove" in
        // lower case, makes Enum.valueOf throw IllegalArgumentException.
        RatingRequest.Action action = string == null ? null : Enum.valueOf(RatingRequest.Action.class, string);
        identitySet.put(object, action);
        return action;
    }

    /**
     * Writes the existing key alone when this collection has seen the value before; otherwise it
     * writes a new key and then the constant's name.
     */
    public static void write(RatingRequest.Action action, Parcel parcel, int flags, IdentityCollection identitySet) {
        int object = identitySet.getKey(action);
        if (object != -1) {
            parcel.writeInt(object);
            return;
        }
        parcel.writeInt(identitySet.put(action));
        parcel.writeString(action == null ? null : action.name());
    }
}
