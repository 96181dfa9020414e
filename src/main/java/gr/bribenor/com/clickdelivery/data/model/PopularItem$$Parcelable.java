/*
 * Carries a PopularItem across a Parcel as its identity key, url, code, then the scope list. Each
 * PopularScope is written by enum name and rebuilt by name, so renaming or removing a constant
 * breaks reading of any parcel that holds the old name. A null list is written as -1 and a null
 * element as a null string, and both come back as null. Repeat items within one pass are written
 * only as their key through the shared IdentityCollection.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import gr.bribenor.com.clickdelivery.enums.PopularScope;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PopularItem$$Parcelable
    implements Parcelable, ParcelWrapper<PopularItem>
{
    /**
     * The item given to the constructor and returned by getParcel.
     */
    private PopularItem popularItem;

    public static final Parcelable.Creator<PopularItem$$Parcelable> CREATOR = new Parcelable.Creator<PopularItem$$Parcelable>() {

        @Override
        @SuppressWarnings("unchecked")
        public PopularItem$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map per unparcel keeps keys local to this record.
            return new PopularItem$$Parcelable(PopularItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PopularItem$$Parcelable[] newArray(int size) {
            return new PopularItem$$Parcelable[size];
        }

    };

    public PopularItem$$Parcelable(PopularItem popularItem) {
        this.popularItem = popularItem;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(popularItem, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(PopularItem popularItem, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the item is new in this pass.
        int mark = identityMap.getKey(popularItem);
        if (mark != -1) {
            // A repeat writes only its key and none of the fields.
            parcel.writeInt(mark);
            return;
        }
        parcel.writeInt(identityMap.put(popularItem));
        parcel.writeString(popularItem.mUrl);
        parcel.writeString(popularItem.mCode);
        // -1 marks a null list, so it stays apart from an empty list, which is written as 0.
        if (popularItem.mPopularScope == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(popularItem.mPopularScope.size());
            for (PopularScope popularScope : popularItem.mPopularScope) {
                PopularScope scope = popularScope;
                // Elements go in by name(), with null kept as a null string so the list size and
                // positions still match on read.
                parcel.writeString(scope == null ? null : scope.name());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static PopularItem read(Parcel parcel, IdentityCollection identityMap) {
        int index = parcel.readInt();
        // A known key is a back-reference; if its slot is only reserved, the item is still being
        // built, so the read fails with a loop error.
        if (identityMap.containsKey(index)) {
            if(identityMap.isReserved(index)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PopularItem) identityMap.get(index);
        }
        int id_ = identityMap.reserve();
        PopularItem popularItem;
        popularItem = new PopularItem();
        // The blank item is stored before its fields are read, so the map holds it for the rest of
        // the read.
        identityMap.put(id_, popularItem);
        String url = parcel.readString();
        popularItem.mUrl = url;
        String code = parcel.readString();
        popularItem.mCode = code;
        java.util.ArrayList<PopularScope> popularScopes;
        int scopeCount = parcel.readInt();
        // Any negative count restores null; 0 gives an empty list.
        if (scopeCount < 0) {
            popularScopes = null;
        } else {
            popularScopes = new java.util.ArrayList<PopularScope>(scopeCount);
            for (int i = 0; i < scopeCount; i++) {
                PopularScope scope;
                PopularScope parsedScope;
                String name = parcel.readString();
                // Enum.valueOf throws IllegalArgumentException for a name that matches no
                // PopularScope constant; a null name gives a null element.
                parsedScope = name == null ? null : Enum.valueOf(PopularScope.class, name);
                scope = parsedScope;
                popularScopes.add(scope);
            }
        }
        popularItem.mPopularScope = popularScopes;
        // Filing it under the parcel's key lets later references in this record find the same
        // instance.
        identityMap.put(index, popularItem);
        return popularItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PopularItem getParcel() {
        return popularItem;
    }

}
