/*
 * Wraps a MenuItem so it can travel through an Android Parcel, writing its fields in a fixed order
 * and reading them back in exactly that order. writeToParcel and CREATOR.createFromParcel each
 * start a fresh IdentityCollection. The static write and read pass that collection down to the
 * tier, food labelling, badge and images readers and writers, so an instance met twice is written
 * in full once and afterwards only as its identity number. Nullable values are preceded by a
 * marker int: -1 for null, otherwise 1 or a collection size. Adding, removing or reordering a
 * field on one side without the other shifts every later value.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class MenuItem$$Parcelable
    implements Parcelable, ParcelWrapper<MenuItem>
{

  /**
   * Item held by this wrapper: set by the constructor, returned by getParcel and written by
   * writeToParcel.
   */
  private MenuItem menuItem$$0;
  /**
   * Used by Android to rebuild wrappers; each createFromParcel call reads with its own new
   * IdentityCollection, so identity numbers from one parcel are never matched against another's.
   */
  public final static Parcelable.Creator<MenuItem$$Parcelable> CREATOR = new Parcelable.Creator<MenuItem$$Parcelable>() {


    public MenuItem$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new MenuItem$$Parcelable(MenuItem$$Parcelable.read(parcel$$3, new IdentityCollection()));
    }

    // The returned array has the requested length and every slot is null.
    public MenuItem$$Parcelable[] newArray(int size) {
      return new MenuItem$$Parcelable[size] ;
    }

  }
  ;

  public MenuItem$$Parcelable(MenuItem menuItem$$2) {
    menuItem$$0 = menuItem$$2;
  }

  /**
   * A zero mask declares no special contents such as file descriptors.
   */
  public int describeContents() {
    return  0;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    MenuItem$$Parcelable.write(menuItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * If getKey finds this exact instance already in the collection, only its identity int is
   * written. Otherwise the instance is registered, its new identity is written, and the full field
   * sequence follows. For example, the same item written twice with one collection gives its full
   * data the first time and just its key the second.
   */
  public static void write(MenuItem menuItem$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection reportPanelState$$2) {
    int identity$$0 = reportPanelState$$2 .getKey(menuItem$$1);
    if ((identity$$0 != -1)) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      identity$$0 = reportPanelState$$2 .put(menuItem$$1);
      parcel$$1 .writeInt(identity$$0);
      // Price is a primitive double, so it is written with no null marker.
      parcel$$1 .writeDouble(menuItem$$1 .mPrice);
      // Null lists are written as -1; a list is written as its size followed by each string, so a
      // null list and an empty one (size 0) stay distinct after reading.
      if ((menuItem$$1 .mTags == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(menuItem$$1 .mTags.size());
        for (java.lang.String mTags$$12 : menuItem$$1 .mTags) {
          parcel$$1 .writeString(mTags$$12);
        }
      }
      // Boxed values use a marker: maxQuantity 5 writes 1 then 5, while null writes only -1.
      if ((menuItem$$1 .maxQuantity == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(menuItem$$1 .maxQuantity);
      }
      // Primitive booleans are stored as 1 or 0.
      parcel$$1 .writeInt(((menuItem$$1 .mIsPickupOnly)?(1):(0)));
      if ((menuItem$$1 .available == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(((menuItem$$1 .available)?(1):(0)));
      }
      parcel$$1 .writeInt(((menuItem$$1 .mNeedServerCalculation)?(1):(0)));
      parcel$$1 .writeInt(((menuItem$$1 .mAllowComments)?(1):(0)));
      if ((menuItem$$1 .mPersonalizedMaterials == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(menuItem$$1 .mPersonalizedMaterials.size());
        for (java.lang.String mPersonalizedMaterials$$13 : menuItem$$1 .mPersonalizedMaterials) {
          parcel$$1 .writeString(mPersonalizedMaterials$$13);
        }
      }
      parcel$$1 .writeString(menuItem$$1 .mCategoryCode);
      parcel$$1 .writeString(menuItem$$1 .mDescription);
      if ((menuItem$$1 .priceWithoutDiscount == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeDouble(menuItem$$1 .priceWithoutDiscount);
      }
      parcel$$1 .writeString(menuItem$$1 .view);
      if ((menuItem$$1 .mTiers == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(menuItem$$1 .mTiers.size());
        for (MenuItemTier mTiers$$14 : menuItem$$1 .mTiers) {
          // Tiers go through the tier writer with the same collection, so their options share this
          // parcel's identity numbering.
          MenuItemTier$$Parcelable.write(mTiers$$14, parcel$$1, flags, reportPanelState$$2);
        }
      }
      if ((menuItem$$1 .hasVariations == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(((menuItem$$1 .hasVariations)?(1):(0)));
      }
      FoodLabelling$$Parcelable.write(menuItem$$1 .moreInfoUrl, parcel$$1, flags, reportPanelState$$2);
      parcel$$1 .writeString(menuItem$$1 .mCode);
      parcel$$1 .writeString(menuItem$$1 .mName);
      if ((menuItem$$1 .inShortage == null)) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(((menuItem$$1 .inShortage)?(1):(0)));
      }
      // The fields badge, images, metricDescription and sizeInfo belong to BaseProductModel and
      // are read by reflection using their names as strings. A rename there is therefore not
      // caught at compile time.
      Badge$$Parcelable.write(org.parceler.InjectionUtil.getField(gr.bribenor.com.clickdelivery.data.model.Badge.class, gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel.class, menuItem$$1, "badge"), parcel$$1, flags, reportPanelState$$2);
      gr.bribenor.com.clickdelivery.data.model.response.product.Images$$Parcelable.write(org.parceler.InjectionUtil.getField(gr.bribenor.com.clickdelivery.data.model.response.product.Images.class, gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel.class, menuItem$$1, "images"), parcel$$1, flags, reportPanelState$$2);
      parcel$$1 .writeString(org.parceler.InjectionUtil.getField( java.lang.String.class, gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel.class, menuItem$$1, "metricDescription"));
      parcel$$1 .writeString(org.parceler.InjectionUtil.getField( java.lang.String.class, gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel.class, menuItem$$1, "sizeInfo"));
    }
  }

  /**
   * The identity int comes first. A key that is already complete returns the shared instance.
   * Otherwise a slot is reserved and an empty MenuItem is registered before any field is read. The
   * fields are then filled in write order, and the item is finally recorded under the identity
   * read from the parcel.
   */
  public static MenuItem read(android.os.Parcel parcel$$4, IdentityCollection reportPanelState$$3) {
    java.util.ArrayList<java.lang.String> list$$7;
    int identity$$1 = parcel$$4 .readInt();
    if (reportPanelState$$3 .containsKey(identity$$1)) {
      // A key that is only reserved belongs to an object whose construction has not finished, so
      // it cannot be handed out.
      if (reportPanelState$$3 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((MenuItem) reportPanelState$$3 .get(identity$$1));
    } else {
      int identity$$0 = reportPanelState$$3 .reserve();
      MenuItem menuItem$$3 = new MenuItem();
      // The empty instance is placed in the collection under the reserved key before nested reads
      // begin.
      reportPanelState$$3 .put(identity$$0, menuItem$$3);
      menuItem$$3 .mPrice = parcel$$4 .readDouble();
      // A negative count restores null; a count of 0 gives an empty list.
      int int$$18 = parcel$$4 .readInt();
      if ((int$$18 < 0)) {
        list$$7 = null;
      } else {
        list$$7 = new java.util.ArrayList<java.lang.String>(int$$18);
        for (int int$$19 = 0; (int$$19 < int$$18); int$$19++) {
          java.lang.String string$$14;
          string$$14 = parcel$$4 .readString();
          list$$7 .add(string$$14);
        }
      }
      menuItem$$3 .mTags = list$$7;
      // The marker int is consumed here. Only when it is non-negative is the value read: marker -1
      // leaves maxQuantity null and reads nothing more.
      if ((parcel$$4 .readInt() < 0)) {
        menuItem$$3 .maxQuantity = null;
      } else {
        menuItem$$3 .maxQuantity = parcel$$4 .readInt();
      }
      menuItem$$3 .mIsPickupOnly = (parcel$$4 .readInt() == 1);
      if ((parcel$$4 .readInt() < 0)) {
        menuItem$$3 .available = null;
      } else {
        // Only a stored 1 becomes true; any other value becomes false.
        menuItem$$3 .available = (parcel$$4 .readInt() == 1);
      }
      menuItem$$3 .mNeedServerCalculation = (parcel$$4 .readInt() == 1);
      menuItem$$3 .mAllowComments = (parcel$$4 .readInt() == 1);
      java.util.ArrayList<java.lang.String> list$$8;
      int int$$20 = parcel$$4 .readInt();
      if ((int$$20 < 0)) {
        list$$8 = null;
      } else {
        list$$8 = new java.util.ArrayList<java.lang.String>(int$$20);
        for (int int$$21 = 0; (int$$21 < int$$20); int$$21++) {
          java.lang.String string$$15;
          string$$15 = parcel$$4 .readString();
          list$$8 .add(string$$15);
        }
      }
      menuItem$$3 .mPersonalizedMaterials = list$$8;
      menuItem$$3 .mCategoryCode = parcel$$4 .readString();
      menuItem$$3 .mDescription = parcel$$4 .readString();
      if ((parcel$$4 .readInt() < 0)) {
        menuItem$$3 .priceWithoutDiscount = null;
      } else {
        menuItem$$3 .priceWithoutDiscount = parcel$$4 .readDouble();
      }
      menuItem$$3 .view = parcel$$4 .readString();
      java.util.ArrayList<MenuItemTier> list$$9;
      int int$$22 = parcel$$4 .readInt();
      if ((int$$22 < 0)) {
        list$$9 = null;
      } else {
        list$$9 = new java.util.ArrayList<MenuItemTier>(int$$22);
        for (int int$$23 = 0; (int$$23 < int$$22); int$$23++) {
          MenuItemTier menuItemTier$$1;
          // Each tier is read with the same collection, so options referenced by identity resolve
          // to instances already read.
          menuItemTier$$1 = MenuItemTier$$Parcelable.read(parcel$$4, reportPanelState$$3);
          list$$9 .add(menuItemTier$$1);
        }
      }
      menuItem$$3 .mTiers = list$$9;
      if ((parcel$$4 .readInt() < 0)) {
        menuItem$$3 .hasVariations = null;
      } else {
        menuItem$$3 .hasVariations = (parcel$$4 .readInt() == 1);
      }
      // The food labelling object comes back through its own reader at the same position it was
      // written, between hasVariations and mCode.
      menuItem$$3 .moreInfoUrl = FoodLabelling$$Parcelable.read(parcel$$4, reportPanelState$$3);
      menuItem$$3 .mCode = parcel$$4 .readString();
      menuItem$$3 .mName = parcel$$4 .readString();
      if ((parcel$$4 .readInt() < 0)) {
        menuItem$$3 .inShortage = null;
      } else {
        menuItem$$3 .inShortage = (parcel$$4 .readInt() == 1);
      }
      // Fields inherited from BaseProductModel are set by reflection
      org.parceler.InjectionUtil.setField(gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel.class, menuItem$$3, "badge", Badge$$Parcelable.read(parcel$$4, reportPanelState$$3));
      // Reflection is needed here because these inherited fields are set by name on
      // BaseProductModel, mirroring the getField calls in write.
      org.parceler.InjectionUtil.setField(gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel.class, menuItem$$3, "images", gr.bribenor.com.clickdelivery.data.model.response.product.Images$$Parcelable.read(parcel$$4, reportPanelState$$3));
      org.parceler.InjectionUtil.setField( gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel.class, menuItem$$3, "metricDescription", parcel$$4 .readString());
      org.parceler.InjectionUtil.setField( gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel.class, menuItem$$3, "sizeInfo", parcel$$4 .readString());
      // Recording the item under the parcel's identity lets later references with that number
      // return this same object.
      reportPanelState$$3 .put(identity$$1, menuItem$$3);
      return menuItem$$3;
    }
  }

  public MenuItem getParcel() {
    return menuItem$$0;
  }


}
