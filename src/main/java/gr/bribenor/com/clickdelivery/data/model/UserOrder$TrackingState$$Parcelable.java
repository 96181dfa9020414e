/*
 * Wraps a UserOrder.TrackingState so it can travel in a Parcel on its own, as an identity key
 * followed by the constant's name. The same constant written twice in one pass is sent as a key
 * alone the second time and read back from the identity table. Reading turns the name back into
 * the constant with Enum.valueOf. UserOrder's own wrapper writes its tracking state by name
 * directly, without this class's identity key.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserOrder$TrackingState$$Parcelable
        implements Parcelable, ParcelWrapper<UserOrder.TrackingState> {

    private UserOrder.TrackingState trackingState;

    public static final Parcelable.Creator<UserOrder$TrackingState$$Parcelable> CREATOR = new Parcelable.Creator<UserOrder$TrackingState$$Parcelable>() {
        @Override
        public UserOrder$TrackingState$$Parcelable createFromParcel(Parcel parcel) {
            return new UserOrder$TrackingState$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserOrder$TrackingState$$Parcelable[] newArray(int i) {
            return new UserOrder$TrackingState$$Parcelable[i];
        }
    };

    public UserOrder$TrackingState$$Parcelable(UserOrder.TrackingState wrapped) {
        trackingState = wrapped;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(trackingState, parcel, i, new IdentityCollection());
    }

    public static void write(
        UserOrder.TrackingState state, Parcel parcel, int i, IdentityCollection identities) {
        // A key other than -1 means this constant is already in the parcel, so only the key is
        // written.
        int key = identities.getKey(state);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identities.put(state));
            // The enum is stored by name, and null becomes a null string.
            parcel.writeString(state == null ? null : state.name());
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserOrder.TrackingState getParcel() {
        return trackingState;
    }

    public static UserOrder.TrackingState read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOrder.TrackingState) identities.get(identity);
        }
        // Enum.valueOf throws IllegalArgumentException for a name that matches no constant, for
        // example after a constant is renamed.
        String s = parcel.readString();
        UserOrder.TrackingState state;
        if (s == null) {
            state = null;
        } else {
            state = Enum.valueOf(UserOrder.TrackingState.class, s);
        }
        // No reservation is made because there are no fields left to read; the result goes
        // straight under the parcel's key.
        identities.put(identity, state);
        return state;
    }
}
