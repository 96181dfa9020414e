/*
 * Moves a RegisterResponse in and out of an Android Parcel following the Parceler library's
 * wrapper scheme. CREATOR and writeToParcel each open a fresh identity map and delegate to the
 * static read and write. Those two handle the fields in one fixed order and call the helpers for
 * the nested login data and provisioning objects. Each object goes out as an integer identity
 * followed by its fields, so an object met twice in a graph is stored once.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.ParcelerRuntimeException;

public class RegisterResponse$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<RegisterResponse>
{

    private RegisterResponse registerResponse;
    /**
     * Android finds this public static field by name to rebuild the wrapper on the receiving side.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<RegisterResponse$$Parcelable> CREATOR = new Parcelable.Creator<RegisterResponse$$Parcelable>() {


        public RegisterResponse$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map per call means shared references are only matched within this one
            // parcel.
            return new RegisterResponse$$Parcelable(RegisterResponse$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public RegisterResponse$$Parcelable[] newArray(int size) {
            return new RegisterResponse$$Parcelable[size] ;
        }

    }
    ;

    public RegisterResponse$$Parcelable(RegisterResponse registerResponse) {
        this.registerResponse = registerResponse;
    }

    public static RegisterResponse read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An instance already met in this parcel is reused; one still being built means a cycle
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RegisterResponse) identityMap .get(identity));
        }
        RegisterResponse result;
        int reservation = identityMap .reserve();
        // The empty object is registered before any field is read, so a nested read that meets
        // this identity again gets this instance back.
        RegisterResponse registerResponse = new RegisterResponse();
        identityMap .put(reservation, registerResponse);
        // Reads must mirror write step for step; reordering them would misread every later value.
        registerResponse.mData = LoginResponse$Data$$Parcelable.read(parcel, identityMap);
        registerResponse.mErrorData = (new ErrorDataParcelConverter()).fromParcel(parcel);
        registerResponse.mStatus = parcel.readString();
        registerResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
        registerResponse.mMessage = parcel.readString();
        registerResponse.mErrorCode = parcel.readString();
        result = registerResponse;
        // The finished object is also stored under the identity read from the parcel.
        identityMap .put(identity, result);
        return result;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(registerResponse, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(RegisterResponse registerResponse, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass.
        int identity = identityMap .getKey(registerResponse);
        // An instance already written is stored by its identity only
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap .put(registerResponse);
            parcel.writeInt(identity);
            LoginResponse$Data$$Parcelable.write(registerResponse .mData, parcel, flags, identityMap);
            (new ErrorDataParcelConverter()).toParcel(registerResponse .mErrorData, parcel);
            parcel .writeString(registerResponse .mStatus);
            Provisioning$$Parcelable.write(registerResponse .mProvisioning, parcel, flags, identityMap);
            parcel .writeString(registerResponse .mMessage);
            parcel .writeString(registerResponse .mErrorCode);
        }
    }

    public int describeContents() {
        return  0;
    }

    public RegisterResponse getParcel() {
        return registerResponse;
    }

}
