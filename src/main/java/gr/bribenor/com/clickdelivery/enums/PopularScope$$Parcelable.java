/*
 * Carries a PopularScope through a Parcel by its constant name, behind a Parcelable wrapper.
 * Identity tracking is shared with enclosing wrappers through the IdentityCollection, so a
 * constant repeated in one parcel is written as its identity only. The name string is the whole
 * payload, so renaming a constant makes parcels holding the old name unreadable.
 */
package gr.bribenor.com.clickdelivery.enums;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class PopularScope$$Parcelable
        implements Parcelable, org.parceler.ParcelWrapper<gr.bribenor.com.clickdelivery.enums.PopularScope> {

    private PopularScope popularScope;

    public PopularScope$$Parcelable(gr.bribenor.com.clickdelivery.enums.PopularScope scope) {
        popularScope = scope;
    }

    public static final Parcelable.Creator<gr.bribenor.com.clickdelivery.enums.PopularScope$$Parcelable> CREATOR = new Parcelable.Creator<gr.bribenor.com.clickdelivery.enums.PopularScope$$Parcelable>() {

        @Override
        public gr.bribenor.com.clickdelivery.enums.PopularScope$$Parcelable createFromParcel(Parcel parcel) {
            return new gr.bribenor.com.clickdelivery.enums.PopularScope$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public gr.bribenor.com.clickdelivery.enums.PopularScope$$Parcelable[] newArray(int size) {
            return new gr.bribenor.com.clickdelivery.enums.PopularScope$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(popularScope, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(gr.bribenor.com.clickdelivery.enums.PopularScope scope, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(scope);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(scope);
            parcel.writeInt(identity);
            // A null scope is written as a null string, which the reader turns back into null.
            parcel.writeString(scope == null ? null : scope.name());
        }
    }

    @Override
    public gr.bribenor.com.clickdelivery.enums.PopularScope getParcel() {
        return popularScope;
    }

    public static gr.bribenor.com.clickdelivery.enums.PopularScope read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        gr.bribenor.com.clickdelivery.enums.PopularScope scope;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (gr.bribenor.com.clickdelivery.enums.PopularScope) identityMap.get(identity);
        }
        // No placeholder is reserved here because an enum has no nested objects whose reading
        // could loop back to it.
        String name = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that matches no constant, such
        // as one written from a renamed constant.
        scope = name == null ? null : Enum.valueOf(gr.bribenor.com.clickdelivery.enums.PopularScope.class, name);
        // Mapping the identity lets later back-references in the same parcel return this constant.
        identityMap.put(identity, scope);
        return scope;
    }
}
