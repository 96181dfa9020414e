/*
 * Moves a MenuCategory, with its tags and nested Items, through an Android Parcel. write emits an
 * identity key and, for a category first seen in the map, the tag list, the item list, five
 * strings and the order int; read consumes them in exactly that order. Items go through
 * MenuCategory$Item$$Parcelable with the same IdentityCollection, so one Item object listed twice
 * in a category is written once and read back as a single shared instance. The model's fields are
 * package-private, and this class reads and sets them directly.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MenuCategory$$Parcelable
    implements Parcelable, ParcelWrapper<MenuCategory>
{

    public static final Parcelable.Creator<MenuCategory$$Parcelable> CREATOR = new Parcelable.Creator<MenuCategory$$Parcelable>()
    {

        @Override
        public MenuCategory$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MenuCategory$$Parcelable(MenuCategory$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MenuCategory$$Parcelable[] newArray(int size)
        {
            return new MenuCategory$$Parcelable[size];
        }
    };

    private MenuCategory menuCategory;

    public MenuCategory$$Parcelable(MenuCategory category)
    {
        menuCategory = category;
    }

    public static MenuCategory read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        MenuCategory result;
        // A key the map already holds returns that category, while a reserved key throws because
        // that category is still being read.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (MenuCategory) identityMap.get(identity);
        } else {
            // The empty category is reserved and registered before its items are read, so the
            // nested item reads share a map that already knows about it.
            int reservation = identityMap.reserve();
            MenuCategory category = new MenuCategory();
            identityMap.put(reservation, category);
            // a negative size marks a null list
            int tagCount = parcel.readInt();
            // A count of 0 gives an empty list. A count of 2 is followed by exactly two strings.
            if (tagCount < 0) {
                category.mTags = null;
            } else {
                category.mTags = new ArrayList<>(tagCount);
                for (int index = 0; index < tagCount; index++) {
                    category.mTags.add(parcel.readString());
                }
            }
            // Items use the same length scheme: -1 leaves mItems null. Any other count reads that
            // many items through the Item wrapper, which may return an instance already read
            // earlier in this parcel.
            ArrayList<MenuCategory.Item> items = null;
            int itemCount = parcel.readInt();
            if (itemCount >= 0) {
                items = new ArrayList<>(itemCount);
                for (int index = 0; index < itemCount; index++) {
                    items.add(MenuCategory$Item$$Parcelable.read(parcel, identityMap));
                }
            }
            category.mItems = items;
            // These six reads must match the write order below: image, code, name, description,
            // slug, order.
            category.mImage = parcel.readString();
            category.mCode = parcel.readString();
            category.mName = parcel.readString();
            category.mDescription = parcel.readString();
            category.slug = parcel.readString();
            category.mOrder = parcel.readInt();
            // Also keyed by the written identity, so later references to this key return this
            // category.
            identityMap.put(identity, category);
            result = category;
        }
        return result;
    }

    public static void write(MenuCategory category, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means the category is new to this map, so its fields follow the key.
        int identity = identityMap.getKey(category);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(category));
            // A null list is written as -1 so read can tell it apart from an empty list, which
            // writes 0 and no entries.
            if (category.mTags == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(category.mTags.size());
                Iterator<String> tagIterator = category.mTags.iterator();
                while (tagIterator.hasNext()) {
                    parcel.writeString(tagIterator.next());
                }
            }
            if (category.mItems == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(category.mItems.size());
                Iterator<MenuCategory.Item> itemIterator = category.mItems.iterator();
                while (itemIterator.hasNext()) {
                    // Passes the same identityMap, so an Item met again is written as just its
                    // key.
                    MenuCategory$Item$$Parcelable.write(itemIterator.next(), parcel, flags, identityMap);
                }
            }
            parcel.writeString(category.mImage);
            parcel.writeString(category.mCode);
            parcel.writeString(category.mName);
            parcel.writeString(category.mDescription);
            parcel.writeString(category.slug);
            parcel.writeInt(category.mOrder);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public MenuCategory getParcel()
    {
        return menuCategory;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each call starts a new map, so shared instances are tracked only within this one write.
        write(menuCategory, parcel, flags, new IdentityCollection());
    }
}
