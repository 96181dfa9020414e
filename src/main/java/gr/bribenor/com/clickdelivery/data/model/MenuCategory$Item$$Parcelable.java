/*
 * Carries a MenuCategory.Item through an Android Parcel, on its own or nested inside a category
 * via the static read and write. The stream is an identity key and then, for a first-seen item,
 * nineteen fields in a fixed order that mixes doubles, ints, a long, strings, a tag list and the
 * nested PopularItem and Badge. Booleans travel as ints 1 or 0. Both nested wrappers receive the
 * caller's IdentityCollection, so shared PopularItem or Badge objects keep their sharing across
 * the round trip. Any field added to Item must be written and read at the same position.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MenuCategory$Item$$Parcelable
    implements Parcelable, ParcelWrapper<MenuCategory.Item>
{

    public static final Parcelable.Creator<MenuCategory$Item$$Parcelable> CREATOR = new Parcelable.Creator<MenuCategory$Item$$Parcelable>()
    {

        @Override
        public MenuCategory$Item$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MenuCategory$Item$$Parcelable(MenuCategory$Item$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MenuCategory$Item$$Parcelable[] newArray(int size)
        {
            return new MenuCategory$Item$$Parcelable[size];
        }
    };

    private MenuCategory.Item item;

    public MenuCategory$Item$$Parcelable(MenuCategory.Item item)
    {
        this.item = item;
    }

    public static MenuCategory.Item read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        MenuCategory.Item result;
        // A known key returns the item built earlier. If the key is only reserved, the item is
        // still under construction and reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (MenuCategory.Item) identityMap.get(identity);
        } else {
            // The item is reserved and registered before its fields are read, because PopularItem
            // and Badge reads further down share this map.
            int reservation = identityMap.reserve();
            MenuCategory.Item item = new MenuCategory.Item();
            identityMap.put(reservation, item);
            item.mPrice = parcel.readDouble();
            boolean needsServerCalculation;
            boolean allowComments;
            // Only a stored 1 reads as true. Any other value, including the 0 that write stores,
            // reads as false.
            if (parcel.readInt() == 1) {
                needsServerCalculation = true;
            } else {
                needsServerCalculation = false;
            }
            item.mNeedsServerCalculation = needsServerCalculation;
            // a negative size marks a null list
            int tagCount = parcel.readInt();
            // -1 marks a null list. 0 gives an empty list.
            if (tagCount < 0) {
                item.mTags = null;
            } else {
                item.mTags = new ArrayList<>(tagCount);
                for (int index = 0; index < tagCount; index++) {
                    item.mTags.add(parcel.readString());
                }
            }
            // Read at the same position write placed it, between the tag list and maxQuantity. Any
            // wrapper change must keep this slot.
            item.mPopularItem = PopularItem$$Parcelable.read(parcel, identityMap);
            // Read exactly as stored. If getMaxQuantity had already turned a 0 into
            // Integer.MAX_VALUE before writing, MAX_VALUE comes back here.
            item.maxQuantity = parcel.readInt();
            item.mSizeInfo = parcel.readString();
            // Read as a long to match writeLong. Reading an int here would shift every field after
            // it.
            item.mId = parcel.readLong();
            if (parcel.readInt() == 1) {
                allowComments = true;
            } else {
                allowComments = false;
            }
            item.mAllowComments = allowComments;
            item.mDescription = parcel.readString();
            item.mOrder = parcel.readInt();
            boolean hasVariations;
            boolean isQuickAdd;
            boolean inShortage;
            if (parcel.readInt() == 1) {
                hasVariations = true;
            } else {
                hasVariations = false;
            }
            item.mHasVariations = hasVariations;
            item.badge = Badge$$Parcelable.read(parcel, identityMap);
            if (parcel.readInt() == 1) {
                isQuickAdd = true;
            } else {
                isQuickAdd = false;
            }
            item.mIsQuickAdd = isQuickAdd;
            item.mPriceWithoutDiscount = parcel.readDouble();
            item.mImage = parcel.readString();
            item.mCode = parcel.readString();
            item.mName = parcel.readString();
            if (parcel.readInt() == 1) {
                inShortage = true;
            } else {
                inShortage = false;
            }
            item.mInShortage = inShortage;
            item.mMetricDescription = parcel.readString();
            // Stored under the written key so later occurrences of it in this parcel return this
            // item.
            identityMap.put(identity, item);
            result = item;
        }
        return result;
    }

    public static void write(MenuCategory.Item item, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 from getKey marks an item this map has not yet seen.
        int identity = identityMap.getKey(item);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(item));
            parcel.writeDouble(item.mPrice);
            int needsServerCalculation;
            if (item.mNeedsServerCalculation) {
                needsServerCalculation = 1;
            } else {
                needsServerCalculation = 0;
            }
            // True becomes 1 and false becomes 0, matching the == 1 test in read.
            parcel.writeInt(needsServerCalculation);
            // -1 stands for a null tag list. An empty list writes 0 and nothing after it.
            if (item.mTags == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(item.mTags.size());
                Iterator<String> tagIterator = item.mTags.iterator();
                while (tagIterator.hasNext()) {
                    parcel.writeString(tagIterator.next());
                }
            }
            // Shares identityMap, so one PopularItem used by several items in this write is
            // written in full only once.
            PopularItem$$Parcelable.write(item.mPopularItem, parcel, flags, identityMap);
            parcel.writeInt(item.maxQuantity);
            parcel.writeString(item.mSizeInfo);
            parcel.writeLong(item.mId);
            int allowComments;
            if (item.mAllowComments) {
                allowComments = 1;
            } else {
                allowComments = 0;
            }
            parcel.writeInt(allowComments);
            parcel.writeString(item.mDescription);
            parcel.writeInt(item.mOrder);
            parcel.writeInt(item.mHasVariations ? 1 : 0);
            Badge$$Parcelable.write(item.badge, parcel, flags, identityMap);
            parcel.writeInt(item.mIsQuickAdd ? 1 : 0);
            parcel.writeDouble(item.mPriceWithoutDiscount);
            parcel.writeString(item.mImage);
            parcel.writeString(item.mCode);
            parcel.writeString(item.mName);
            parcel.writeInt(item.mInShortage ? 1 : 0);
            parcel.writeString(item.mMetricDescription);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public MenuCategory.Item getParcel()
    {
        return item;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh map per top-level write, so instance sharing is tracked only inside this parcel.
        write(item, parcel, flags, new IdentityCollection());
    }
}
