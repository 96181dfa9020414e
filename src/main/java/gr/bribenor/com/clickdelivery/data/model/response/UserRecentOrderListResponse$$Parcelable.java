/*
 * Flattens a response carrying a list of recent orders into an Android Parcel and rebuilds it. The
 * list goes out as a count followed by each order through UserRecentOrder$$Parcelable. The
 * inherited error, status, provisioning, message and error-code fields follow in the order read
 * takes them. One IdentityCollection, fresh for each writeToParcel or CREATOR call and passed to
 * every nested helper, lets an order met twice in a pass travel once and return as one instance.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.UserRecentOrder;
import gr.bribenor.com.clickdelivery.data.model.UserRecentOrder$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserRecentOrderListResponse$$Parcelable implements Parcelable, ParcelWrapper<UserRecentOrderListResponse> {
    private UserRecentOrderListResponse userRecentOrderListResponse;

    /**
     * Each rebuild starts a new identity map, so ids in this parcel never point into another.
     */
    public static final Parcelable.Creator<UserRecentOrderListResponse$$Parcelable> CREATOR = new Parcelable.Creator<UserRecentOrderListResponse$$Parcelable>() {
        public UserRecentOrderListResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UserRecentOrderListResponse$$Parcelable(UserRecentOrderListResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserRecentOrderListResponse$$Parcelable[] newArray(int size) {
            return new UserRecentOrderListResponse$$Parcelable[size];
        }
    };

    public UserRecentOrderListResponse$$Parcelable(UserRecentOrderListResponse userRecentOrderListResponse) {
        this.userRecentOrderListResponse = userRecentOrderListResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userRecentOrderListResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(UserRecentOrderListResponse userRecentOrderListResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userRecentOrderListResponse);
        // A response already written in this pass puts out only its id.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(userRecentOrderListResponse));
            // A null list is marked by the count -1 so read can tell it apart from an empty list.
            // An empty list is written as 0 and comes back as an empty ArrayList.
            if (userRecentOrderListResponse.mRecentOrders == null) {
                parcel.writeInt(-1);
            } else {
                // Example: two orders write the count 2, then two order records, each headed by
                // its own id or, if seen before, by that id alone.
                parcel.writeInt(userRecentOrderListResponse.mRecentOrders.size());
                Iterator<UserRecentOrder> it = userRecentOrderListResponse.mRecentOrders.iterator();
                while (it.hasNext()) {
                    UserRecentOrder$$Parcelable.write(it.next(), parcel, flags, identityMap);
                }
            }
            // The rest follows the same order as the other response helpers. Any change here needs
            // the same change in read, or every later value would be taken from the wrong place.
            new ErrorDataParcelConverter().toParcel(userRecentOrderListResponse.mErrorData, parcel);
            parcel.writeString(userRecentOrderListResponse.mStatus);
            Provisioning$$Parcelable.write(userRecentOrderListResponse.mProvisioning, parcel, flags, identityMap);
            parcel.writeString(userRecentOrderListResponse.mMessage);
            parcel.writeString(userRecentOrderListResponse.mErrorCode);
        }
    }

    public static UserRecentOrderListResponse read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList arrayList;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // Meeting a still-reserved id means an object refers back to itself while being built,
            // which ends the read with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (UserRecentOrderListResponse) identityMap.get(identity);
            }
        } else {
            // The response is registered before the orders are read, so the map holds it while the
            // nested reads run.
            int key = identityMap.reserve();
            UserRecentOrderListResponse userRecentOrderListResponse = new UserRecentOrderListResponse();
            identityMap.put(key, userRecentOrderListResponse);
            int readInt = parcel.readInt();
            // Any negative count gives a null list, not only -1.
            if (readInt < 0) {
                arrayList = null;
            } else {
                // The capacity is set to the count. Each order is read with the shared map, so
                // repeated orders resolve to one instance.
                ArrayList arrayList2 = new ArrayList(readInt);
                for (int i = 0; i < readInt; i++) {
                    arrayList2.add(UserRecentOrder$$Parcelable.read(parcel, identityMap));
                }
                arrayList = arrayList2;
            }
            // The list is set before the later fields are read, matching the order in which write
            // put them out.
            userRecentOrderListResponse.mRecentOrders = arrayList;
            userRecentOrderListResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
            userRecentOrderListResponse.mStatus = parcel.readString();
            userRecentOrderListResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
            userRecentOrderListResponse.mMessage = parcel.readString();
            userRecentOrderListResponse.mErrorCode = parcel.readString();
            // Once complete, the response is also stored under the id taken from the parcel.
            identityMap.put(identity, userRecentOrderListResponse);
            return userRecentOrderListResponse;
        }
    }

    @Override
    public UserRecentOrderListResponse getParcel() {
        return userRecentOrderListResponse;
    }
}
