/*
 * Writes a SearchOptions to an Android Parcel and rebuilds it from one, reaching the private
 * fields by name through InjectionUtil. The writer and the reader use one fixed order: an identity
 * number, the boolean filter map, the multi-value filter map, the search query, then the sort. An
 * IdentityCollection, created once for each parcel operation, gives every instance a number. An
 * instance met again is sent only as its number, and the reader then hands back the object it
 * already built. Any change to the field layout has to be made in both write and read, or the
 * parcel will be read out of step.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchOptions$$Parcelable implements Parcelable, ParcelWrapper<SearchOptions> {
    /**
     * The wrapped options: given at construction, or built by the reader in CREATOR, and returned
     * unchanged by getParcel.
     */
    private SearchOptions searchOptions$$0;

    public static final Parcelable.Creator<SearchOptions$$Parcelable> CREATOR = new Parcelable.Creator<SearchOptions$$Parcelable>() {
        @Override
        public SearchOptions$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel is read with a new, empty IdentityCollection, so identity numbers only
            // have meaning inside that one parcel.
            return new SearchOptions$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SearchOptions$$Parcelable[] newArray(int size) {
            return new SearchOptions$$Parcelable[size];
        }
    };

    public SearchOptions$$Parcelable(SearchOptions searchOptions) {
        this.searchOptions$$0 = searchOptions;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.searchOptions$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(SearchOptions searchOptions, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet seen, so a repeat reference writes only its
        // number and none of its fields.
        int identity = identityCollection.getKey(searchOptions);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The new identity number is written before the fields, which is the same order read uses
        // to consume them.
        parcel.writeInt(identityCollection.put(searchOptions));
        if (InjectionUtil.getField(new InjectionUtil.GenericType<Map<String, Boolean>>(), SearchOptions.class, searchOptions, "mSelectedFilters") == null) {
            // -1 marks a null map, as opposed to an empty one (size 0), so the reader can rebuild
            // null as null.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<Map<String, Boolean>>(), SearchOptions.class, searchOptions, "mSelectedFilters").size());
            Iterator it = InjectionUtil.getField(new InjectionUtil.GenericType<Map<String, Boolean>>(), SearchOptions.class, searchOptions, "mSelectedFilters").entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                parcel.writeString((String) entry.getKey());
                if (entry.getValue() == null) {
                    // Each Boolean takes either one int, -1 for null, or two ints, 1 and then 1 or
                    // 0. For example, {"a": true, "b": null} writes size 2, then "a", 1, 1, then
                    // "b", -1.
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(((Boolean) entry.getValue()).booleanValue() ? 1 : 0);
                }
            }
        }
        if (InjectionUtil.getField(new InjectionUtil.GenericType<Map<String, List<String>>>(), SearchOptions.class, searchOptions, "mSelectedMultiFilters") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<Map<String, List<String>>>(), SearchOptions.class, searchOptions, "mSelectedMultiFilters").size());
            Iterator it2 = InjectionUtil.getField(new InjectionUtil.GenericType<Map<String, List<String>>>(), SearchOptions.class, searchOptions, "mSelectedMultiFilters").entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry2 = (Map.Entry) it2.next();
                parcel.writeString((String) entry2.getKey());
                if (entry2.getValue() == null) {
                    // A null list is written as -1. Otherwise the list size comes first, then each
                    // string, so a list of "x" and "y" writes 2, "x", "y".
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(((List) entry2.getValue()).size());
                    for (String str : (List<String>) entry2.getValue()) {
                        parcel.writeString(str);
                    }
                }
            }
        }
        // The query and the sort are written last, as plain strings that may be null, and read
        // gets them back in this same order.
        parcel.writeString(InjectionUtil.getField(String.class, SearchOptions.class, searchOptions, "mSearchQuery"));
        parcel.writeString(InjectionUtil.getField(String.class, SearchOptions.class, searchOptions, "mSort"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SearchOptions getParcel() {
        return this.searchOptions$$0;
    }

    public static SearchOptions read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A number already in the collection names an instance that was fully read earlier, so
        // that instance is returned. A number that is still only reserved means the object refers
        // back to one still being built, and reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (SearchOptions) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The new object is stored under a freshly reserved number before its fields are read, so
        // nested reads can find it. Once it is complete it is also stored under the number read
        // from the parcel.
        int identity2 = identityCollection.reserve();
        SearchOptions searchOptions = new SearchOptions();
        identityCollection.put(identity2, searchOptions);
        HashMap hashMap = null;
        int readInt = parcel.readInt();
        // A negative size gives a null map, and the loop then does not run, so the null map is
        // never used. A size of 3 gives a HashMap sized by MapsUtil for three entries.
        HashMap hashMap2 = readInt < 0 ? null : new HashMap(MapsUtil.initialHashMapCapacity(readInt));
        for (int i = 0; i < readInt; i++) {
            String readString = parcel.readString();
            Boolean valueOf;
            if (parcel.readInt() < 0) {
                valueOf = null;
            } else {
                // The -1 marker stands alone, while the marker 1 is followed by the value int, and
                // only 1 maps to true.
                valueOf = parcel.readInt() == 1;
            }
            hashMap2.put(readString, valueOf);
        }
        InjectionUtil.setField(SearchOptions.class, searchOptions, "mSelectedFilters", hashMap2);
        int readInt2 = parcel.readInt();
        if (readInt2 >= 0) {
            hashMap = new HashMap(MapsUtil.initialHashMapCapacity(readInt2));
            for (int i2 = 0; i2 < readInt2; i2++) {
                String readString2 = parcel.readString();
                int readInt3 = parcel.readInt();
                // A negative list size leaves the entry's value null, which matches the -1 the
                // writer puts out for a null list.
                ArrayList arrayList = readInt3 < 0 ? null : new ArrayList(readInt3);
                for (int i3 = 0; i3 < readInt3; i3++) {
                    arrayList.add(parcel.readString());
                }
                hashMap.put(readString2, arrayList);
            }
        }
        InjectionUtil.setField(SearchOptions.class, searchOptions, "mSelectedMultiFilters", hashMap);
        InjectionUtil.setField(SearchOptions.class, searchOptions, "mSearchQuery", parcel.readString());
        InjectionUtil.setField(SearchOptions.class, searchOptions, "mSort", parcel.readString());
        identityCollection.put(identity, searchOptions);
        return searchOptions;
    }
}
