/*
 * Copies an ApiChainShopsResponse.Data into an Android Parcel and rebuilds it, using the same
 * Parceler id scheme as the outer response wrapper, which calls write and read here directly for
 * its data field. After the object's id, the only payload is the shops list: an item count, or -1
 * for a null list, followed by each ApiShopInfoModel written with writeParcelable. read consumes
 * these in the same order and rebuilds the list as an ArrayList sized to the count.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.api.ApiShopInfoModel
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ApiChainShopsResponse$Data$$Parcelable` : Parcelable, ParcelWrapper<ApiChainShopsResponse.Data> {

    private var data: ApiChainShopsResponse.Data? = null

    constructor (data: ApiChainShopsResponse.Data?) {
        this.data = data
    }

    override fun getParcel(): ApiChainShopsResponse.Data? {
        return data
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(data, parcel, i, org.parceler.IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

	
	companion object {
        class Creator : Parcelable.Creator<`ApiChainShopsResponse$Data$$Parcelable`> {
            
            override fun createFromParcel(parcel: Parcel): `ApiChainShopsResponse$Data$$Parcelable` {
                return `ApiChainShopsResponse$Data$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiChainShopsResponse$Data$$Parcelable`?> {
                return arrayOfNulls(size)
            }
            
        }
		
        @JvmField
        val CREATOR: Parcelable.Creator<`ApiChainShopsResponse$Data$$Parcelable`> = `ApiChainShopsResponse$Data$$Parcelable`.Companion.Creator()

        @JvmStatic
        fun write(data: ApiChainShopsResponse.Data?, output: Parcel, flags: Int, identity: org.parceler.IdentityCollection) {
            val existingIdentity: Int = identity.getKey(data)
            if (existingIdentity != -1) {
                // An object already written in this pass gets only its id, and read returns the
                // earlier instance for it.
                output.writeInt(existingIdentity)
            } else {
                output.writeInt(identity.put(data))
                // A count of -1 marks a null list
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<ApiShopInfoModel>>(), ApiChainShopsResponse.Data::class.java, data, "shops") == null) {
                    output.writeInt(-1)
                } else {
                    // The size goes first so read knows how many items follow; for example, 3
                    // shops write 3 and then three parcelables.
                    output.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<ApiShopInfoModel>>(), ApiChainShopsResponse.Data::class.java, data, "shops").size)
                    for (obj: ApiShopInfoModel? in InjectionUtil.getField(InjectionUtil.GenericType<List<ApiShopInfoModel>>(), ApiChainShopsResponse.Data::class.java, data, "shops")) {
                        // writeParcelable stores each item's class name before its contents, so
                        // read needs a class loader that can resolve ApiShopInfoModel.
                        output.writeParcelable(obj, flags)
                    }
                }
            }
        }

        @JvmStatic
        fun read(input: Parcel, identity: org.parceler.IdentityCollection): ApiChainShopsResponse.Data? {
            val parcelableId: Int = input.readInt()
            if (identity.containsKey(parcelableId)) {
                if (identity.isReserved(parcelableId)) {
                    // A reserved id means the object is still being built further up this read.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(parcelableId)
                }
            } else {
                // Reserve an id first so references met while reading resolve to this instance
                val reservation: Int = identity.reserve()
                val wrapper = ApiChainShopsResponse.Data()
                identity.put(reservation, (wrapper))
                // The flag starts true and stays true for any count of zero or more; only a
                // negative count, as written for a null list, clears it.
                var __shops_IS_NULL: Boolean = true
                val __shops_ITEM_COUNT: Int = input.readInt()
                if (__shops_ITEM_COUNT < 0) {
                    __shops_IS_NULL = false
                }
                // Stays null when the flag was cleared, so a null list comes back as null.
                var __shops_CONVERTED: ArrayList<ApiShopInfoModel?>? = null
                if (__shops_IS_NULL) {
                    // A count of 0 gives an empty list rather than null, because the range 0..-1
                    // is empty and the loop is skipped; a count of 2 reads items at indices 0 and
                    // 1.
                    __shops_CONVERTED = ArrayList(__shops_ITEM_COUNT)
                    for (__shops_INDEX in 0..(__shops_ITEM_COUNT - 1)) {
                        // Uses this wrapper class's loader to resolve the class name that
                        // writeParcelable stored.
                        __shops_CONVERTED.add(input.readParcelable<ApiShopInfoModel>(`ApiChainShopsResponse$Data$$Parcelable`::class.java.getClassLoader()))
                    }
                }
                // Set by the field name shops, which must match the property in
                // ApiChainShopsResponse.Data.
                InjectionUtil.setField(ApiChainShopsResponse.Data::class.java, wrapper, "shops", __shops_CONVERTED)
                // From now on the parcel's own id resolves to this finished instance.
                identity.put(parcelableId, (wrapper))
                return wrapper
            }
        }
    }
}
