/*
 * Moves a MenuItemTier through a Parcel using the same scheme as the menu item wrapper: an
 * identity int, then the fields in fixed order, with read consuming them in that same order. The
 * cached options map is written before the option list, and both go through
 * MenuItemTierOption$$Parcelable with one shared collection. An option present in both is
 * therefore written in full once and referenced the second time, so after reading the map and the
 * list hold the same instances. The Type enum travels as its constant name.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class MenuItemTier$$Parcelable
    implements Parcelable, ParcelWrapper<MenuItemTier>
{

  private MenuItemTier menuItemTier$$0;
  public final static Parcelable.Creator<MenuItemTier$$Parcelable> CREATOR = new Parcelable.Creator<MenuItemTier$$Parcelable>() {


    public MenuItemTier$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
      return new MenuItemTier$$Parcelable(MenuItemTier$$Parcelable.read(parcel$$5, new IdentityCollection()));
    }

    public MenuItemTier$$Parcelable[] newArray(int size) {
      return new MenuItemTier$$Parcelable[size] ;
    }

  }
  ;

  public MenuItemTier$$Parcelable(MenuItemTier menuItemTier$$2) {
    menuItemTier$$0 = menuItemTier$$2;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    MenuItemTier$$Parcelable.write(menuItemTier$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Shares the same identity rule as the other writers: a known instance writes just its key, a
   * new one writes its key and then its fields.
   */
  public static void write(MenuItemTier menuItemTier$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection reportPanelState$$2) {
    int identity$$0 = reportPanelState$$2 .getKey(menuItemTier$$1);
    if ((identity$$0 != -1)) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      identity$$0 = reportPanelState$$2 .put(menuItemTier$$1);
      parcel$$1 .writeInt(identity$$0);
      parcel$$1 .writeInt(((menuItemTier$$1 .mShortage)?(1):(0)));
      parcel$$1 .writeInt(menuItemTier$$1 .mFreeOptions);
      // The map is filled only by getOptionsMap. If it was never built, -1 is written and read
      // restores null, so getOptionsMap can build it later.
      if ((menuItemTier$$1 .mOptionsMap == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(menuItemTier$$1 .mOptionsMap.size());
        java.util.Iterator iter$$0 = menuItemTier$$1 .mOptionsMap.entrySet().iterator();
        for (; iter$$0 .hasNext(); ) {
          java.util.Map.Entry<java.lang.String, gr.bribenor.com.clickdelivery.data.model.MenuItemTierOption> next$$0 = ((java.util.Map.Entry<java.lang.String, gr.bribenor.com.clickdelivery.data.model.MenuItemTierOption> ) iter$$0 .next());
          // Each entry is written as its key string followed by the option.
          parcel$$1 .writeString(next$$0 .getKey());
          MenuItemTierOption$$Parcelable.write(next$$0 .getValue(), parcel$$1, flags, reportPanelState$$2);
        }
      }
      parcel$$1 .writeInt(menuItemTier$$1 .mMaximumSelections);
      parcel$$1 .writeString(menuItemTier$$1 .mCode);
      parcel$$1 .writeString(menuItemTier$$1 .mName);
      if ((menuItemTier$$1 .mDependentOptions == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(menuItemTier$$1 .mDependentOptions.size());
        for (java.lang.String mDependentOptions$$1 : menuItemTier$$1 .mDependentOptions) {
          parcel$$1 .writeString(mDependentOptions$$1);
        }
      }
      if ((menuItemTier$$1 .mOptions == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(menuItemTier$$1 .mOptions.size());
        for (MenuItemTierOption mOptions$$1 : menuItemTier$$1 .mOptions) {
          // Options already written through the map appear here only as their identity ints.
          MenuItemTierOption$$Parcelable.write(mOptions$$1, parcel$$1, flags, reportPanelState$$2);
        }
      }
      parcel$$1 .writeInt(menuItemTier$$1 .mOrder);
      // The type is stored by name, and a null type writes a null string.
      parcel$$1 .writeString(((menuItemTier$$1 .mType == null)?null:menuItemTier$$1 .mType.name()));
    }
  }

  /**
   * Mirrors write field for field. A complete key returns the shared tier and a reserved key
   * throws; otherwise an empty tier is registered before its nested options are read.
   */
  public static MenuItemTier read(android.os.Parcel parcel$$6, IdentityCollection reportPanelState$$3) {
    java.util.ArrayList<java.lang.String> list$$10;
    int identity$$1 = parcel$$6 .readInt();
    if (reportPanelState$$3 .containsKey(identity$$1)) {
      if (reportPanelState$$3 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((MenuItemTier) reportPanelState$$3 .get(identity$$1));
    } else {
      int identity$$0 = reportPanelState$$3 .reserve();
      MenuItemTier menuItemTier$$3 = new MenuItemTier();
      reportPanelState$$3 .put(identity$$0, menuItemTier$$3);
      menuItemTier$$3 .mShortage = (parcel$$6 .readInt() == 1);
      menuItemTier$$3 .mFreeOptions = parcel$$6 .readInt();
      java.util.HashMap<java.lang.String, gr.bribenor.com.clickdelivery.data.model.MenuItemTierOption> map$$0;
      int int$$24 = parcel$$6 .readInt();
      if ((int$$24 < 0)) {
        map$$0 = null;
      } else {
        // The map is sized with MapsUtil's capacity for the stored entry count.
        map$$0 = new java.util.HashMap<java.lang.String, gr.bribenor.com.clickdelivery.data.model.MenuItemTierOption>(MapsUtil.initialHashMapCapacity(int$$24));
        for (int int$$25 = 0; (int$$25 < int$$24); int$$25++) {
          java.lang.String key$$0;
          MenuItemTierOption value$$0;
          key$$0 = parcel$$6 .readString();
          // The map comes first in the parcel, so these reads see each option's full data.
          value$$0 = MenuItemTierOption$$Parcelable.read(parcel$$6, reportPanelState$$3);
          map$$0 .put(key$$0, value$$0);
        }
      }
      menuItemTier$$3 .mOptionsMap = map$$0;
      menuItemTier$$3 .mMaximumSelections = parcel$$6 .readInt();
      menuItemTier$$3 .mCode = parcel$$6 .readString();
      menuItemTier$$3 .mName = parcel$$6 .readString();
      int int$$26 = parcel$$6 .readInt();
      if ((int$$26 < 0)) {
        list$$10 = null;
      } else {
        list$$10 = new java.util.ArrayList<java.lang.String>(int$$26);
        for (int int$$29 = 0; (int$$29 < int$$26); int$$29++) {
          java.lang.String string$$16;
          string$$16 = parcel$$6 .readString();
          list$$10 .add(string$$16);
        }
      }
      menuItemTier$$3 .mDependentOptions = list$$10;
      java.util.ArrayList<MenuItemTierOption> list$$11;
      int int$$27 = parcel$$6 .readInt();
      if ((int$$27 < 0)) {
        list$$11 = null;
      } else {
        list$$11 = new java.util.ArrayList<MenuItemTierOption>(int$$27);
        for (int int$$28 = 0; (int$$28 < int$$27); int$$28++) {
          MenuItemTierOption menuItemTierOption$$2;
          // Options already read through the map come back here as those same instances.
          menuItemTierOption$$2 = MenuItemTierOption$$Parcelable.read(parcel$$6, reportPanelState$$3);
          list$$11 .add(menuItemTierOption$$2);
        }
      }
      menuItemTier$$3 .mOptions = list$$11;
      menuItemTier$$3 .mOrder = parcel$$6 .readInt();
      java.lang.String enumName$$0;
      enumName$$0 = parcel$$6 .readString();
      // A name that matches no Type constant makes Enum.valueOf throw IllegalArgumentException.
      menuItemTier$$3 .mType = ((enumName$$0 == null)?null:(Enum.valueOf(MenuItemTier.Type.class, enumName$$0)));
      // Recorded under the parcel's identity so later references resolve to this tier.
      reportPanelState$$3 .put(identity$$1, menuItemTier$$3);
      return menuItemTier$$3;
    }
  }

  public MenuItemTier getParcel() {
    return menuItemTier$$0;
  }


}
