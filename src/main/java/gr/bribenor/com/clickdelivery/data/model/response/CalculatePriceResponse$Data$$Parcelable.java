/*
 * Writes CalculatePriceResponse.Data into a Parcel and reads it back. A record is an int identity
 * followed, only the first time the object is seen, by one double holding the price. The static
 * methods are what CalculatePriceResponse's wrapper calls with its shared IdentityCollection.
 * CREATOR and writeToParcel cover the case where Data is parcelled on its own.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class CalculatePriceResponse$Data$$Parcelable
    implements Parcelable, ParcelWrapper<CalculatePriceResponse.Data>
{
    private CalculatePriceResponse.Data data;
    public final static Creator<CalculatePriceResponse$Data$$Parcelable> CREATOR = new Creator<CalculatePriceResponse$Data$$Parcelable>() {

        @Override
        public CalculatePriceResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new CalculatePriceResponse$Data$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CalculatePriceResponse$Data$$Parcelable[] newArray(int size) {
            return new CalculatePriceResponse$Data$$Parcelable[size] ;
        }

    }
    ;

    public CalculatePriceResponse$Data$$Parcelable(CalculatePriceResponse.Data data) {
        this.data = data;
    }

    @Override
    public CalculatePriceResponse.Data getParcel() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(data, parcel, flags, new IdentityCollection());
    }

    public static void write(CalculatePriceResponse.Data data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this Data has not been written in this pass. Any other key is written alone,
        // with no price after it.
        int identity = identityMap.getKey(data);
        if (identity!= (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap.put(data));
            // The price is written as a raw double, so a value such as 12.5 comes back exactly
            // through readDouble.
            parcel .writeDouble(data.mPrice);
        }
    }

    public static CalculatePriceResponse.Data read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity returns the earlier instance. A reserved one means the instance is
        // still being built, so reading stops with an exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CalculatePriceResponse.Data) identityMap .get(identity));
        } else {
            // The new Data is registered before the price is read, matching the pattern the other
            // wrappers use.
            int key = identityMap .reserve();
            CalculatePriceResponse.Data data = new CalculatePriceResponse.Data();
            identityMap .put(key, data);
            data.mPrice = parcel.readDouble();
            // The Data is stored under the identity read from the parcel so later back-references
            // find it.
            identityMap .put(identity, data);
            return data;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
