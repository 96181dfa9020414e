/*
 * Writes a Cart.Coordinates into a Parcel as an identity key plus two doubles, latitude then
 * longitude, reads them back, and wraps the result as a Parcelable. Cart's wrapper calls write and
 * read directly with its own IdentityCollection, so a coordinates object met twice within one cart
 * is stored once. CREATOR and writeToParcel each start a fresh collection.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Cart$Coordinates$$Parcelable
    implements Parcelable, ParcelWrapper<Cart.Coordinates> {
    private Cart.Coordinates coordinates;
    public static final Parcelable.Creator<Cart$Coordinates$$Parcelable> CREATOR = new Parcelable.Creator<Cart$Coordinates$$Parcelable>() {
        public Cart$Coordinates$$Parcelable createFromParcel(Parcel parcel) {
            return new Cart$Coordinates$$Parcelable(Cart$Coordinates$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Cart$Coordinates$$Parcelable[] newArray(int size) {
            return new Cart$Coordinates$$Parcelable[size];
        }
    };

    public Cart$Coordinates$$Parcelable(Cart.Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Cart$Coordinates$$Parcelable.write(coordinates, parcel, flags, new IdentityCollection());
    }

    /**
     * For a known instance, only its existing key is written. For a new one, the key from put
     * comes first and is followed by latitude and then longitude.
     */
    public static void write(Cart.Coordinates coordinates, Parcel parcel, int flags, IdentityCollection identity) {
        int identityHash = identity.getKey(coordinates);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            parcel.writeInt(identity.put(coordinates));
            parcel.writeDouble(coordinates.mLatitude);
            parcel.writeDouble(coordinates.mLongitude);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Cart.Coordinates getParcel() {
        return coordinates;
    }

    public static Cart.Coordinates read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        // A key seen before returns the stored instance. A key that is reserved but not yet filled
        // means a reference loop, and reading stops with an exception.
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Cart.Coordinates) identity.get(identityKey);
        }
        int nextKey = identity.reserve();
        // Java evaluates arguments left to right, so the first readDouble becomes the latitude and
        // the second the longitude, matching the write order. Swapping the two writes would
        // silently swap the coordinates.
        Cart.Coordinates coordinates = new Cart.Coordinates(parcel.readDouble(), parcel.readDouble());
        identity.put(nextKey, coordinates);
        identity.put(identityKey, coordinates);
        return coordinates;
    }
}
