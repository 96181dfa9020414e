/*
 * Writes AddressListResponse into a Parcel and reads it back: first its own address list, then the
 * fields it inherits from BasicResponse. The static write and read methods are the entry points
 * that other wrappers call with a shared IdentityCollection. CREATOR and writeToParcel instead
 * start a fresh collection for each top-level parcel. Each record begins with an int identity. If
 * the object was already written, only that int appears; otherwise the list, error data, status,
 * provisioning, message and error code follow in a fixed order that read consumes the same way.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Address;
import gr.bribenor.com.clickdelivery.data.model.Address$$Parcelable;
import gr.bribenor.com.clickdelivery.data.model.Provisioning$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class AddressListResponse$$Parcelable
    implements Parcelable, ParcelWrapper<AddressListResponse>
{
    private AddressListResponse addressListResponse;
    public final static Creator<AddressListResponse$$Parcelable> CREATOR = new Creator<AddressListResponse$$Parcelable>() {

        @Override
        public AddressListResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new AddressListResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AddressListResponse$$Parcelable[] newArray(int size) {
            return new AddressListResponse$$Parcelable[size] ;
        }

    }
    ;

    public AddressListResponse$$Parcelable(AddressListResponse addressListResponse) {
        this.addressListResponse = addressListResponse;
    }

    @Override
    public AddressListResponse getParcel() {
        return addressListResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(addressListResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(AddressListResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the response has not been written in this pass. Any other key is written alone
        // as a back-reference.
        int identity = identityMap.getKey(response);
        if (identity!= (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap.put(response));
            // A count of -1 marks a null list. For example, three addresses write 3 and then three
            // Address records that share the identity map.
            if (response.mAddresses == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(response.mAddresses.size());
                for (Address address : response.mAddresses) {
                    Address$$Parcelable.write(address, parcel, flags, identityMap);
                }
            }
            // Error data goes through the converter rather than an identity-tracked wrapper. Its
            // bytes sit between the list and the status, and read calls fromParcel at the same
            // point.
            new gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter().toParcel(response.mErrorData, parcel);
            parcel .writeString(response.mStatus);
            // Provisioning shares this identity map, so a Provisioning instance reached elsewhere
            // in the same pass is written only once.
            Provisioning$$Parcelable.write(response.mProvisioning, parcel, flags, identityMap);
            parcel .writeString(response.mMessage);
            parcel .writeString(response.mErrorCode);
        }
    }

    public static AddressListResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity is returned as is. An identity that is still reserved names an object
        // under construction, so reading stops with an exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((AddressListResponse) identityMap .get(identity));
        } else {
            // Registering the response before reading its fields lets nested reads that refer back
            // to it get this instance.
            int key = identityMap .reserve();
            AddressListResponse response = new AddressListResponse();
            identityMap .put(key, response);
            ArrayList<Address> addresses;
            int count = parcel.readInt();
            if (count < 0) {
                addresses = null;
            } else {
                addresses = new ArrayList<Address>(count);
                for (int i = 0; i < count; i ++) {
                    addresses .add(Address$$Parcelable.read(parcel, identityMap));
                }
            }
            response.mAddresses = addresses;
            // These reads must keep write's exact order. Swapping any two would make each read
            // take the bytes of a different field.
            response.mErrorData = new gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter().fromParcel(parcel);
            response.mStatus = parcel.readString();
            response.mProvisioning = Provisioning$$Parcelable.read(parcel, identityMap);
            response.mMessage = parcel.readString();
            response.mErrorCode = parcel.readString();
            // The response is also stored under the parcel's identity so later back-references
            // resolve to it.
            identityMap .put(identity, response);
            return response;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
