/*
 * Moves a UserConsent in and out of an Android Parcel as its key, its accepted flag, an optional
 * timestamp and its code. It is used on its own through writeToParcel and CREATOR, and also nested
 * inside User$$Parcelable. In the nested case User$$Parcelable passes its own IdentityCollection,
 * so consent keys share the user's numbering. write and read must agree on this order.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserConsent$$Parcelable
        implements Parcelable,
        ParcelWrapper<gr.bribenor.com.clickdelivery.data.model.UserConsent> {

    private gr.bribenor.com.clickdelivery.data.model.UserConsent userConsent;

    public UserConsent$$Parcelable(gr.bribenor.com.clickdelivery.data.model.UserConsent consent) {
        userConsent = consent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userConsent, parcel, flags, new IdentityCollection());
    }

    public static void write(gr.bribenor.com.clickdelivery.data.model.UserConsent consent, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A consent already written in this pass is reduced to its key; -1 means it is new.
        int identity = identityMap.getKey(consent);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(consent));
            // mIsAccepted is a primitive, so it needs no null marker: 1 stands for true and 0 for
            // false.
            parcel.writeInt(consent.mIsAccepted ? 1 : 0);
            // The Long timestamp may be null, so it is written as -1 alone for null, or as 1
            // followed by the long value.
            if (consent.mTimestamp == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(consent.mTimestamp);
            }
            parcel.writeString(consent.mCode);
        }
    }

    @Override
    public gr.bribenor.com.clickdelivery.data.model.UserConsent getParcel() {
        return userConsent;
    }

    public static final Parcelable.Creator<UserConsent$$Parcelable> CREATOR
            = new Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.UserConsent$$Parcelable>() {
        @Override
        public gr.bribenor.com.clickdelivery.data.model.UserConsent$$Parcelable createFromParcel(Parcel parcel) {
            return new UserConsent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public gr.bribenor.com.clickdelivery.data.model.UserConsent$$Parcelable[] newArray(int size) {
            return new gr.bribenor.com.clickdelivery.data.model.UserConsent$$Parcelable[size];
        }
    };

    public static gr.bribenor.com.clickdelivery.data.model.UserConsent read(Parcel parcel, IdentityCollection identityMap) {
        // A known key returns the shared instance, unless the key is only reserved, in which case
        // reading throws.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (gr.bribenor.com.clickdelivery.data.model.UserConsent) identityMap.get(identity);
            }
        }
        // As in the other wrappers, the consent is registered under a reservation before its
        // fields are read and under the parcel key afterward.
        int reservation = identityMap.reserve();
        gr.bribenor.com.clickdelivery.data.model.UserConsent consent = new gr.bribenor.com.clickdelivery.data.model.UserConsent();
        identityMap.put(reservation, consent);
        // Any int other than 1 reads back as false.
        consent.mIsAccepted = parcel.readInt() == 1;
        int timestampMarker = parcel.readInt();
        // A negative marker means no long follows, so the code string is read next without
        // skipping anything.
        consent.mTimestamp = timestampMarker < 0 ? null : parcel.readLong();
        consent.mCode = parcel.readString();
        identityMap.put(identity, consent);
        return consent;
    }

}
