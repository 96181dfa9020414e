/*
 * Moves an ApiShopInfoResponse through an Android Parcel with the Parceler runtime. writeToParcel
 * and CREATOR each start a fresh IdentityCollection and hand it to the companion write and read.
 * Those pass the same collection down to the Data and Provisioning serializers, so an object that
 * appears more than once in the tree is written once and then referred to by id. Read must consume
 * values in exactly the order write emits them: id, data, error data, status, provisioning,
 * message, error code.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable

import gr.bribenor.com.clickdelivery.data.model.`Provisioning$$Parcelable`
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter
import gr.bribenor.com.clickdelivery.data.model.response.BasicResponseAccessors

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ApiShopInfoResponse$$Parcelable`(private val response: ApiShopInfoResponse?) : Parcelable, ParcelWrapper<ApiShopInfoResponse> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(response, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ApiShopInfoResponse? {
        return response
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ApiShopInfoResponse$$Parcelable`> = object : Parcelable.Creator<`ApiShopInfoResponse$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ApiShopInfoResponse$$Parcelable` {
                // A fresh collection here means ids resolve only against objects read from this
                // same parcel entry.
                return `ApiShopInfoResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiShopInfoResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): ApiShopInfoResponse? {
            var instance: ApiShopInfoResponse?

            val identity = parcel.readInt()
            // An id already in the collection means the writer emitted only a back-reference, so
            // the object built earlier is returned and none of its fields are read.
            if (context.containsKey(identity)) {
                // A reserved id has no finished instance yet, so meeting it again means the graph
                // points back at something still under construction.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any?>(identity) as ApiShopInfoResponse?
            }
            // The id is reserved and then filled right after the no-argument constructor runs,
            // before any field is read, so a nested serializer that meets this id again gets this
            // same instance.
            val nextId = context.reserve()
            instance = ApiShopInfoResponse()
            context.put(nextId, instance)
            InjectionUtil.setField(ApiShopInfoResponse::class.java, instance, "data", `ApiShopInfoResponse$Data$$Parcelable`.read(parcel, context))
            // The converter gets no IdentityCollection, so error data is never shared by id.
            BasicResponseAccessors.`accessBasicResponse$FS$mErrorData`(instance, ErrorDataParcelConverter().fromParcel(parcel))
            BasicResponseAccessors.`accessBasicResponse$FS$mStatus`(instance, parcel.readString())
            BasicResponseAccessors.`accessBasicResponse$FS$mProvisioning`(instance, `Provisioning$$Parcelable`.read(parcel, context))
            BasicResponseAccessors.`accessBasicResponse$FS$mMessage`(instance, parcel.readString())
            BasicResponseAccessors.`accessBasicResponse$FS$mErrorCode`(instance, parcel.readString())
            context.put(identity, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: ApiShopInfoResponse?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            val identity = context.getKey(instance)
            // An object already written in this parcel goes out as its id alone, which read
            // answers from its containsKey branch.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // A first sighting gets a new id, written ahead of the fields so the reader can
                // register the instance before descending into them.
                val nextId = context.put(instance)
                parcel.writeInt(nextId)
                `ApiShopInfoResponse$Data$$Parcelable`.write(InjectionUtil.getField(ApiShopInfoResponse.Data::class.java, ApiShopInfoResponse::class.java, instance, "data"), parcel, flags, context)
                ErrorDataParcelConverter().toParcel(BasicResponseAccessors.`accessBasicResponse$FG$mErrorData`(instance), parcel)
                parcel.writeString(BasicResponseAccessors.`accessBasicResponse$FG$mStatus`(instance))
                `Provisioning$$Parcelable`.write(BasicResponseAccessors.`accessBasicResponse$FG$mProvisioning`(instance), parcel, flags, context)
                parcel.writeString(BasicResponseAccessors.`accessBasicResponse$FG$mMessage`(instance))
                parcel.writeString(BasicResponseAccessors.`accessBasicResponse$FG$mErrorCode`(instance))
            }
        }
    }
}
