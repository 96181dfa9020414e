/*
 * Writes and rebuilds a rider position of an order tracking response: an instance id followed by
 * two nullable doubles, latitude then longitude. Each double is preceded by an int flag so that
 * null can be told apart from a real value, since a bare double has no null form. read consumes
 * exactly the values write produced, in the same order.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ApiOrderTrackingResponse$Rider$$Parcelable` : Parcelable, ParcelWrapper<ApiOrderTrackingResponse.Rider?> {

    private val rider: ApiOrderTrackingResponse.Rider?

    constructor(rider: ApiOrderTrackingResponse.Rider?) {
        this.rider = rider
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fresh identity tracking for a standalone write.
        write(rider, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ApiOrderTrackingResponse.Rider? {
        return rider
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<`ApiOrderTrackingResponse$Rider$$Parcelable`> {

        override fun createFromParcel(`in`: Parcel): `ApiOrderTrackingResponse$Rider$$Parcelable` {
            return `ApiOrderTrackingResponse$Rider$$Parcelable`(read(`in`, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`ApiOrderTrackingResponse$Rider$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ApiOrderTrackingResponse.Rider? {
            // Id that write emitted ahead of the two coordinates.
            val identity = parcel.readInt()
            // An already known id is either finished (shared instance) or still being built (cycle).
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            }
            // The empty Rider is registered before its coordinates are read, and registered again
            // under its parcel id afterwards.
            val reservation = identityMap.reserve()
            val rider = ApiOrderTrackingResponse.Rider()
            identityMap.put(reservation, rider)
            // A negative marker stands for a null value.
            val latitude = if (parcel.readInt() < 0) null else parcel.readDouble()
            InjectionUtil.setField(ApiOrderTrackingResponse.Rider::class.java, rider, "latitude", latitude)
            // This is the same flag test written the other way round: any flag of zero or more
            // means a double follows. Longitude must be read after latitude because write emits it
            // second.
            val longitude = if (parcel.readInt() >= 0) parcel.readDouble() else null
            InjectionUtil.setField(ApiOrderTrackingResponse.Rider::class.java, rider, "longitude", longitude)
            identityMap.put(identity, rider)
            return rider
        }

        @JvmStatic
        fun write(rider: ApiOrderTrackingResponse.Rider?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this rider has not yet been written.
            val identity = identityMap.getKey(rider)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(rider))
                // The field is fetched by reflection as a boxed Double, so a missing value comes
                // back as null.
                if (InjectionUtil.getField(Double::class.javaObjectType, ApiOrderTrackingResponse.Rider::class.java, rider, "latitude") == null) {
                    // A null value writes only the flag, and read then skips readDouble.
                    parcel.writeInt(-1)
                } else {
                    // Any non-negative flag would work here, because read tests only the sign.
                    parcel.writeInt(1)
                    parcel.writeDouble(InjectionUtil.getField(Double::class.javaObjectType, ApiOrderTrackingResponse.Rider::class.java, rider, "latitude"))
                }
                // Longitude follows latitude with the same flag-then-value layout. For example, a
                // null longitude adds just -1.
                if (InjectionUtil.getField(Double::class.javaObjectType, ApiOrderTrackingResponse.Rider::class.java, rider, "longitude") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(InjectionUtil.getField(Double::class.javaObjectType, ApiOrderTrackingResponse.Rider::class.java, rider, "longitude"))
                }
            }
        }
    }
}
