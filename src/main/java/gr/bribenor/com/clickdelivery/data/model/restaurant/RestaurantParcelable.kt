/*
 * Lets a Restaurant cross an Android Parcel using Parceler's identity tracking. write gives each
 * new instance a number from the shared IdentityCollection, then emits phone, name, logo and the
 * id; an instance already written emits only its number. read mirrors this, building an empty
 * Restaurant and setting each field by name in the same order. writeToParcel and createFromParcel
 * each start a fresh IdentityCollection, so identities are shared only within one parcel
 * operation.
 */
package gr.bribenor.com.clickdelivery.data.model.restaurant

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Restaurant$$Parcelable`(private var restaurant: Restaurant?) : Parcelable, ParcelWrapper<Restaurant> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Restaurant$$Parcelable`.write(restaurant, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Restaurant? {
        return restaurant
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`Restaurant$$Parcelable`> = object : Parcelable.Creator<`Restaurant$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `Restaurant$$Parcelable` {
                return `Restaurant$$Parcelable`(read(`in`, IdentityCollection()))
            }


            override fun newArray(size: Int): Array<`Restaurant$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Restaurant? {
            val identity = parcel.readInt()
            // An instance with this identity was already read (or is still being built)
            if (identityMap.containsKey(identity)) {
                // A reserved identity belongs to an object still being filled further up the call
                // stack, so the loop is reported rather than returning a partial Restaurant.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as Restaurant?
            }
            // The new object is registered under a reserved slot before fields are read, and under
            // its stream identity only once all four fields are set.
            val reservation = identityMap.reserve()
            val restaurant = Restaurant()
            identityMap.put(reservation, restaurant)
            // The order phone, name, logo, id must match write exactly, since the Parcel holds
            // values without names.
            InjectionUtil.setField(Restaurant::class.java, restaurant, "phone", parcel.readString())
            InjectionUtil.setField(Restaurant::class.java, restaurant, "name", parcel.readString())
            InjectionUtil.setField(Restaurant::class.java, restaurant, "logo", parcel.readString())
            // A negative marker means the id was null
            val id: Long? = if (parcel.readInt() < 0) null else parcel.readLong()
            InjectionUtil.setField(Restaurant::class.java, restaurant, "id", id)
            identityMap.put(identity, restaurant)
            return restaurant
        }

        @JvmStatic
        fun write(restaurant: Restaurant?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(restaurant)
            // Already written instances are referenced by their identity only
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(restaurant))
                parcel.writeString(InjectionUtil.getField(String::class.java, Restaurant::class.java, restaurant, "phone"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Restaurant::class.java, restaurant, "name"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Restaurant::class.java, restaurant, "logo"))
                // The nullable id is written as a marker Int and then the value. An id of 42 gives
                // 1 then 42L; read sees a non-negative marker and calls readLong. A null id gives
                // only -1, so read reads no Long.
                if (InjectionUtil.getField(Long::class.javaObjectType, Restaurant::class.java, restaurant, "id") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(InjectionUtil.getField(Long::class.javaObjectType, Restaurant::class.java, restaurant, "id"))
                }
            }
        }
    }
}
