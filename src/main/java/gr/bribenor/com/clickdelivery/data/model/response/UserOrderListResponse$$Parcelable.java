/*
 * Lets a UserOrderListResponse be passed through an Android Parcel via the Parceler runtime. The
 * static write serialises the order list and then the inherited response fields, and the static
 * read rebuilds an instance by reading them back in the same order. Both delegate each order to
 * UserOrder$$Parcelable and the provisioning to Provisioning$$Parcelable, passing one
 * IdentityCollection so repeated objects are stored once and restored as one instance.
 * writeToParcel and the CREATOR open a fresh collection for each top-level operation.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.UserOrder;
import gr.bribenor.com.clickdelivery.data.model.UserOrder$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserOrderListResponse$$Parcelable implements Parcelable, ParcelWrapper<UserOrderListResponse> {
    private UserOrderListResponse userOrderListResponse$$0;
    /**
     * createFromParcel wraps the result of read so callers receive the wrapper, with the model
     * available from getParcel.
     */
    public static final Creator<UserOrderListResponse$$Parcelable> CREATOR = new Creator<UserOrderListResponse$$Parcelable>() {
        public UserOrderListResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UserOrderListResponse$$Parcelable(UserOrderListResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserOrderListResponse$$Parcelable[] newArray(int i) {
            return new UserOrderListResponse$$Parcelable[i];
        }
    };

    public UserOrderListResponse$$Parcelable(UserOrderListResponse userOrderListResponse) {
        this.userOrderListResponse$$0 = userOrderListResponse;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.userOrderListResponse$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Sequence: key, order count or -1, each order, error data, status, provisioning, message,
     * error code. A response already written in this pass contributes only its key.
     */
    public static void write(UserOrderListResponse userOrderListResponse, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identityKey = identityCollection.getKey(userOrderListResponse);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        parcel.writeInt(identityCollection.put(userOrderListResponse));
        List list = userOrderListResponse.mOrders;
        // -1 distinguishes null from an empty list, which writes 0 and no orders.
        if (list == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(list.size());
            for (UserOrder userOrder : userOrderListResponse.mOrders) {
                UserOrder$$Parcelable.write(userOrder, parcel, i, identityCollection);
            }
        }
        // The converter writes error data directly, without an identity key.
        new ErrorDataParcelConverter().toParcel(userOrderListResponse.mErrorData, parcel);
        parcel.writeString(userOrderListResponse.mStatus);
        Provisioning$$Parcelable.write(userOrderListResponse.mProvisioning, parcel, i, identityCollection);
        parcel.writeString(userOrderListResponse.mMessage);
        parcel.writeString(userOrderListResponse.mErrorCode);
    }

    public int describeContents() {
        return 0;
    }

    public UserOrderListResponse getParcel() {
        return this.userOrderListResponse$$0;
    }

    /**
     * A known, fully registered key returns the stored instance. A still-reserved key throws
     * because the object is required before it can exist.
     */
    public static UserOrderListResponse read(Parcel parcel, IdentityCollection identityCollection) {
        ArrayList arrayList;
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (identityCollection.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOrderListResponse) identityCollection.get(readInt);
        }
        UserOrderListResponse userOrderListResponse = new UserOrderListResponse();
        // Registered before field decoding so nested orders that point back to this response
        // receive this object.
        identityCollection.put(identityCollection.reserve(), userOrderListResponse);
        int readInt2 = parcel.readInt();
        if (readInt2 < 0) {
            arrayList = null;
        } else {
            ArrayList arrayList2 = new ArrayList(readInt2);
            // Reads exactly the number of orders that write counted. Each order consumes its own
            // key and fields.
            for (int i = 0; i < readInt2; i++) {
                arrayList2.add(UserOrder$$Parcelable.read(parcel, identityCollection));
            }
            arrayList = arrayList2;
        }
        userOrderListResponse.mOrders = arrayList;
        userOrderListResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        userOrderListResponse.mStatus = parcel.readString();
        userOrderListResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityCollection);
        userOrderListResponse.mMessage = parcel.readString();
        userOrderListResponse.mErrorCode = parcel.readString();
        // The final put ties the completed instance to the key written for it.
        identityCollection.put(readInt, userOrderListResponse);
        return userOrderListResponse;
    }
}
