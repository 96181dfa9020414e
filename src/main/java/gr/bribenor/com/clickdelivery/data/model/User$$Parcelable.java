/*
 * Converts a User, including its consent list, to and from an Android Parcel as one flat sequence
 * of strings and ints. Nullable Boolean, Integer and list fields are prefixed with a marker int so
 * that null survives the round trip. Each consent is delegated to UserConsent$$Parcelable with the
 * same IdentityCollection, so one consent object referenced twice is written once and comes back
 * as one shared instance. read must consume values in exactly the order write produced them.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
        implements Parcelable, ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.User> {

    private gr.bribenor.com.clickdelivery.data.model.User user;

    public User$$Parcelable(gr.bribenor.com.clickdelivery.data.model.User wrappedUser) {
        user = wrappedUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(user, parcel, flags, new IdentityCollection());
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.User user, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this user has not been written in this pass; otherwise only its
        // existing key is written.
        int identity = identityMap.getKey(user);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key goes first, then the fields; the six strings need no marker because
            // writeString accepts null.
            parcel.writeInt(identityMap.put(user));
            parcel.writeString(user.mEmail);
            parcel.writeString(user.mDateOfBirth);
            parcel.writeString(user.mLastName);
            parcel.writeString(user.mCellphone);
            parcel.writeString(user.mSessionId);
            parcel.writeString(user.mFirstNameVocative);
            // Marker -1 stands for null; otherwise 1 is followed by 1 or 0 for the value, so a
            // true flag takes two ints: 1, 1.
            if (user.hasBanDeletion == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.hasBanDeletion ? 1 : 0);
            }
            if (user.mVerified == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.mVerified ? 1 : 0);
            }
            // A null list is written as -1, otherwise as its size, so an empty list writes 0 and
            // reads back as an empty ArrayList rather than null.
            if (user.mConsents == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(user.mConsents.size());
                // Passing identityMap on, instead of a fresh one, keeps the consent keys in the
                // same numbering as the user's.
                for (gr.bribenor.com.clickdelivery.data.model.UserConsent userConsent : user.mConsents) {
                    UserConsent$$Parcelable.write(userConsent, parcel, flags, identityMap);
                }
            }
            // mId uses the same marker scheme, so a null id is never confused with an id of 0.
            if (user.mId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.mId);
            }
            parcel.writeString(user.mUserName);
            parcel.writeString(user.mFirstName);
        }
    }

    @Override
    public gr.bribenor.com.clickdelivery.data.model.User getParcel() {
        return user;
    }

    public static final Parcelable.Creator<User$$Parcelable> CREATOR
            = new Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.User$$Parcelable>() {
        @Override
        public gr.bribenor.com.clickdelivery.data.model.User$$Parcelable createFromParcel(Parcel parcel) {
            return new gr.bribenor.com.clickdelivery.data.model.User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public gr.bribenor.com.clickdelivery.data.model.User$$Parcelable[] newArray(int size) {
            return new gr.bribenor.com.clickdelivery.data.model.User$$Parcelable[size];
        }
    };

    public static gr.bribenor.com.clickdelivery.data.model.User read(Parcel parcel, IdentityCollection identityMap) {
        // Same key handling as the other wrappers: a known, unreserved key returns the shared
        // instance, and a reserved one throws.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (gr.bribenor.com.clickdelivery.data.model.User) identityMap.get(identity);
            }
        }
        // The empty user is registered under a reservation before its fields are read, then under
        // the parcel's key once complete.
        int reservation = identityMap.reserve();
        gr.bribenor.com.clickdelivery.data.model.User user = new gr.bribenor.com.clickdelivery.data.model.User();
        identityMap.put(reservation, user);
        user.mEmail = parcel.readString();
        user.mDateOfBirth = parcel.readString();
        user.mLastName = parcel.readString();
        user.mCellphone = parcel.readString();
        user.mSessionId = parcel.readString();
        user.mFirstNameVocative = parcel.readString();
        // A negative marker means null was written and no value int follows, so nothing extra is
        // consumed; -1 yields null, while 1, 0 yields false.
        int banDeletionMarker = parcel.readInt();
        user.hasBanDeletion = banDeletionMarker < 0 ? null : parcel.readInt() == 1;
        int verifiedMarker = parcel.readInt();
        user.mVerified = verifiedMarker < 0 ? null : parcel.readInt() == 1;
        // A count below zero restores null; otherwise exactly that many consent records are read
        // through the shared map, which may return instances already rebuilt.
        int consentCount = parcel.readInt();
        java.util.ArrayList<gr.bribenor.com.clickdelivery.data.model.UserConsent> consents;
        if (consentCount < 0) {
            consents = null;
        } else {
            consents = new java.util.ArrayList<gr.bribenor.com.clickdelivery.data.model.UserConsent>(consentCount);
            for (int i = 0; i < consentCount; i++) {
                gr.bribenor.com.clickdelivery.data.model.UserConsent userConsent = (UserConsent$$Parcelable.read(parcel, identityMap));
                consents.add(userConsent);
            }
        }
        user.mConsents = consents;
        // The id is read after the consents because write placed it there; user name and first
        // name come last.
        int idMarker = parcel.readInt();
        user.mId = idMarker < 0 ? null : parcel.readInt();
        user.mUserName = parcel.readString();
        user.mFirstName = parcel.readString();
        identityMap.put(identity, user);
        return user;
    }

}
