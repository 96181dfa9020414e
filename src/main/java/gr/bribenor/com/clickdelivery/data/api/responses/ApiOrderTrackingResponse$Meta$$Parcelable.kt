/*
 * Writes and rebuilds the meta part of an order tracking response, whose only field is the rider,
 * delegated to the rider wrapper. Both directions share the caller's IdentityCollection. A rider
 * already written elsewhere in the same parcel is therefore emitted again only as its id. The
 * parcel layout is the meta id followed by whatever the rider wrapper writes.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ApiOrderTrackingResponse$Meta$$Parcelable` : Parcelable, ParcelWrapper<ApiOrderTrackingResponse.Meta?> {

    private val meta: ApiOrderTrackingResponse.Meta?

    constructor(meta: ApiOrderTrackingResponse.Meta?) {
        this.meta = meta
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fresh identity tracking for a standalone write of this Meta alone.
        write(meta, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ApiOrderTrackingResponse.Meta? {
        return meta
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<`ApiOrderTrackingResponse$Meta$$Parcelable`> {

        override fun createFromParcel(`in`: Parcel): `ApiOrderTrackingResponse$Meta$$Parcelable` {
            return `ApiOrderTrackingResponse$Meta$$Parcelable`(read(`in`, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`ApiOrderTrackingResponse$Meta$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ApiOrderTrackingResponse.Meta? {
            // Id that write emitted before the rider.
            val identity = parcel.readInt()
            // An already known id is either finished (shared instance) or still being built (cycle).
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            }
            // The empty Meta is stored under a reserved slot before the rider is read. It is
            // stored under its real id only after the rider is set.
            val reservation = identityMap.reserve()
            val meta = ApiOrderTrackingResponse.Meta()
            identityMap.put(reservation, meta)
            // The field is located by the name "rider", so a rename of the property must be
            // mirrored here and in write.
            InjectionUtil.setField(ApiOrderTrackingResponse.Meta::class.java, meta, "rider",
                    `ApiOrderTrackingResponse$Rider$$Parcelable`.read(parcel, identityMap))
            identityMap.put(identity, meta)
            return meta
        }

        @JvmStatic
        fun write(meta: ApiOrderTrackingResponse.Meta?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this Meta has not yet been written to this parcel.
            val identity = identityMap.getKey(meta)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // The new id goes first, then the rider's own id and fields.
                parcel.writeInt(identityMap.put(meta))
                `ApiOrderTrackingResponse$Rider$$Parcelable`.write(InjectionUtil.getField(ApiOrderTrackingResponse.Rider::class.java,
                        ApiOrderTrackingResponse.Meta::class.java, meta, "rider"), parcel, flags, identityMap)
            }
        }
    }
}
