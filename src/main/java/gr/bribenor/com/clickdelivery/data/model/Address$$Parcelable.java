/*
 * Carries an Address through an Android Parcel by writing and reading its fields in one fixed
 * order. write and read pass an IdentityCollection through every call, so an instance met twice in
 * one parcel is written once and afterwards stored only as its integer key, and Area$$Parcelable
 * shares that same map for the nested area. read reserves a slot before reading any field and
 * stores the finished Address only after its constructor runs, so a reference back to an Address
 * still being built ends in a ParcelerRuntimeException. Nullable boxed values are preceded by an
 * int marker.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Address$$Parcelable
        implements Parcelable, ParcelWrapper<Address> {
    private Address address;

    public static final Parcelable.Creator<Address$$Parcelable> CREATOR = new Parcelable.Creator<Address$$Parcelable>() {
        @Override
        public Address$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so keys resolve only within
            // the one parcel being read.
            return new Address$$Parcelable(Address$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Address$$Parcelable[] newArray(int size) {
            return new Address$$Parcelable[size];
        }
    };

    public Address$$Parcelable(Address address) {
        this.address = address;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map per top-level write means de-duplication covers only the objects inside this
        // one parcel.
        write(address, parcel, flags, new IdentityCollection());
    }

    public static void write(Address address, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 is taken to mean this address has not yet been written into this map.
        int identity = identityMap.getKey(address);
        if (identity != -1) {
            // Already written: only store a reference to it
            parcel.writeInt(identity);
        } else {
            // The key is written before the fields so read can register the instance under the
            // same number and resolve later references to it.
            parcel.writeInt(identityMap.put(address));
            // Nullable values are prefixed with -1 for null, 1 otherwise
            if (address.getId() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(address.getId().longValue());
            }
            // Address string getters return "" for null, so a null street, number, zip or other
            // defaulted string comes back from the parcel as "" and the reader cannot tell the two
            // apart.
            parcel.writeString(address.getStreet());
            parcel.writeString(address.getStreetNumber());
            parcel.writeString(address.getZip());
            // The area is written inline through the same map, so an Area shared by two addresses
            // in one parcel is written in full only once.
            Area$$Parcelable.write(address.getAreaObj(), parcel, flags, identityMap);
            if (address.getLongitude() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(address.getLongitude().doubleValue());
            }
            if (address.getLatitude() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(address.getLatitude().doubleValue());
            }
            parcel.writeString(address.getDescription());
            parcel.writeString(address.getFloor());
            parcel.writeString(address.getDoorbellName());
            parcel.writeString(address.getPhone());
            parcel.writeString(address.getDetails());
            if (address.isDefault() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // After its marker a Boolean is stored as 1 or 0; read turns it back with == 1.
                parcel.writeInt(address.isDefault().booleanValue() ? 1 : 0);
            }
            if (address.isServed() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(address.isServed().booleanValue() ? 1 : 0);
            }
            parcel.writeString(address.getSlug());
            Address.Scope scope = address.getScope();
            // The scope travels as its enum constant name, with null kept as null; on read
            // Enum.valueOf throws IllegalArgumentException for a name that is not a Scope
            // constant.
            parcel.writeString(scope == null ? null : scope.name());
            parcel.writeString(address.getLogo());
            parcel.writeString(address.getFriendlyName());
        }
    }

    public static Address read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the key that write stored, either for a full record or for a back
        // reference.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved entry means the instance is still being built
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Address) identityMap.get(identity);
        }
        // The slot is reserved before the nested area is read, so a loop that leads back to this
        // address is caught by isReserved instead of recursing.
        int reservation = identityMap.reserve();
        Long id;
        // Any negative marker means null; write only ever emits -1 or 1.
        if (parcel.readInt() < 0) {
            id = null;
        } else {
            id = parcel.readLong();
        }
        String street = parcel.readString();
        String streetNumber = parcel.readString();
        String zip = parcel.readString();
        Area area = Area$$Parcelable.read(parcel, identityMap);
        Double longitude;
        if (parcel.readInt() < 0) {
            longitude = null;
        } else {
            longitude = parcel.readDouble();
        }
        Double latitude;
        if (parcel.readInt() < 0) {
            latitude = null;
        } else {
            latitude = parcel.readDouble();
        }
        String description = parcel.readString();
        String floor = parcel.readString();
        String doorbellName = parcel.readString();
        String phone = parcel.readString();
        String details = parcel.readString();
        Boolean isDefault;
        if (parcel.readInt() < 0) {
            isDefault = null;
        } else {
            isDefault = parcel.readInt() == 1;
        }
        Boolean isServed;
        if (parcel.readInt() < 0) {
            isServed = null;
        } else {
            isServed = parcel.readInt() == 1;
        }
        String slug = parcel.readString();
        String scopeName = parcel.readString();
        Address.Scope scope = scopeName == null ? null : Enum.valueOf(Address.Scope.class, scopeName);
        String logo = parcel.readString();
        String friendlyName = parcel.readString();
        // The constructor needs every value at once, so the Address exists only after all fields
        // are read, which is why the slot stays reserved until here.
        Address address = new Address(id, street, streetNumber, zip, area, longitude, latitude, description, floor, doorbellName, phone, details, isDefault, isServed, slug, scope, logo, friendlyName);
        // Filling the reserved slot clears its reserved state; the second put registers the
        // writer's key so later references in the parcel return this instance.
        identityMap.put(reservation, address);
        identityMap.put(identity, address);
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Address getParcel() {
        // Returns the wrapped instance: the one given to the constructor, or the rebuilt copy when
        // it came from CREATOR.
        return address;
    }
}
