/*
 * Writes AddressEncapsulatedListResponse.Data into an Android Parcel and reads it back, following
 * Parceler's ParcelWrapper contract. CREATOR and writeToParcel each start a fresh
 * IdentityCollection and pass it to the static read and write methods. Other wrappers call those
 * static methods with their own shared collection, so an object reached twice in one pass is
 * written in full only once. Each record is an int identity, followed by the address list only the
 * first time that object is seen. read must consume the values in exactly the order write emits
 * them.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.data.model.Address;
import gr.bribenor.com.clickdelivery.data.model.Address$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class AddressEncapsulatedListResponse$Data$$Parcelable
    implements Parcelable, ParcelWrapper<AddressEncapsulatedListResponse.Data>
{
    private AddressEncapsulatedListResponse.Data data;
    public final static Creator<AddressEncapsulatedListResponse$Data$$Parcelable> CREATOR = new Creator<AddressEncapsulatedListResponse$Data$$Parcelable>() {

        @Override
        public AddressEncapsulatedListResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
            return new AddressEncapsulatedListResponse$Data$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AddressEncapsulatedListResponse$Data$$Parcelable[] newArray(int size) {
            return new AddressEncapsulatedListResponse$Data$$Parcelable[size] ;
        }

    }
    ;

    public AddressEncapsulatedListResponse$Data$$Parcelable(AddressEncapsulatedListResponse.Data data) {
        this.data = data;
    }

    @Override
    public AddressEncapsulatedListResponse.Data getParcel() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(data, parcel, flags, new IdentityCollection());
    }

    public static void write(AddressEncapsulatedListResponse.Data data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this pass. Any other value means the
        // object is already in the parcel, so only that int is written as a back-reference.
        int identity = identityMap.getKey(data);
        if (identity!= (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap.put(data));
            // A null list is written as count -1 so read can restore null instead of an empty
            // list. For example, a list of two addresses writes 2 and then two Address records.
            if (data.mAddresses == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(data.mAddresses.size());
                for (Address address : data.mAddresses) {
                    // Addresses use the same identity map, so an Address instance that appears
                    // twice is written in full once and then only referenced.
                    Address$$Parcelable.write(address, parcel, flags, identityMap);
                }
            }
        }
    }

    public static AddressEncapsulatedListResponse.Data read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity is a back-reference to an object already read. An identity that is
        // still reserved names an object that is being built and cannot be handed out yet, so
        // reading stops with an exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((AddressEncapsulatedListResponse.Data) identityMap .get(identity));
        } else {
            // The new instance is registered under the reserved key before its list is read, so
            // nested reads that point back to it resolve to this same object.
            int key = identityMap .reserve();
            AddressEncapsulatedListResponse.Data data = new AddressEncapsulatedListResponse.Data();
            identityMap .put(key, data);
            ArrayList<Address> addresses;
            int count = parcel.readInt();
            // Any negative count, which is what write emits for a null list, restores null.
            if (count < 0) {
                addresses = null;
            } else {
                addresses = new ArrayList<Address>(count);
                for (int i = 0; i < count; i ++) {
                    addresses .add(Address$$Parcelable.read(parcel, identityMap));
                }
            }
            data.mAddresses = addresses;
            // The object is also stored under the identity read from the parcel, so later
            // back-references carrying that identity find it.
            identityMap .put(identity, data);
            return data;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
