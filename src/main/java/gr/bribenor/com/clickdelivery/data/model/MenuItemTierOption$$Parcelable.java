/*
 * Flattens a MenuItemTierOption into an Android Parcel and rebuilds it. One IdentityCollection is
 * shared across a whole write or read pass, so object identity is kept. writeToParcel and the
 * CREATOR each start a fresh collection. The static write and read then walk the option's fields
 * in one fixed order and pass each dependency to the Dependency wrapper with that same collection.
 * The parcel carries no field names, so write and read must keep exactly the same order.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MenuItemTierOption$$Parcelable
    implements Parcelable, ParcelWrapper<MenuItemTierOption> {
  private MenuItemTierOption menuItemTierOption;

  public MenuItemTierOption$$Parcelable(MenuItemTierOption menuItemTierOption) {
    this.menuItemTierOption = menuItemTierOption;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    MenuItemTierOption option = menuItemTierOption;
    write(option, parcel, flags, new IdentityCollection());
  }

  public static void write(MenuItemTierOption option, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result other than -1 means this object was already written in this pass, so only its id
    // goes out, and read hands back the instance it built the first time.
    int identity = identityMap.getKey(option);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // Full record layout: id, price, shortage flag, code, dependency count and records, selected
      // flag, name; for example, two dependencies give the int 2 followed by two Dependency
      // records.
      parcel.writeInt(identityMap.put(option));
      parcel.writeDouble(option.mPrice);
      parcel.writeInt(option.mIsShortage ? 1 : 0);
      parcel.writeString(option.mCode);
      // A null list writes count -1 and reads back as null, while an empty list writes 0 and reads
      // back as an empty list, so the two cases stay distinct.
      if (option.mDependencies == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(option.mDependencies.size());
        for (MenuItemTierOption.Dependency dependency : option.mDependencies) {
          MenuItemTierOption$Dependency$$Parcelable.write(dependency, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(option.mSelected ? 1 : 0);
      parcel.writeString(option.mName);
    }
  }

  @Override
  public MenuItemTierOption getParcel() {
    return menuItemTierOption;
  }

  public static final Parcelable.Creator<MenuItemTierOption$$Parcelable> CREATOR = new Parcelable.Creator<MenuItemTierOption$$Parcelable>() {
    @Override
    public MenuItemTierOption$$Parcelable createFromParcel(Parcel parcel) {
      return new MenuItemTierOption$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public MenuItemTierOption$$Parcelable[] newArray(int size) {
      return new MenuItemTierOption$$Parcelable[size];
    }
  };

  public static MenuItemTierOption read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known id returns the shared instance; if its slot is still only reserved, that object is
    // mid-construction and continuing would loop, so it throws instead.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MenuItemTierOption) identityMap.get(identity);
    }
    // The empty option is stored under a reserved slot before its fields are read, so any nested
    // read that meets this id resolves to this same object.
    int key = identityMap.reserve();
    MenuItemTierOption option = new MenuItemTierOption();
    identityMap.put(key, option);
    option.mPrice = parcel.readDouble();
    option.mIsShortage = parcel.readInt() == 1;
    option.mCode = parcel.readString();
    int count = parcel.readInt();
    ArrayList<MenuItemTierOption.Dependency> list = null;
    if (count >= 0) {
      list = new ArrayList<MenuItemTierOption.Dependency>(count);
      for (int i = 0; i < count; i++) {
        list.add(MenuItemTierOption$Dependency$$Parcelable.read(parcel, identityMap));
      }
    }
    option.mDependencies = list;
    option.mSelected = parcel.readInt() == 1;
    option.mName = parcel.readString();
    identityMap.put(identity, option);
    return option;
  }
}
