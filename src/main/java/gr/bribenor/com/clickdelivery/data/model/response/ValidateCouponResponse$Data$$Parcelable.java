/*
 * Parcels the coupon Data holder, whose only field is the discount as a double, with the same
 * identity scheme as the enclosing response: an identity int, followed by the discount only the
 * first time that instance is written. ValidateCouponResponse$$Parcelable calls the static read
 * and write directly and passes its own identity map, while CREATOR and writeToParcel start fresh
 * maps when Data is parcelled on its own.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.response.ValidateCouponResponse.Data;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValidateCouponResponse$Data$$Parcelable implements Parcelable, ParcelWrapper<Data> {
    private Data data;
    public static final Parcelable.Creator<ValidateCouponResponse$Data$$Parcelable> CREATOR = new Creator<ValidateCouponResponse$Data$$Parcelable>() {
        @Override
        public ValidateCouponResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new ValidateCouponResponse$Data$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ValidateCouponResponse$Data$$Parcelable[] newArray(int size) {
            return new ValidateCouponResponse$Data$$Parcelable[size];
        }
    };

    public ValidateCouponResponse$Data$$Parcelable(Data data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.data, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Data getParcel() {
        return this.data;
    }

    /**
     * A reference already completed in this map returns the earlier Data, so both owners end up
     * sharing one object.
     */
    public static Data read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Data)identityMap.get(identity);
            }
        } else {
            int identity1 = identityMap.reserve();
            Data data = new Data();
            identityMap.put(identity1, data);
            // The discount is read and written as a double, so a value such as 12.5 comes back
            // exactly; changing its type on one side only would misalign the parcel.
            data.mDiscount = parcel.readDouble();
            identityMap.put(identity, data);
            return data;
        }
    }

    /**
     * A Data already written with this map gets only its identity int, and the reader returns the
     * instance it built earlier.
     */
    public static void write(Data data, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(data));
            parcel.writeDouble(data.mDiscount);
        }

    }
}
