/*
 * Wraps a Badge so it can travel in a Parcel, using Parceler's IdentityCollection so each distinct
 * instance is written once and repeats are referred to by an integer key. write emits the key and,
 * for a new instance, five strings. read consumes the key and either reuses an instance it has
 * already rebuilt or builds a new one by setting fields reflectively. CREATOR and writeToParcel
 * each start with a fresh IdentityCollection, so sharing only spans one top-level write or read.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper

class `Badge$$Parcelable`(private val badge: Badge?) : Parcelable, ParcelWrapper<Badge> {

    override fun getParcel(): Badge? {
        return badge
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(badge, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<`Badge$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Badge$$Parcelable` {
                return `Badge$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Badge$$Parcelable`?> {
                var array :Array<`Badge$$Parcelable`?> = arrayOfNulls(size)
                return array
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Badge? {
            // The first int is the identity key the writer assigned; a key seen before means the
            // same Badge was already read in this pass.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A key that is reserved but not yet filled belongs to an instance still under
                // construction, so returning it would hand out a half-built object.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as Badge?
            }
            // Reserve a slot first so that self references can be detected while reading
            val reservation = identityMap.reserve()
            val badge = Badge()
            identityMap.put(reservation, badge)
            // Fields are set by reflection on their backing-field names and must be read in
            // exactly the order write emits them; renaming a Badge property breaks both sides.
            InjectionUtil.setField(Badge::class.java, badge, "backgroundColor", parcel.readString())
            InjectionUtil.setField(Badge::class.java, badge, "icon", parcel.readString())
            InjectionUtil.setField(Badge::class.java, badge, "tag", parcel.readString())
            InjectionUtil.setField(Badge::class.java, badge, "title", parcel.readString())
            InjectionUtil.setField(Badge::class.java, badge, "fontColor", parcel.readString())
            // Registering the instance under the writer's key lets later references to the same
            // identity resolve to this instance.
            identityMap.put(identity, badge)
            return badge
        }

        @JvmStatic
        fun write(badge: Badge?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey returns -1 for an instance not yet written in this pass; otherwise only its
            // key is written, and the reader resolves it to the earlier copy.
            val key = identityMap.getKey(badge)
            if (key != -1) {
                parcel.writeInt(key)
            } else {
                parcel.writeInt(identityMap.put(badge))
                parcel.writeString(InjectionUtil.getField(String::class.java, Badge::class.java, badge, "backgroundColor"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Badge::class.java, badge, "icon"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Badge::class.java, badge, "tag"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Badge::class.java, badge, "title"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Badge::class.java, badge, "fontColor"))
            }
        }
    }
}
