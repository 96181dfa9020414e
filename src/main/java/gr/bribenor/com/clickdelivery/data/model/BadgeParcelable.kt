package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.b
import org.parceler.d_2

/**
 * Wraps a Badge for Parcel transport. The stream always starts with an int identity, and five
 * strings follow only when write takes its -1 key path.
 */
class `Badge$$Parcelable`(private val badge: Badge?) : Parcelable, d_2<Badge> {

    override fun getParcel(): Badge? {
        return badge
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(badge, parcel, flags, a())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<`Badge$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Badge$$Parcelable` {
                return `Badge$$Parcelable`(read(parcel, a()))
            }

            override fun newArray(size: Int): Array<`Badge$$Parcelable`?> {
                var array :Array<`Badge$$Parcelable`?> = arrayOfNulls(size)
                return array
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a): Badge? {
            // The identity int is read first, whether or not field strings follow it in the
            // stream.
            val identity = parcel.readInt()
            if (identityMap.a(identity)) {
                if (identityMap.d(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.b(identity) as Badge?
            }
            // Reserve a slot first so that self references can be detected while reading
            val reservation = identityMap.g()
            // Strings are read in the order write emits them: backgroundColor, icon, tag, title,
            // fontColor. Changing the order on only one side shifts every later field into the
            // wrong property.
            val badge = Badge()
            identityMap.f(reservation, badge)
            b.c(Badge::class.java, badge, "backgroundColor", parcel.readString())
            b.c(Badge::class.java, badge, "icon", parcel.readString())
            b.c(Badge::class.java, badge, "tag", parcel.readString())
            b.c(Badge::class.java, badge, "title", parcel.readString())
            b.c(Badge::class.java, badge, "fontColor", parcel.readString())
            identityMap.f(identity, badge)
            return badge
        }

        @JvmStatic
        fun write(badge: Badge?, parcel: Parcel, flags: Int, identityMap: a) {
            val key = identityMap.c(badge)
            // A key other than -1 writes only that int. The five field strings are emitted only on
            // the -1 branch, and read must mirror both shapes.
            if (key != -1) {
                parcel.writeInt(key)
            } else {
                parcel.writeInt(identityMap.e(badge))
                parcel.writeString(b.a(String::class.java, Badge::class.java, badge, "backgroundColor"))
                parcel.writeString(b.a(String::class.java, Badge::class.java, badge, "icon"))
                parcel.writeString(b.a(String::class.java, Badge::class.java, badge, "tag"))
                parcel.writeString(b.a(String::class.java, Badge::class.java, badge, "title"))
                parcel.writeString(b.a(String::class.java, Badge::class.java, badge, "fontColor"))
            }
        }
    }
}
