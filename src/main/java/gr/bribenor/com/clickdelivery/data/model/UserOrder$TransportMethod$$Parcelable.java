/*
 * Writes a UserOrder.TransportMethod into a Parcel and reads it back through a shared
 * IdentityCollection, so a method reached twice in one pass is written once and restored as the
 * same instance. The badge goes to the Badge wrapper with the same identity table. The two
 * nullable Booleans, visible and enabled, carry a -1 or 1 marker before a 0 or 1 value, and four
 * strings sit between them. read consumes badge, visible, subtitle, title, value, key and enabled
 * in the same order write produces them.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserOrder$TransportMethod$$Parcelable
        implements Parcelable, ParcelWrapper<UserOrder.TransportMethod> {

    private UserOrder.TransportMethod transportMethod;

    public static final Parcelable.Creator<UserOrder$TransportMethod$$Parcelable> CREATOR = new Parcelable.Creator<UserOrder$TransportMethod$$Parcelable>() {
        @Override
        public UserOrder$TransportMethod$$Parcelable createFromParcel(Parcel parcel) {
            return new UserOrder$TransportMethod$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserOrder$TransportMethod$$Parcelable[] newArray(int i) {
            return new UserOrder$TransportMethod$$Parcelable[i];
        }
    };

    public UserOrder$TransportMethod$$Parcelable(UserOrder.TransportMethod wrapped) {
        transportMethod = wrapped;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(transportMethod, parcel, i, new IdentityCollection());
    }

    public static void write(
        UserOrder.TransportMethod method, Parcel parcel, int i,
        IdentityCollection identities) {
        // -1 means this method has not been written in this pass; otherwise the key alone is
        // written.
        int key = identities.getKey(method);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identities.put(method));
            // The badge goes first, before any of this method's own values, so read must take it
            // first too.
            Badge$$Parcelable.write(method.badge, parcel, i, identities);
            // A null visible writes -1; TRUE writes 1 and 1; FALSE writes 1 and 0.
            if (method.visible == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(!method.visible.booleanValue() ? 0 : 1);
            }
            parcel.writeString(method.subtitle);
            parcel.writeString(method.title);
            parcel.writeString(method.value);
            parcel.writeString(method.key);
            if (method.enabled == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(!method.enabled.booleanValue() ? 0 : 1);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public UserOrder.TransportMethod getParcel() {
        return transportMethod;
    }

    public static UserOrder.TransportMethod read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // A key seen before returns the existing method, or throws if its slot is only reserved,
        // which signals a construction loop.
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOrder.TransportMethod) identities.get(identity);
        }
        // The method is registered in the identity table before the badge is read, and it is
        // stored again under the parcel's key at the end.
        UserOrder.TransportMethod method = new UserOrder.TransportMethod();
        int reservation = identities.reserve();
        identities.put(reservation, method);
        method.badge = Badge$$Parcelable.read(parcel, identities);
        Boolean visible;
        Boolean enabled;
        // A negative marker gives null. Otherwise a second int follows, and only 1 gives true.
        if (parcel.readInt() < 0) {
            visible = null;
        } else {
            boolean flag;
            if (parcel.readInt() == 1) {
                flag = true;
            } else {
                flag = false;
            }
            visible = Boolean.valueOf(flag);
        }
        method.visible = visible;
        method.subtitle = parcel.readString();
        method.title = parcel.readString();
        method.value = parcel.readString();
        method.key = parcel.readString();
        if (parcel.readInt() < 0) {
            enabled = null;
        } else {
            boolean enabledFlag;
            if (parcel.readInt() == 1) {
                enabledFlag = true;
            } else {
                enabledFlag = false;
            }
            enabled = Boolean.valueOf(enabledFlag);
        }
        method.enabled = enabled;
        identities.put(identity, method);
        return method;
    }
}
