/*
 * Wraps a Menu so it can pass through an Android Parcel, storing its categories list.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and hand it to
 * write or read. That same collection is then passed on to MenuCategory$$Parcelable for the whole
 * pass. Each Menu goes out as an identity int, followed by a size and the categories only the
 * first time it is seen. read must consume values in exactly that order.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

public class `Menu$$Parcelable`(private val wrapped: Menu) : Parcelable, ParcelWrapper<Menu> {
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    write(wrapped, dest, flags, IdentityCollection())
  }

  public override fun getParcel(): Menu {
    return wrapped
  }

  public override fun describeContents(): Int = 0

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<`Menu$$Parcelable`> = object : Parcelable.Creator<`Menu$$Parcelable`>{
      public override fun createFromParcel(parcel: Parcel): `Menu$$Parcelable` {
        return `Menu$$Parcelable`(read(parcel, IdentityCollection()))
      }

      public override fun newArray(size: Int): Array<`Menu$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }


    @JvmStatic
    public fun read(parcel: Parcel, assemblers: IdentityCollection): Menu {
      // The leading int is the key that write assigned. A key already in the collection means this
      // Menu was read earlier in the same pass.
      val identity = parcel.readInt()
      val instance: Menu
      // An instance already read from this parcel is reused; a reserved one means a construction loop
      if (assemblers.containsKey(identity)) {
        if (!assemblers.isReserved(identity)) return assemblers.get<Menu>(identity) else throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
      }

      // The new instance is registered before its categories are read, so nested reads that share
      // assemblers can find it.
      val reservation = assemblers.reserve()
      instance = Menu()
      assemblers.put(reservation, instance)
      val categories_Size = parcel.readInt()
      val categories: ArrayList<MenuCategory>?
      if (categories_Size < 0) {
        categories = null
      } else {
        categories = ArrayList<MenuCategory>(categories_Size)

        for (i: Int in 0..categories_Size - 1) {
          categories.add(`MenuCategory$$Parcelable`.read(parcel, assemblers))
        }

      }

      // The list is set by reflection on the field named "categories", so renaming that field in
      // Menu breaks this lookup.
      InjectionUtil.setField(Menu::class.java, instance, "categories", categories)
      assemblers.put(identity, instance)
      return instance
    }

    @JvmStatic
    public fun write(instance: Menu, parcel: Parcel, flags: Int, assemblers: IdentityCollection) {
      val `__nextId`: Int
      // getKey returns -1 for an instance not yet in the collection. Otherwise only the existing
      // key is written, and read resolves it back to the earlier object.
      `__nextId` = assemblers.getKey(instance)
      if (`__nextId` != -1) {
        parcel.writeInt(`__nextId`)
      } else {
        // put registers the instance and returns its new key, which is written before the fields
        // so read sees the identity first.
        parcel.writeInt(assemblers.put(instance))
        var `__property`: List<MenuCategory>?
        `__property` = InjectionUtil.getField(InjectionUtil.GenericType<List<MenuCategory>>(), Menu::class.java, instance, "categories") as List<MenuCategory>?
        if (`__property` != null) {
          parcel.writeInt(`__property`.size)
          for (`__element`: MenuCategory in `__property`) {
            `MenuCategory$$Parcelable`.write(`__element`, parcel, flags, assemblers)
          }
        } else {
          parcel.writeInt(-1)
        }
      }
    }
    
  }
}
