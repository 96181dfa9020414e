/*
 * Flattens ApiCategoryLandingResponse.Data, which holds a single ApiCategoryLandingModel, into a
 * Parcel and back. ApiCategoryLandingResponse$$Parcelable calls the static read and write with its
 * own IdentityCollection, while the wrapper methods start a fresh one. The layout is the instance
 * key followed by the category written with writeParcelable.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.api.ApiCategoryLandingModel
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ApiCategoryLandingResponse$Data$$Parcelable`(
    private val data: ApiCategoryLandingResponse.Data?
) : Parcelable, ParcelWrapper<ApiCategoryLandingResponse.Data> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(data, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ApiCategoryLandingResponse.Data? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ApiCategoryLandingResponse$Data$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ApiCategoryLandingResponse$Data$$Parcelable`? {
                return `ApiCategoryLandingResponse$Data$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiCategoryLandingResponse$Data$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ApiCategoryLandingResponse.Data? {
            // Repeated keys return the stored instance without reading a category, since write
            // emits only the key for repeats.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved key refers to a Data still under construction, so the read stops with
                // an exception.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<ApiCategoryLandingResponse.Data>(identity)
            }
            val reservation = identityMap.reserve()
            val data = ApiCategoryLandingResponse.Data()
            identityMap.put(reservation, data)
            // The category is read with this class's class loader so its class can be found, and a
            // null category written by writeParcelable comes back as null. The string "category"
            // must match the declared field in Data.
            InjectionUtil.setField(ApiCategoryLandingResponse.Data::class.java, data, "category",
                parcel.readParcelable<ApiCategoryLandingModel>(
                    `ApiCategoryLandingResponse$Data$$Parcelable`::class.java.classLoader))
            identityMap.put(identity, data)
            return data
        }

        @JvmStatic
        fun write(data: ApiCategoryLandingResponse.Data?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(data)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(data))
                // Exactly one parcelable follows the key, which is what read consumes after
                // registering the instance.
                parcel.writeParcelable(InjectionUtil.getField(ApiCategoryLandingModel::class.java,
                    ApiCategoryLandingResponse.Data::class.java, data, "category"), flags)
            }
        }
    }
}
