/*
 * Moves a UserOrderResponse through an Android Parcel using the Parceler runtime. The static write
 * records the response's identity key, the single nested order and the inherited fields. The
 * static read restores them in the same order. The order and provisioning are handled by their own
 * wrappers over the same IdentityCollection, so an object seen twice is written once and read back
 * as one instance.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.UserOrder$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserOrderResponse$$Parcelable implements Parcelable, ParcelWrapper<UserOrderResponse> {
    private UserOrderResponse userOrderResponse$$0;
    /**
     * Each createFromParcel starts a new identity collection, so keys never carry over between
     * parcels.
     */
    public static final Creator<UserOrderResponse$$Parcelable> CREATOR = new Creator<UserOrderResponse$$Parcelable>() {
        public UserOrderResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UserOrderResponse$$Parcelable(UserOrderResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserOrderResponse$$Parcelable[] newArray(int i) {
            return new UserOrderResponse$$Parcelable[i];
        }
    };

    public UserOrderResponse$$Parcelable(UserOrderResponse userOrderResponse) {
        this.userOrderResponse$$0 = userOrderResponse;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.userOrderResponse$$0, parcel, i, new IdentityCollection());
    }

    /**
     * A response already in the collection is written as its key alone. Otherwise the new key
     * precedes the order, error data, status, provisioning, message and error code.
     */
    public static void write(UserOrderResponse userOrderResponse, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identityKey = identityCollection.getKey(userOrderResponse);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        parcel.writeInt(identityCollection.put(userOrderResponse));
        // There is no count prefix here: the single order is written as one UserOrder record that
        // carries its own identity key.
        UserOrder$$Parcelable.write(userOrderResponse.mOrder, parcel, i, identityCollection);
        new ErrorDataParcelConverter().toParcel(userOrderResponse.mErrorData, parcel);
        parcel.writeString(userOrderResponse.mStatus);
        Provisioning$$Parcelable.write(userOrderResponse.mProvisioning, parcel, i, identityCollection);
        parcel.writeString(userOrderResponse.mMessage);
        parcel.writeString(userOrderResponse.mErrorCode);
    }

    public int describeContents() {
        return 0;
    }

    public UserOrderResponse getParcel() {
        return this.userOrderResponse$$0;
    }

    /**
     * A reserved key means the response is needed while it is still being built, which cannot be
     * resolved, so it throws. Any other known key returns the shared instance.
     */
    public static UserOrderResponse read(Parcel parcel, IdentityCollection identityCollection) {
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (identityCollection.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOrderResponse) identityCollection.get(readInt);
        }
        UserOrderResponse userOrderResponse = new UserOrderResponse();
        // Early registration lets the nested order resolve a reference back to this response.
        identityCollection.put(identityCollection.reserve(), userOrderResponse);
        userOrderResponse.mOrder = UserOrder$$Parcelable.read(parcel, identityCollection);
        userOrderResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        userOrderResponse.mStatus = parcel.readString();
        userOrderResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityCollection);
        userOrderResponse.mMessage = parcel.readString();
        userOrderResponse.mErrorCode = parcel.readString();
        // Links the completed instance to the key read at the start.
        identityCollection.put(readInt, userOrderResponse);
        return userOrderResponse;
    }
}
