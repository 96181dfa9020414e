/*
 * Lets a RegisterRequest travel in an Android Parcel as an int identity key followed by its eight
 * strings. write records each instance in an IdentityCollection so that a repeat is written as its
 * key alone, and read uses the same keys to return the earlier instance. The field order in write
 * must match the constructor argument order used in read.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegisterRequest$$Parcelable
        implements Parcelable, ParcelWrapper<RegisterRequest> {
    private RegisterRequest registerRequest;
    public static final Parcelable.Creator<RegisterRequest$$Parcelable> CREATOR = new Parcelable.Creator<RegisterRequest$$Parcelable>() {
        @Override
        public RegisterRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new RegisterRequest$$Parcelable(RegisterRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RegisterRequest$$Parcelable[] newArray(int size) {
            return new RegisterRequest$$Parcelable[size];
        }
    };

    public RegisterRequest$$Parcelable(RegisterRequest registerRequest) {
        this.registerRequest = registerRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.registerRequest, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RegisterRequest getParcel() {
        return this.registerRequest;
    }

    /**
     * Returns the instance already stored under the leading key, or reads eight strings and builds
     * a new one; a key that is still only reserved means the object is mid-construction, and
     * reading stops with ParcelerRuntimeException.
     */
    public static RegisterRequest read(Parcel parcel, IdentityCollection identitySet) {
        int object = parcel.readInt();
        if (identitySet.containsKey(object)) {
            if (identitySet.isReserved(object)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RegisterRequest) identitySet.get(object);
        }
        int reservation = identitySet.reserve();
        // Java evaluates arguments left to right, so the eight reads fill email, emailRepeat,
        // password, passwordRepeat, userName, firstName, lastName and dateOfBirth in the order
        // write stored them; swapping two writes would swap those two values.
        RegisterRequest registerRequest = new RegisterRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        identitySet.put(reservation, registerRequest);
        // The object is stored under both the reserved slot and the parcel key, so a later
        // reference with that key returns this same instance.
        identitySet.put(object, registerRequest);
        return registerRequest;
    }

    /**
     * getKey gives -1 for an instance not yet written; any other value means it was written
     * before, and only that key is emitted.
     */
    public static void write(RegisterRequest registerRequest, Parcel parcel, int flags, IdentityCollection identitySet) {
        int object = identitySet.getKey(registerRequest);
        if (object != -1) {
            parcel.writeInt(object);
            return;
        }
        parcel.writeInt(identitySet.put(registerRequest));
        // Null strings are written as null and read back as null, so builder fields that were
        // never set survive the round trip.
        parcel.writeString(registerRequest.getEmail());
        parcel.writeString(registerRequest.getEmailRepeat());
        parcel.writeString(registerRequest.getPassword());
        parcel.writeString(registerRequest.getPasswordRepeat());
        parcel.writeString(registerRequest.getUserName());
        parcel.writeString(registerRequest.getFirstName());
        parcel.writeString(registerRequest.getLastName());
        parcel.writeString(registerRequest.getDateOfBirth());
    }
}
