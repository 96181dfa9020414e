/*
 * Lets an ApiSwimlanesResponse.Meta travel through an Android Parcel as an identity followed by
 * two strings, requestId and then strategy. The write and read functions take the
 * IdentityCollection of the enclosing swimlane or response, so a Meta shared between lanes is
 * written once and read back as a single instance. writeToParcel and CREATOR start a new
 * collection when a Meta is parcelled by itself.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ApiSwimlanesResponse$Meta$$Parcelable` : Parcelable, ParcelWrapper<ApiSwimlanesResponse.Meta> {

    constructor(parcel: ApiSwimlanesResponse.Meta?) {
        this.meta = parcel
    }

    override fun getParcel(): ApiSwimlanesResponse.Meta? {
        return meta
    }

    private val meta: ApiSwimlanesResponse.Meta?

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(meta, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): ApiSwimlanesResponse.Meta? {
            val identity: Int = parcel.readInt()
            // An identity seen before refers to an instance that was already read
            if (map.containsKey(identity)) {
                // An identity that is known but only reserved has no finished Meta yet, so reading
                // aborts with an exception.
                if (map.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                            "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return map.get(identity) as ApiSwimlanesResponse.Meta?
            }
            // The new Meta is registered before its fields are read, and it is registered again
            // under the written identity at the end.
            val newIdentity: Int = map.reserve()
            val meta: ApiSwimlanesResponse.Meta = ApiSwimlanesResponse.Meta()
            map.put(newIdentity, meta)
            // The order requestId then strategy must stay identical to write(), or the two strings
            // swap.
            InjectionUtil.setField(ApiSwimlanesResponse.Meta::class.java, meta, "requestId", parcel.readString())
            InjectionUtil.setField(ApiSwimlanesResponse.Meta::class.java, meta, "strategy", parcel.readString())
            map.put(identity, meta)
            return meta
        }

        @JvmStatic
        fun write(meta: ApiSwimlanesResponse.Meta?, parcel: Parcel, parcelableFlags: Int, map: IdentityCollection) {
            // An identity other than -1 means this Meta was already written into this parcel, so
            // only its identity goes in.
            val identity: Int = map.getKey(meta)
            // An instance written before is stored only by its identity
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // The identity returned by put comes first because read takes the leading int as
                // the identity.
                parcel.writeInt(map.put(meta))
                parcel.writeString(InjectionUtil.getField(String::class.java, ApiSwimlanesResponse.Meta::class.java, meta, "requestId"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ApiSwimlanesResponse.Meta::class.java, meta, "strategy"))
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`ApiSwimlanesResponse$Meta$$Parcelable`> = object : Parcelable.Creator<`ApiSwimlanesResponse$Meta$$Parcelable`> {
            // A fresh IdentityCollection is used here, so no identities carry over from any other
            // parcel read.
            override fun createFromParcel(parcel: Parcel): `ApiSwimlanesResponse$Meta$$Parcelable` {
                return `ApiSwimlanesResponse$Meta$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiSwimlanesResponse$Meta$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }

}
