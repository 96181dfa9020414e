/*
 * Parcels ApiShopInfoResponse.Data, the pair of shop and meta. The shop travels through
 * Parcel.writeParcelable, so ApiShopInfoModel supplies its own Parcelable form and is not tracked
 * in the shared IdentityCollection. Meta is handed to the Meta serializer along with that same
 * collection. Read follows write field for field: id, shop, then meta.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable

import gr.bribenor.com.clickdelivery.data.api.ApiShopInfoModel

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ApiShopInfoResponse$Data$$Parcelable`(private val data: ApiShopInfoResponse.Data?) : Parcelable, ParcelWrapper<ApiShopInfoResponse.Data> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(data, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ApiShopInfoResponse.Data? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ApiShopInfoResponse$Data$$Parcelable`> = object : Parcelable.Creator<`ApiShopInfoResponse$Data$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ApiShopInfoResponse$Data$$Parcelable` {
                return `ApiShopInfoResponse$Data$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiShopInfoResponse$Data$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): ApiShopInfoResponse.Data? {
            var instance: ApiShopInfoResponse.Data?

            val identity = parcel.readInt()
            // Known id: the earlier Data instance is reused, and neither shop nor meta is read
            // again.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any?>(identity) as ApiShopInfoResponse.Data?
            }
            // The instance is registered under its id before its fields are read, so a
            // back-reference met while reading them resolves to this object.
            val nextId = context.reserve()
            instance = ApiShopInfoResponse.Data()
            context.put(nextId, instance)
            // This wrapper's class loader is used to find the concrete Parcelable class named in
            // the parcel for shop, and a null shop written by writeParcelable comes back as null.
            InjectionUtil.setField(ApiShopInfoResponse.Data::class.java, instance, "shop", parcel.readParcelable<ApiShopInfoModel>(`ApiShopInfoResponse$Data$$Parcelable`::class.java.classLoader))
            InjectionUtil.setField(ApiShopInfoResponse.Data::class.java, instance, "meta", `ApiShopInfoResponse$Meta$$Parcelable`.read(parcel, context))
            context.put(identity, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: ApiShopInfoResponse.Data?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            val identity = context.getKey(instance)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val nextId = context.put(instance)
                parcel.writeInt(nextId)
                // writeParcelable records the class name ahead of the shop's own contents, and
                // readParcelable uses it to pick the matching CREATOR.
                parcel.writeParcelable(InjectionUtil.getField(ApiShopInfoModel::class.java, ApiShopInfoResponse.Data::class.java, instance, "shop"), flags)
                // The same collection flows into Meta so ids stay unique across the whole
                // response.
                `ApiShopInfoResponse$Meta$$Parcelable`.write(InjectionUtil.getField(ApiShopInfoResponse.Meta::class.java, ApiShopInfoResponse.Data::class.java, instance, "meta"), parcel, flags, context)
            }
        }
    }
}
