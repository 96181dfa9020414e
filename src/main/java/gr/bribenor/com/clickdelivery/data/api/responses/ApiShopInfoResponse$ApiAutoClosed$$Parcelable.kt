/*
 * Parcels ApiShopInfoResponse.ApiAutoClosed, which carries only its message, using the same
 * Parceler id scheme as the other response serializers. Write emits an id and then, the first time
 * an object is seen, its message string. Read consumes the id and, for a new id, builds an
 * instance and sets message by reflection. The Meta serializer calls read and write here with its
 * own IdentityCollection, so an auto-closed object shared across the tree is parcelled once.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ApiShopInfoResponse$ApiAutoClosed$$Parcelable`(private val autoClosed: ApiShopInfoResponse.ApiAutoClosed?) : Parcelable, ParcelWrapper<ApiShopInfoResponse.ApiAutoClosed> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(autoClosed, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ApiShopInfoResponse.ApiAutoClosed? {
        return autoClosed
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ApiShopInfoResponse$ApiAutoClosed$$Parcelable`> = object : Parcelable.Creator<`ApiShopInfoResponse$ApiAutoClosed$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ApiShopInfoResponse$ApiAutoClosed$$Parcelable` {
                return `ApiShopInfoResponse$ApiAutoClosed$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiShopInfoResponse$ApiAutoClosed$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): ApiShopInfoResponse.ApiAutoClosed? {
            var instance: ApiShopInfoResponse.ApiAutoClosed?

            val identity = parcel.readInt()
            // A known id means the writer sent only the id, so no string follows it in the parcel.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any?>(identity) as ApiShopInfoResponse.ApiAutoClosed?
            }
            val nextId = context.reserve()
            instance = ApiShopInfoResponse.ApiAutoClosed()
            context.put(nextId, instance)
            // InjectionUtil finds the field by its name, so renaming message in ApiAutoClosed
            // breaks this at runtime rather than at compile time.
            InjectionUtil.setField(ApiShopInfoResponse.ApiAutoClosed::class.java, instance, "message", parcel.readString())
            context.put(identity, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: ApiShopInfoResponse.ApiAutoClosed?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            val identity = context.getKey(instance)
            // Back-reference case: the id alone, matching the early return in read.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val nextId = context.put(instance)
                parcel.writeInt(nextId)
                // A null message passes through writeString and comes back from readString as
                // null.
                parcel.writeString(InjectionUtil.getField(String::class.java, ApiShopInfoResponse.ApiAutoClosed::class.java, instance, "message"))
            }
        }
    }
}
