/*
 * Wraps a RatingRequest so it can travel in an Android Parcel, using the static write and read
 * methods and an IdentityCollection that tracks instances already handled. Each object is preceded
 * by an int key, and a key that is already known stands for a repeat reference instead of a fresh
 * copy. write and read must handle the action name, the three floats and the comment in the same
 * order, or values land in the wrong fields.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RatingRequest$$Parcelable
        implements Parcelable, ParcelWrapper<RatingRequest> {
    private RatingRequest ratingRequest;
    /**
     * Android looks up this field to rebuild the wrapper; each call starts a fresh
     * IdentityCollection, so keys are only resolved within one parcel.
     */
    public static final Parcelable.Creator<RatingRequest$$Parcelable> CREATOR = new Parcelable.Creator<RatingRequest$$Parcelable>() {
        @Override
        public RatingRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new RatingRequest$$Parcelable(RatingRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RatingRequest$$Parcelable[] newArray(int size) {
            return new RatingRequest$$Parcelable[size];
        }
    };

    public RatingRequest$$Parcelable(RatingRequest ratingRequest) {
        this.ratingRequest = ratingRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.ratingRequest, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RatingRequest getParcel() {
        return this.ratingRequest;
    }

    /**
     * Rebuilds a RatingRequest from the parcel, or returns the instance already registered under
     * the leading key; if that key is only reserved, the object is still being built and
     * ParcelerRuntimeException stops reading.
     */
    public static RatingRequest read(Parcel parcel, IdentityCollection identitySet) {
        RatingRequest.Action action;
        int object = parcel.readInt();
        if (identitySet.containsKey(object)) {
            if (identitySet.isReserved(object)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RatingRequest) identitySet.get(object);
        }
        // Takes a slot in identitySet before any field is read; once built, the object is stored
        // under both this reservation and the key read from the parcel.
        int reservation = identitySet.reserve();
        String string = parcel.readString();
        if (string == null) {
            action = null;
        } else {
            // valueOf expects the Java constant name written by write, such as "REMOVE", not the
            // JSON name "remove"; an unknown name makes it throw IllegalArgumentException.
            action = RatingRequest.Action.valueOf(string);
        }
        float quality = parcel.readFloat();
        float service = parcel.readFloat();
        float deliveryTime = parcel.readFloat();
        String comment = parcel.readString();
        RatingRequest ratingRequest = new RatingRequest(action, quality, service, deliveryTime, comment);
        identitySet.put(reservation, ratingRequest);
        identitySet.put(object, ratingRequest);
        return ratingRequest;
    }

    /**
     * Writes the key and then the fields; when identitySet already knows the instance, only its
     * existing key is written, so a repeat costs one int.
     */
    public static void write(RatingRequest ratingRequest, Parcel parcel, int flags, IdentityCollection identitySet) {
        String str;
        int object = identitySet.getKey(ratingRequest);
        if (object != -1) {
            parcel.writeInt(object);
            return;
        }
        // put registers the instance and returns the key that read will later find at the front of
        // this object's data.
        parcel.writeInt(identitySet.put(ratingRequest));
        RatingRequest.Action action = ratingRequest.mAction;
        // A null action is written as a null string, which read turns back into a null action.
        if (action == null) {
            str = null;
        } else {
            str = action.name();
        }
        parcel.writeString(str);
        parcel.writeFloat(ratingRequest.mQuality);
        parcel.writeFloat(ratingRequest.mService);
        parcel.writeFloat(ratingRequest.mDeliveryΤime);
        parcel.writeString(ratingRequest.mComment);
    }
}
