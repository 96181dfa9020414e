/*
 * Writes and rebuilds the tracking part of an order tracking response as an instance id followed
 * by three strings: view, delivery information and state. The strings go through
 * Parcel.writeString and readString, which carry null values themselves, so no extra flag is
 * needed. The parcel order differs from the order in which the properties are declared in the
 * model. Only the order shared by read and write matters.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ApiOrderTrackingResponse$Tracking$$Parcelable` : Parcelable, ParcelWrapper<ApiOrderTrackingResponse.Tracking?> {

    private val tracking: ApiOrderTrackingResponse.Tracking?

    constructor(tracking: ApiOrderTrackingResponse.Tracking?) {
        this.tracking = tracking
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fresh identity tracking for a standalone write.
        write(tracking, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ApiOrderTrackingResponse.Tracking? {
        return tracking
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<`ApiOrderTrackingResponse$Tracking$$Parcelable`> {

        override fun createFromParcel(`in`: Parcel): `ApiOrderTrackingResponse$Tracking$$Parcelable` {
            return `ApiOrderTrackingResponse$Tracking$$Parcelable`(read(`in`, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`ApiOrderTrackingResponse$Tracking$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ApiOrderTrackingResponse.Tracking? {
            // Id that write emitted before the three strings.
            val identity = parcel.readInt()
            // An already known id is either finished (shared instance) or still being built (cycle).
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            }
            // The empty Tracking is registered under a reserved slot before its strings are read.
            val reservation = identityMap.reserve()
            val tracking = ApiOrderTrackingResponse.Tracking()
            identityMap.put(reservation, tracking)
            // Strings are read as view, deliveryInformation, then state, the same order write
            // uses. Swapping two of these lines would silently put one field's text into another.
            // Each field is found by its property name through reflection.
            InjectionUtil.setField(ApiOrderTrackingResponse.Tracking::class.java, tracking, "view", parcel.readString())
            InjectionUtil.setField(ApiOrderTrackingResponse.Tracking::class.java, tracking, "deliveryInformation", parcel.readString())
            InjectionUtil.setField(ApiOrderTrackingResponse.Tracking::class.java, tracking, "state", parcel.readString())
            // Registered under the parcel id so that a later repeat of this id returns this
            // instance.
            identityMap.put(identity, tracking)
            return tracking
        }

        @JvmStatic
        fun write(tracking: ApiOrderTrackingResponse.Tracking?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this Tracking has not yet been written.
            val identity = identityMap.getKey(tracking)
            if (identity != -1) {
                // For a repeat occurrence, only the id is written and no strings follow.
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(tracking))
                // getField returns the String value, possibly null. writeString records the null,
                // so read gets null back.
                parcel.writeString(InjectionUtil.getField(String::class.java, ApiOrderTrackingResponse.Tracking::class.java, tracking, "view"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ApiOrderTrackingResponse.Tracking::class.java, tracking,
                        "deliveryInformation"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ApiOrderTrackingResponse.Tracking::class.java, tracking, "state"))
            }
        }
    }
}
