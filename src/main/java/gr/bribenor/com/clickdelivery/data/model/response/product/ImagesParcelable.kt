/*
 * Wraps an Images instance so it can cross an Android Parcel, with its five strings moved by
 * Parceler helpers. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to
 * the companion's write and read. These two number every instance: the first time an instance is
 * seen, its number is followed by its fields, and later occurrences carry only the number. The
 * string order in write must equal the order in read, because a Parcel is a plain sequence with no
 * field names.
 */
package gr.bribenor.com.clickdelivery.data.model.response.product

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Images$$Parcelable`(
    private var images: Images?) : Parcelable, ParcelWrapper<Images> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(images, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Images? {
        return images
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`Images$$Parcelable`> = object : Parcelable.Creator<`Images$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `Images$$Parcelable` {
                return `Images$$Parcelable`(read(`in`, IdentityCollection()))
            }


            override fun newArray(size: Int): Array<`Images$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Images? {
            val identity = parcel.readInt()
            // An instance with this identity was already read (or is still being built)
            if (identityMap.containsKey(identity)) {
                // A reserved identity means its instance is still being filled higher up the call
                // stack, so returning it would hand back a half-built object; the loop is reported
                // instead.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as Images?
            }
            // A slot is reserved and bound to the new object before any field is read; the
            // identity taken from the stream is bound only after all fields are set.
            val reservation = identityMap.reserve()
            val images = Images()
            identityMap.put(reservation, images)
            // Fields are set by name on an object built with all-null defaults; the order
            // original, bannerItem, featuredItem, menuItem, popularItem must match write.
            InjectionUtil.setField(Images::class.java, images, "original", parcel.readString())
            InjectionUtil.setField(Images::class.java, images, "bannerItem", parcel.readString())
            InjectionUtil.setField(Images::class.java, images, "featuredItem", parcel.readString())
            InjectionUtil.setField(Images::class.java, images, "menuItem", parcel.readString())
            InjectionUtil.setField(Images::class.java, images, "popularItem", parcel.readString())
            identityMap.put(identity, images)
            return images
        }

        @JvmStatic
        fun write(images: Images?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(images)
            // Already written instances are referenced by their identity only
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns a number to an unseen instance and returns it, so the reader gets
                // the number before the field values.
                parcel.writeInt(identityMap.put(images))
                parcel.writeString(InjectionUtil.getField(String::class.java, Images::class.java, images, "original"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Images::class.java, images, "bannerItem"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Images::class.java, images, "featuredItem"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Images::class.java, images, "menuItem"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Images::class.java, images, "popularItem"))
            }
        }
    }
}
