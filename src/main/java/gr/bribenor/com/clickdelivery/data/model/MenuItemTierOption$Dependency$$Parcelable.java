/*
 * Writes a MenuItemTierOption.Dependency to a Parcel and reads it back, either on its own through
 * writeToParcel and the CREATOR or nested inside an option's record. Nested calls must reuse the
 * option's IdentityCollection. Each record is an identity id followed by price, enabled flag and
 * code, and read consumes them in that order.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MenuItemTierOption$Dependency$$Parcelable
    implements Parcelable, ParcelWrapper<MenuItemTierOption.Dependency> {
  private MenuItemTierOption.Dependency dependency;

  public MenuItemTierOption$Dependency$$Parcelable(MenuItemTierOption.Dependency dependency) {
    this.dependency = dependency;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    MenuItemTierOption.Dependency wrapped = dependency;
    write(wrapped, parcel, flags, new IdentityCollection());
  }

  public static void write(MenuItemTierOption.Dependency dependency, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this dependency has not yet been written in the current pass; any other value is
    // its earlier id, written alone so that sharing survives the round trip.
    int identity = identityMap.getKey(dependency);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(dependency));
      parcel.writeDouble(dependency.mPrice);
      // Booleans travel as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(dependency.mIsEnabled ? 1 : 0);
      parcel.writeString(dependency.mCode);
    }
  }

  @Override
  public MenuItemTierOption.Dependency getParcel() {
    return dependency;
  }

  public static final Parcelable.Creator<MenuItemTierOption$Dependency$$Parcelable> CREATOR = new Parcelable.Creator<MenuItemTierOption$Dependency$$Parcelable>() {
    @Override
    public MenuItemTierOption$Dependency$$Parcelable createFromParcel(Parcel parcel) {
      return new MenuItemTierOption$Dependency$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public MenuItemTierOption$Dependency$$Parcelable[] newArray(int size) {
      return new MenuItemTierOption$Dependency$$Parcelable[size];
    }
  };

  public static MenuItemTierOption.Dependency read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A repeated id returns the already-built dependency, unless its slot is merely reserved, in
    // which case reading would recurse endlessly and an exception is raised.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MenuItemTierOption.Dependency) identityMap.get(identity);
    }
    // Reserving and storing before reading fields mirrors the other readers, so every type
    // resolves self-references the same way.
    int key = identityMap.reserve();
    MenuItemTierOption.Dependency dependency = new MenuItemTierOption.Dependency();
    identityMap.put(key, dependency);
    dependency.mPrice = parcel.readDouble();
    dependency.mIsEnabled = parcel.readInt() == 1;
    dependency.mCode = parcel.readString();
    identityMap.put(identity, dependency);
    return dependency;
  }
}
