/*
 * Wraps a MenuItemTier.Type constant for a Parcel. It writes an identity int followed by the
 * constant's name and reads it back with Enum.valueOf. It uses the same IdentityCollection rule as
 * the object wrappers: a constant already registered in the collection is written only as its key.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class MenuItemTier$Type$$Parcelable
    implements Parcelable, ParcelWrapper<MenuItemTier.Type>
{

  private MenuItemTier.Type type$$0;
  public final static Parcelable.Creator<MenuItemTier$Type$$Parcelable> CREATOR = new Parcelable.Creator<MenuItemTier$Type$$Parcelable>() {


    public MenuItemTier$Type$$Parcelable createFromParcel(android.os.Parcel parcel$$7) {
      return new MenuItemTier$Type$$Parcelable(MenuItemTier$Type$$Parcelable.read(parcel$$7, new IdentityCollection()));
    }

    public MenuItemTier$Type$$Parcelable[] newArray(int size) {
      return new MenuItemTier$Type$$Parcelable[size] ;
    }

  }
  ;

  public MenuItemTier$Type$$Parcelable(MenuItemTier.Type type$$2) {
    type$$0 = type$$2;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    MenuItemTier$Type$$Parcelable.write(type$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A null type writes its identity and then a null name, which read turns back into null.
   */
  public static void write(MenuItemTier.Type type$$1, android.os.Parcel parcel$$2, int flags, IdentityCollection reportPanelState$$1) {
    int identity$$0 = reportPanelState$$1 .getKey(type$$1);
    if ((identity$$0 != -1)) {
      parcel$$2 .writeInt(identity$$0);
    } else {
      identity$$0 = reportPanelState$$1 .put(type$$1);
      parcel$$2 .writeInt(identity$$0);
      parcel$$2 .writeString(((type$$1 == null)?null:type$$1 .name()));
    }
  }

  /**
   * No slot is reserved before reading, because the value is looked up by name rather than built
   * field by field. The constant is recorded under the parcel's identity so repeated keys return
   * it.
   */
  public static MenuItemTier.Type read(android.os.Parcel parcel$$8, IdentityCollection reportPanelState$$2) {
    MenuItemTier.Type type$$3;
    int identity$$1 = parcel$$8 .readInt();
    if (reportPanelState$$2 .containsKey(identity$$1)) {
      if (reportPanelState$$2 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((MenuItemTier.Type) reportPanelState$$2 .get(identity$$1));
    } else {
      java.lang.String enumName$$1;
      enumName$$1 = parcel$$8 .readString();
      // A name that matches no Type constant makes valueOf throw IllegalArgumentException.
      type$$3 = ((enumName$$1 == null)?null:(Enum.valueOf(MenuItemTier.Type.class, enumName$$1)));
      reportPanelState$$2 .put(identity$$1, type$$3);
      return type$$3;
    }
  }

  public MenuItemTier.Type getParcel() {
    return type$$0;
  }


}
