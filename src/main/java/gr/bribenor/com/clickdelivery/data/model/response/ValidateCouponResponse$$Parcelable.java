/*
 * Flattens a ValidateCouponResponse into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so an object reached twice is written once and read back as one shared
 * instance. CREATOR and writeToParcel each start a fresh IdentityCollection and hand off to the
 * static read and write, which other wrappers can call directly with the collection they already
 * share. Write and read must visit the fields in the same order: data, error data, status,
 * provisioning, message, error code.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValidateCouponResponse$$Parcelable implements Parcelable, ParcelWrapper<ValidateCouponResponse> {
    private ValidateCouponResponse validateCouponResponse;
    /**
     * Android calls this to rebuild the wrapper; every call starts a new identity map, so
     * identities from one parcel never leak into another.
     */
    public static final Parcelable.Creator<ValidateCouponResponse$$Parcelable> CREATOR = new Creator<ValidateCouponResponse$$Parcelable>() {
        @Override
        public ValidateCouponResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new ValidateCouponResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ValidateCouponResponse$$Parcelable[] newArray(int size) {
            return new ValidateCouponResponse$$Parcelable[size];
        }
    };

    public ValidateCouponResponse$$Parcelable(ValidateCouponResponse response) {
        this.validateCouponResponse = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.validateCouponResponse, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ValidateCouponResponse getParcel() {
        return this.validateCouponResponse;
    }

    /**
     * Reads an identity int first: a known, finished identity returns the instance already built
     * without reading any fields, while a known identity that is still only reserved means the
     * object was reached again while being built, so it throws.
     */
    public static ValidateCouponResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ValidateCouponResponse)identityMap.get(identity);
            }
        } else {
            // The new instance is stored under a freshly reserved key before its fields are read,
            // and under the identity read from the parcel only once every field is in place.
            int identity1 = identityMap.reserve();
            ValidateCouponResponse validateCouponResponse = new ValidateCouponResponse();
            identityMap.put(identity1, validateCouponResponse);
            // Nested models receive the same identity map, so an object they share with this
            // response resolves to one instance.
            validateCouponResponse.mData = ValidateCouponResponse$Data$$Parcelable.read(parcel, identityMap);
            // Error data goes through ErrorDataParcelConverter rather than an identity-tracked
            // wrapper; its toParcel call in write must keep the same position in the sequence.
            validateCouponResponse.mErrorData = (new ErrorDataParcelConverter()).fromParcel(parcel);
            validateCouponResponse.mStatus = parcel.readString();
            validateCouponResponse.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
            validateCouponResponse.mMessage = parcel.readString();
            validateCouponResponse.mErrorCode = parcel.readString();
            identityMap.put(identity, validateCouponResponse);
            return validateCouponResponse;
        }
    }

    /**
     * Writes only the identity int when this object was already written into this parcel;
     * otherwise it registers the object, writes the new key, then every field in the order read
     * expects.
     */
    public static void write(ValidateCouponResponse validateCouponResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written with this map.
        int identity = identityMap.getKey(validateCouponResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(validateCouponResponse));
            ValidateCouponResponse$Data$$Parcelable.write(validateCouponResponse.mData, parcel, flags, identityMap);
            (new ErrorDataParcelConverter()).toParcel(validateCouponResponse.mErrorData, parcel);
            parcel.writeString(validateCouponResponse.mStatus);
            Provisioning$$Parcelable.write(validateCouponResponse.mProvisioning, parcel, flags, identityMap);
            parcel.writeString(validateCouponResponse.mMessage);
            parcel.writeString(validateCouponResponse.mErrorCode);
        }

    }
}
