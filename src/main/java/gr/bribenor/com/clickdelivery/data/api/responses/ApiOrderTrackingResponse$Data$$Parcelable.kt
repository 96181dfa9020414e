/*
 * Writes and rebuilds the data part of an order tracking response: its meta object followed by its
 * tracking object, each handled by its own wrapper's read and write. The response wrapper calls it
 * with the shared IdentityCollection. It can also stand alone through CREATOR and writeToParcel,
 * each with a fresh collection. Read must consume values in the order write produced them: the id
 * first, then meta, then tracking.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ApiOrderTrackingResponse$Data$$Parcelable` : Parcelable, ParcelWrapper<ApiOrderTrackingResponse.Data?> {

    private val data: ApiOrderTrackingResponse.Data?

    constructor(dataParcel: ApiOrderTrackingResponse.Data?) {
        this.data = dataParcel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A standalone write uses its own IdentityCollection, unlike nested calls, which share the
        // caller's.
        write(data, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ApiOrderTrackingResponse.Data? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<`ApiOrderTrackingResponse$Data$$Parcelable`> {

        override fun createFromParcel(`in`: Parcel): `ApiOrderTrackingResponse$Data$$Parcelable` {
            return `ApiOrderTrackingResponse$Data$$Parcelable`(read(`in`, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`ApiOrderTrackingResponse$Data$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ApiOrderTrackingResponse.Data? {
            // Id that write emitted before the two nested objects.
            val identity = parcel.readInt()
            // An already known id is either finished (shared instance) or still being built (cycle).
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            }
            // The empty Data is registered before meta and tracking are read, so a nested read
            // that meets its id sees it as still reserved.
            val reservation = identityMap.reserve()
            val data = ApiOrderTrackingResponse.Data()
            identityMap.put(reservation, data)
            // Both fields are set by reflection using the property names "meta" and "tracking".
            // These strings must follow any rename.
            InjectionUtil.setField(ApiOrderTrackingResponse.Data::class.java, data, "meta",
                    `ApiOrderTrackingResponse$Meta$$Parcelable`.read(parcel, identityMap))
            // Tracking is read second because write emits it after meta.
            InjectionUtil.setField(ApiOrderTrackingResponse.Data::class.java, data, "tracking",
                    `ApiOrderTrackingResponse$Tracking$$Parcelable`.read(parcel, identityMap))
            identityMap.put(identity, data)
            return data
        }

        @JvmStatic
        fun write(data: ApiOrderTrackingResponse.Data?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(data)
            // Any key other than -1 means this Data is already in the parcel, so only its id is
            // repeated.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // The id goes first, then meta and tracking, matching the order read expects.
                parcel.writeInt(identityMap.put(data))
                `ApiOrderTrackingResponse$Meta$$Parcelable`.write(InjectionUtil.getField(ApiOrderTrackingResponse.Meta::class.java,
                        ApiOrderTrackingResponse.Data::class.java, data, "meta"), parcel, flags, identityMap)
                `ApiOrderTrackingResponse$Tracking$$Parcelable`.write(InjectionUtil.getField(ApiOrderTrackingResponse.Tracking::class.java,
                        ApiOrderTrackingResponse.Data::class.java, data, "tracking"), parcel, flags, identityMap)
            }
        }
    }
}
