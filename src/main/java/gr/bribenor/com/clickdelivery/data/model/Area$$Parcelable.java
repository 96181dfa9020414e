/*
 * Carries an Area through an Android Parcel using the same identity scheme as Address$$Parcelable,
 * and Address$$Parcelable calls write and read here for its nested area. Unlike Address, an empty
 * Area is created and stored in the map under its reservation first, and its package-private
 * fields are then set one by one, in the same order write uses. The coordinates and served flag
 * are primitives written without null markers, while the three strings may be null.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Area$$Parcelable
        implements Parcelable, ParcelWrapper<Area> {
    private Area area;

    public static final Parcelable.Creator<Area$$Parcelable> CREATOR = new Parcelable.Creator<Area$$Parcelable>() {
        @Override
        public Area$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection means a top-level read resolves keys only within this one
            // parcel.
            return new Area$$Parcelable(Area$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Area$$Parcelable[] newArray(int size) {
            return new Area$$Parcelable[size];
        }
    };

    public Area$$Parcelable(Area area) {
        this.area = area;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(area, parcel, flags, new IdentityCollection());
    }

    public static void write(Area area, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(area);
        // -1 is taken to mean this area has not been written yet in this map.
        if (identity != -1) {
            // Already written: only store a reference to it
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(area));
            // Order is latitude, served flag, longitude, city, slug, name, and read must keep
            // exactly this order.
            parcel.writeDouble(area.mLatitude);
            // The flag is stored as 1 or 0 and read back with == 1.
            parcel.writeInt(area.mIsServed ? 1 : 0);
            parcel.writeDouble(area.mLongitude);
            parcel.writeString(area.mCity);
            parcel.writeString(area.mAreaSlug);
            parcel.writeString(area.mName);
        }
    }

    public static Area read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved entry means the instance is still being built
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Area) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        // The no-arg constructor and direct field writes work because Area's fields are
        // package-private and this class sits in the same package.
        Area area = new Area();
        // Storing the instance straight away ends the reservation, since Area holds no nested
        // objects that could refer back to it.
        identityMap.put(reservation, area);
        area.mLatitude = parcel.readDouble();
        area.mIsServed = parcel.readInt() == 1;
        area.mLongitude = parcel.readDouble();
        area.mCity = parcel.readString();
        area.mAreaSlug = parcel.readString();
        area.mName = parcel.readString();
        // Also registers the writer's key so later references to this area in the parcel return
        // the same instance.
        identityMap.put(identity, area);
        return area;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Area getParcel() {
        return area;
    }
}
