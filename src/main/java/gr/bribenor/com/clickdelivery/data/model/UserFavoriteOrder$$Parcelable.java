/*
 * Parcels a UserFavoriteOrder as its name, its creation Date and its nested order. The Date goes
 * through Java serialization. The nested order is handed to UserOrder$$Parcelable with the same
 * IdentityCollection, so an object shared between the favorite and its order is written once and
 * restored as one instance.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserFavoriteOrder$$Parcelable
        implements Parcelable,
        ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder> {

    private gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder userFavoriteOrder;

    public UserFavoriteOrder$$Parcelable(gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder order) {
        userFavoriteOrder = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userFavoriteOrder, parcel, flags, new IdentityCollection());
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder order, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means a new object in this pass; otherwise only its key is written.
        int identity = identityMap.getKey(order);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(order));
            parcel.writeString(order.mName);
            // writeSerializable accepts a null date, which comes back as null; read casts the
            // result back to Date.
            parcel.writeSerializable(order.mCreated);
            // The nested order is written last and read last; its writer adds its own key and
            // fields after the name and date.
            UserOrder$$Parcelable.write(order.mOrder, parcel, flags, identityMap);
        }
    }

    @Override
    public gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder getParcel() {
        return userFavoriteOrder;
    }

    public static final Parcelable.Creator<UserFavoriteOrder$$Parcelable> CREATOR
            = new Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder$$Parcelable>() {
        @Override
        public gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder$$Parcelable createFromParcel(Parcel parcel) {
            return new UserFavoriteOrder$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder$$Parcelable[] newArray(int size) {
            return new gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder$$Parcelable[size];
        }
    };

    public static gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int decides between returning an already rebuilt favorite and reading a new
        // record; a reserved key throws because that object is still under construction.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder) identityMap.get(identity);
            }
        }
        // Registering the empty favorite before reading means the nested order read next goes
        // through the same map that already holds it.
        int reservation = identityMap.reserve();
        gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder order = new gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder();
        identityMap.put(reservation, order);
        order.mName = parcel.readString();
        // The date must be read after the name and before the nested order, matching write.
        order.mCreated = (Date) parcel.readSerializable();
        order.mOrder = UserOrder$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, order);
        return order;
    }

}
