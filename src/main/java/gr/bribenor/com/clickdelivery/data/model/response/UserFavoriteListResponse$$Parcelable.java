/*
 * Lets a UserFavoriteListResponse travel inside an Android Parcel by writing and reading its
 * fields in one fixed order through the Parceler runtime. The static write and read share one
 * IdentityCollection with the nested UserFavoriteOrder and Provisioning wrappers. An object
 * reached twice is therefore stored once and referred to by key afterwards. writeToParcel and the
 * CREATOR each start a fresh collection, so those keys only span one top-level parcel. read must
 * consume fields in exactly the order write emits them, or every later field is misread.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder;
import gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserFavoriteListResponse$$Parcelable implements Parcelable, ParcelWrapper<UserFavoriteListResponse> {
    private UserFavoriteListResponse userFavoriteListResponse$$0;
    /**
     * Android calls createFromParcel to rebuild the wrapper. A new IdentityCollection per call
     * keeps keys from one parcel from leaking into another.
     */
    public static final Creator<UserFavoriteListResponse$$Parcelable> CREATOR = new Creator<UserFavoriteListResponse$$Parcelable>() {
        public UserFavoriteListResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UserFavoriteListResponse$$Parcelable(UserFavoriteListResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserFavoriteListResponse$$Parcelable[] newArray(int i) {
            return new UserFavoriteListResponse$$Parcelable[i];
        }
    };

    public UserFavoriteListResponse$$Parcelable(UserFavoriteListResponse userFavoriteListResponse) {
        this.userFavoriteListResponse$$0 = userFavoriteListResponse;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The flags value is passed on to the nested wrappers unchanged.
        write(this.userFavoriteListResponse$$0, parcel, i, new IdentityCollection());
    }

    /**
     * The layout is: identity key, then the list count (-1 for null) followed by each order, then
     * error data, status, provisioning, message and error code. A list of two orders writes the
     * key, 2, and then both order records. An object already in the collection writes only its
     * earlier key and stops.
     */
    public static void write(UserFavoriteListResponse userFavoriteListResponse, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identityKey = identityCollection.getKey(userFavoriteListResponse);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        parcel.writeInt(identityCollection.put(userFavoriteListResponse));
        // -1 marks a null list so read can tell it from an empty one, which writes 0.
        List list = userFavoriteListResponse.mFavoriteOrders;
        if (list == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(list.size());
            for (UserFavoriteOrder userFavoriteOrder : userFavoriteListResponse.mFavoriteOrders) {
                UserFavoriteOrder$$Parcelable.write(userFavoriteOrder, parcel, i, identityCollection);
            }
        }
        // ErrorData goes through a converter rather than a nested wrapper, so it gets no identity
        // key. Its fromParcel in read must stay at the matching position.
        new ErrorDataParcelConverter().toParcel(userFavoriteListResponse.mErrorData, parcel);
        parcel.writeString(userFavoriteListResponse.mStatus);
        Provisioning$$Parcelable.write(userFavoriteListResponse.mProvisioning, parcel, i, identityCollection);
        parcel.writeString(userFavoriteListResponse.mMessage);
        parcel.writeString(userFavoriteListResponse.mErrorCode);
    }

    /**
     * No file descriptors or other special objects are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public UserFavoriteListResponse getParcel() {
        return this.userFavoriteListResponse$$0;
    }

    /**
     * A key that is already registered returns the shared instance. A key that is still reserved
     * means the object is needed while its own fields are being read, which cannot be resolved, so
     * it throws.
     */
    public static UserFavoriteListResponse read(Parcel parcel, IdentityCollection identityCollection) {
        ArrayList arrayList;
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (identityCollection.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserFavoriteListResponse) identityCollection.get(readInt);
        }
        UserFavoriteListResponse userFavoriteListResponse = new UserFavoriteListResponse();
        // Registering the empty instance before its fields are read lets nested records that point
        // back to it resolve to this object.
        identityCollection.put(identityCollection.reserve(), userFavoriteListResponse);
        int readInt2 = parcel.readInt();
        // A negative count restores null, and 0 yields an empty ArrayList.
        if (readInt2 < 0) {
            arrayList = null;
        } else {
            ArrayList arrayList2 = new ArrayList(readInt2);
            for (int i = 0; i < readInt2; i++) {
                arrayList2.add(UserFavoriteOrder$$Parcelable.read(parcel, identityCollection));
            }
            arrayList = arrayList2;
        }
        userFavoriteListResponse.mFavoriteOrders = arrayList;
        userFavoriteListResponse.mErrorData = new ErrorDataParcelConverter().fromParcel(parcel);
        userFavoriteListResponse.mStatus = parcel.readString();
        userFavoriteListResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityCollection);
        userFavoriteListResponse.mMessage = parcel.readString();
        userFavoriteListResponse.mErrorCode = parcel.readString();
        // Stores the finished instance under the key read at the start, which is the key write
        // assigned.
        identityCollection.put(readInt, userFavoriteListResponse);
        return userFavoriteListResponse;
    }
}
