/*
 * Lets an ApiSwimlane travel through an Android Parcel by writing its fields in a fixed order,
 * using reflective field access, and reading them back in that same order: coverUrl, meta, the
 * shop count and shops, id, then title. The write and read functions share an IdentityCollection
 * with the nested Meta and Restaurant wrappers. An instance met again in the same parcel is
 * written only as its integer identity and is read back as the same object. writeToParcel and
 * CREATOR each start a fresh collection, so identities are shared only within one top-level write
 * or read.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.data.model.`Restaurant$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ApiSwimlanesResponse$ApiSwimlane$$Parcelable` : Parcelable, ParcelWrapper<ApiSwimlanesResponse.ApiSwimlane> {

    /**
     * The wrapped swimlane may be null. It is handed to write as it is.
     */
    constructor(parcel: ApiSwimlanesResponse.ApiSwimlane?) {
        this.apiSwimlane = parcel
    }

    override fun getParcel(): ApiSwimlanesResponse.ApiSwimlane? {
        return apiSwimlane
    }

    private val apiSwimlane: ApiSwimlanesResponse.ApiSwimlane?

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(apiSwimlane, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): ApiSwimlanesResponse.ApiSwimlane? {
            val identity: Int = parcel.readInt()
            // An identity seen before refers to an instance that was already read
            if (map.containsKey(identity)) {
                // A known identity that is still only reserved has no finished instance to hand
                // back, so reading stops with an exception instead.
                if (map.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                            "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return map.get(identity) as ApiSwimlanesResponse.ApiSwimlane?
            }
            // The empty swimlane is registered under a freshly reserved identity before any field
            // is read, and under the written identity once every field is set.
            val newIdentity: Int = map.reserve()
            val swimlane: ApiSwimlanesResponse.ApiSwimlane = ApiSwimlanesResponse.ApiSwimlane()
            map.put(newIdentity, swimlane)
            // Each read here must match, in type and position, a write in write(); reordering
            // either side shifts every later value in the parcel.
            InjectionUtil.setField(ApiSwimlanesResponse.ApiSwimlane::class.java, swimlane, "coverUrl", parcel.readString())
            InjectionUtil.setField(ApiSwimlanesResponse.ApiSwimlane::class.java, swimlane, "meta", `ApiSwimlanesResponse$Meta$$Parcelable`.read(parcel, map))

            val shops: ArrayList<Restaurant?>?
            val size: Int = parcel.readInt()
            // A negative count stands for a null list, written as -1. A count of 0 gives an empty
            // list, and 2 reads exactly two Restaurant entries.
            if (size < 0) {
                shops = null
            } else {
                shops = ArrayList(size)
                var i: Int = 0
                while (i < size) {
                    // Entries may come back null, or as instances already read elsewhere in this
                    // parcel.
                    val restaurant: Restaurant? = (`Restaurant$$Parcelable`.read(parcel, map))
                    shops.add(restaurant)
                    ++i
                }
            }

            InjectionUtil.setField(ApiSwimlanesResponse.ApiSwimlane::class.java, swimlane, "shops", shops)
            InjectionUtil.setField(ApiSwimlanesResponse.ApiSwimlane::class.java, swimlane, "id", parcel.readString())
            InjectionUtil.setField(ApiSwimlanesResponse.ApiSwimlane::class.java, swimlane, "title", parcel.readString())
            map.put(identity, swimlane)
            return swimlane
        }

        @JvmStatic
        fun write(apiSwimlane: ApiSwimlanesResponse.ApiSwimlane?, parcel: Parcel, parcelableFlags: Int, map: IdentityCollection) {
            // A result of -1 means this instance has not been written yet in this parcel.
            val identity: Int = map.getKey(apiSwimlane)
            // An instance written before is stored only by its identity
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // The identity that put assigns is written ahead of the fields, which is where
                // read expects it.
                parcel.writeInt(map.put(apiSwimlane))
                parcel.writeString(InjectionUtil.getField(String::class.java, ApiSwimlanesResponse.ApiSwimlane::class.java, apiSwimlane, "coverUrl"))
                `ApiSwimlanesResponse$Meta$$Parcelable`.write(InjectionUtil.getField(ApiSwimlanesResponse.Meta::class.java, ApiSwimlanesResponse.ApiSwimlane::class.java, apiSwimlane, "meta"), parcel, parcelableFlags, map)
                val shops: MutableList<Restaurant?>? = InjectionUtil.getField(InjectionUtil.GenericType<MutableList<Restaurant?>>(), ApiSwimlanesResponse.ApiSwimlane::class.java, apiSwimlane, "shops")
                // Writing -1 for a null list keeps it distinct from an empty list, which writes 0.
                if (shops == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(shops.size)
                    for (restaurant in shops) {
                        `Restaurant$$Parcelable`.write(restaurant, parcel, parcelableFlags, map)
                    }
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, ApiSwimlanesResponse.ApiSwimlane::class.java, apiSwimlane, "id"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ApiSwimlanesResponse.ApiSwimlane::class.java, apiSwimlane, "title"))
            }

        }

        /**
         * Android calls this to rebuild the wrapper, and every call reads with a new, empty
         * IdentityCollection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`ApiSwimlanesResponse$ApiSwimlane$$Parcelable`> = object : Parcelable.Creator<`ApiSwimlanesResponse$ApiSwimlane$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ApiSwimlanesResponse$ApiSwimlane$$Parcelable` {
                return `ApiSwimlanesResponse$ApiSwimlane$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiSwimlanesResponse$ApiSwimlane$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }

}
