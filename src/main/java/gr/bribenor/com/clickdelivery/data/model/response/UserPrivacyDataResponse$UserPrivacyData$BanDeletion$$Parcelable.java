/*
 * Writes and rebuilds the ban-deletion record, the innermost object of a user privacy response,
 * which holds a submitted flag and a reference string. It is reached through
 * UserPrivacyDataResponse$UserPrivacyData$$Parcelable, which passes down its identity map. It can
 * also be reached on its own through CREATOR, which starts a fresh map. Like the outer helpers, it
 * writes an id before the fields. On read, it returns the instance already built when that id is
 * known.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable implements Parcelable, ParcelWrapper<UserPrivacyDataResponse.UserPrivacyData.BanDeletion> {
    private UserPrivacyDataResponse.UserPrivacyData.BanDeletion banDeletion;

    /**
     * Rebuilds a standalone wrapper; a new identity map scopes the ids to this one parcel.
     */
    public static final Parcelable.Creator<UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable> CREATOR = new Parcelable.Creator<UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable>() {
        public UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable createFromParcel(Parcel parcel) {
            return new UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable(UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable[] newArray(int size) {
            return new UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable[size];
        }
    };

    public UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable(UserPrivacyDataResponse.UserPrivacyData.BanDeletion banDeletion) {
        this.banDeletion = banDeletion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(banDeletion, parcel, flags, new IdentityCollection());
    }

    public static void write(UserPrivacyDataResponse.UserPrivacyData.BanDeletion banDeletion, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(banDeletion);
        // -1 from getKey means not yet written; any other id is written alone and resolved by read
        // to the earlier instance.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new id comes first so read can check it before any field.
            parcel.writeInt(identityMap.put(banDeletion));
            // The flag goes out as 1 or 0, and the string follows; read takes them in that order.
            parcel.writeInt(banDeletion.mSubmitted ? 1 : 0);
            parcel.writeString(banDeletion.mTicketReference);
        }
    }

    public static UserPrivacyDataResponse.UserPrivacyData.BanDeletion read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A slot that is still reserved means a loop back into an object under construction,
            // so reading stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (UserPrivacyDataResponse.UserPrivacyData.BanDeletion) identityMap.get(identity);
            }
        } else {
            // The empty record is stored under a reserved key first, then filled, then stored
            // under the id read from the parcel.
            int key = identityMap.reserve();
            UserPrivacyDataResponse.UserPrivacyData.BanDeletion banDeletion = new UserPrivacyDataResponse.UserPrivacyData.BanDeletion();
            identityMap.put(key, banDeletion);
            // Only 1 reads as true; anything else gives false.
            banDeletion.mSubmitted = parcel.readInt() == 1;
            banDeletion.mTicketReference = parcel.readString();
            identityMap.put(identity, banDeletion);
            return banDeletion;
        }
    }

    @Override
    public UserPrivacyDataResponse.UserPrivacyData.BanDeletion getParcel() {
        return banDeletion;
    }
}
