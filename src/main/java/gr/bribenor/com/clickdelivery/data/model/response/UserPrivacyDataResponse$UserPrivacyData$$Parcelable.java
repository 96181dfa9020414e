/*
 * Writes and rebuilds the privacy data nested inside a user privacy response: two opt-in flags and
 * a ban-deletion record. UserPrivacyDataResponse$$Parcelable calls the static write and read
 * straight from its own field sequence with its identity map, so these bytes sit inside the outer
 * record. The ban-deletion record is passed on to its own helper with that same map. Each object
 * is written in full once per pass, and any later reference writes only its id.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class UserPrivacyDataResponse$UserPrivacyData$$Parcelable implements Parcelable, ParcelWrapper<UserPrivacyDataResponse.UserPrivacyData> {
    private UserPrivacyDataResponse.UserPrivacyData userPrivacyData;

    /**
     * Used when this data is parcelled on its own rather than inside a response; it starts with a
     * fresh identity map.
     */
    public static final Parcelable.Creator<UserPrivacyDataResponse$UserPrivacyData$$Parcelable> CREATOR = new Parcelable.Creator<UserPrivacyDataResponse$UserPrivacyData$$Parcelable>() {
        public UserPrivacyDataResponse$UserPrivacyData$$Parcelable createFromParcel(Parcel parcel) {
            return new UserPrivacyDataResponse$UserPrivacyData$$Parcelable(UserPrivacyDataResponse$UserPrivacyData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserPrivacyDataResponse$UserPrivacyData$$Parcelable[] newArray(int size) {
            return new UserPrivacyDataResponse$UserPrivacyData$$Parcelable[size];
        }
    };

    public UserPrivacyDataResponse$UserPrivacyData$$Parcelable(UserPrivacyDataResponse.UserPrivacyData userPrivacyData) {
        this.userPrivacyData = userPrivacyData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userPrivacyData, parcel, flags, new IdentityCollection());
    }

    public static void write(UserPrivacyDataResponse.UserPrivacyData userPrivacyData, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(userPrivacyData);
        // A repeat of an object already written in this pass puts out only its id.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(userPrivacyData));
            // Booleans go out as ints, 1 for true and 0 for false. read treats only 1 as true.
            parcel.writeInt(userPrivacyData.mMarketingOptin ? 1 : 0);
            parcel.writeInt(userPrivacyData.mNewsletterOptin ? 1 : 0);
            // The ban-deletion record comes after the two flags, and read must take it last.
            UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable.write(userPrivacyData.mBanDeletionModel, parcel, flags, identityMap);
        }
    }

    public static UserPrivacyDataResponse.UserPrivacyData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved slot met again means a self-reference during building, which ends the
            // read with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (UserPrivacyDataResponse.UserPrivacyData) identityMap.get(identity);
            }
        } else {
            // The object is registered under a reserved key before the nested ban-deletion read,
            // and under the parcel's id once complete.
            int key = identityMap.reserve();
            UserPrivacyDataResponse.UserPrivacyData userPrivacyData = new UserPrivacyDataResponse.UserPrivacyData();
            identityMap.put(key, userPrivacyData);
            // The reads follow write's order: marketing flag, newsletter flag, then the
            // ban-deletion record.
            userPrivacyData.mMarketingOptin = parcel.readInt() == 1;
            userPrivacyData.mNewsletterOptin = parcel.readInt() == 1;
            userPrivacyData.mBanDeletionModel = UserPrivacyDataResponse$UserPrivacyData$BanDeletion$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, userPrivacyData);
            return userPrivacyData;
        }
    }

    @Override
    public UserPrivacyDataResponse.UserPrivacyData getParcel() {
        return userPrivacyData;
    }
}
