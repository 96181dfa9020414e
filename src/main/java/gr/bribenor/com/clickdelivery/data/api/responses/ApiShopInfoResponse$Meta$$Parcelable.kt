/*
 * Parcels ApiShopInfoResponse.Meta, the block of shop status and pricing flags. Each nullable
 * Double or Boolean is encoded as a marker int, followed by the value only when it is non-null.
 * Auto-closed data goes to its own serializer along with the shared IdentityCollection, and
 * delivery cost is written as a self-describing Parcelable. Write emits and read consumes the
 * fields in one fixed order: minimum order value, is open, has minimum order tiers, is serving,
 * auto closed, joker includes delivery fee, is favorite, delivery cost.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable

import gr.bribenor.com.clickdelivery.data.api.ApiDeliveryCostInfo

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ApiShopInfoResponse$Meta$$Parcelable`(private val meta: ApiShopInfoResponse.Meta?) : Parcelable, ParcelWrapper<ApiShopInfoResponse.Meta> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(meta, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ApiShopInfoResponse.Meta? {
        return meta
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ApiShopInfoResponse$Meta$$Parcelable`> = object : Parcelable.Creator<`ApiShopInfoResponse$Meta$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ApiShopInfoResponse$Meta$$Parcelable` {
                return `ApiShopInfoResponse$Meta$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiShopInfoResponse$Meta$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): ApiShopInfoResponse.Meta? {
            var instance: ApiShopInfoResponse.Meta?

            val identity = parcel.readInt()
            // Known id: the Meta built earlier in this parcel is returned, and none of the marker
            // or value slots below are consumed.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any?>(identity) as ApiShopInfoResponse.Meta?
            }
            // The id stays reserved only while the constructor runs; the put right after maps it
            // to this instance before any field is read.
            val nextId = context.reserve()
            instance = ApiShopInfoResponse.Meta()
            context.put(nextId, instance)
            // A negative marker means null and there is no value slot to read; otherwise the next
            // slot holds the value. The writer uses -1 and 1, so a marker of 1 followed by 12.5
            // reads back as 12.5.
            InjectionUtil.setField(ApiShopInfoResponse.Meta::class.java, instance, "minimumOrderValue", if (parcel.readInt() < 0) null else parcel.readDouble())
            // A present Boolean takes two ints: marker 1, then 1 for true, with any other value
            // read as false. For isOpen false the parcel holds 1, 0 and this yields false; for
            // null it holds only -1.
            InjectionUtil.setField(ApiShopInfoResponse.Meta::class.java, instance, "isOpen", if (parcel.readInt() < 0) null else parcel.readInt() == 1)
            InjectionUtil.setField(ApiShopInfoResponse.Meta::class.java, instance, "hasMinimumOrderTiers", if (parcel.readInt() < 0) null else parcel.readInt() == 1)
            InjectionUtil.setField(ApiShopInfoResponse.Meta::class.java, instance, "isServing", if (parcel.readInt() < 0) null else parcel.readInt() == 1)
            // Auto-closed data sits between the isServing and jokerIncludesDeliveryFee slots, and
            // its serializer reads its own id and message from the same stream, so this position
            // must match write exactly.
            InjectionUtil.setField(ApiShopInfoResponse.Meta::class.java, instance, "autoClosed", `ApiShopInfoResponse$ApiAutoClosed$$Parcelable`.read(parcel, context))
            InjectionUtil.setField(ApiShopInfoResponse.Meta::class.java, instance, "jokerIncludesDeliveryFee", if (parcel.readInt() < 0) null else parcel.readInt() == 1)
            InjectionUtil.setField(ApiShopInfoResponse.Meta::class.java, instance, "isFavorite", if (parcel.readInt() < 0) null else parcel.readInt() == 1)
            // Delivery cost was written with writeParcelable, so the class name stored in the
            // parcel picks the CREATOR, loaded through this wrapper's class loader.
            InjectionUtil.setField(ApiShopInfoResponse.Meta::class.java, instance, "deliveryCost", parcel.readParcelable<ApiDeliveryCostInfo>(`ApiShopInfoResponse$Meta$$Parcelable`::class.java.classLoader))
            context.put(identity, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: ApiShopInfoResponse.Meta?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            val identity = context.getKey(instance)
            // Only the id goes out for a Meta already written in this parcel.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val nextId = context.put(instance)
                parcel.writeInt(nextId)
                // Each nullable field is fetched by name and boxed type: null becomes a lone -1,
                // and a value becomes 1 followed by the value.
                if (InjectionUtil.getField(Double::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "minimumOrderValue") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(InjectionUtil.getField(Double::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "minimumOrderValue"))
                }
                if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "isOpen") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    // True is written as 1 and false as 0, and read treats exactly 1 as true.
                    parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "isOpen")) 1 else 0)
                }
                if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "hasMinimumOrderTiers") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "hasMinimumOrderTiers")) 1 else 0)
                }
                if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "isServing") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "isServing")) 1 else 0)
                }
                // Written between isServing and jokerIncludesDeliveryFee to match the read order;
                // the nested serializer adds its own id and message.
                `ApiShopInfoResponse$ApiAutoClosed$$Parcelable`.write(InjectionUtil.getField(ApiShopInfoResponse.ApiAutoClosed::class.java, ApiShopInfoResponse.Meta::class.java, instance, "autoClosed"), parcel, flags, context)
                if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "jokerIncludesDeliveryFee") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "jokerIncludesDeliveryFee")) 1 else 0)
                }
                if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "isFavorite") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (InjectionUtil.getField(Boolean::class.javaObjectType, ApiShopInfoResponse.Meta::class.java, instance, "isFavorite")) 1 else 0)
                }
                // writeParcelable stores the class name before the contents, and a null delivery
                // cost becomes a null entry that reads back as null.
                parcel.writeParcelable(InjectionUtil.getField(ApiDeliveryCostInfo::class.java, ApiShopInfoResponse.Meta::class.java, instance, "deliveryCost"), flags)
            }
        }
    }
}
