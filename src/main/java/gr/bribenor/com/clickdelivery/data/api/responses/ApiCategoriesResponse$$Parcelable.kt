/*
 * Flattens an ApiCategoriesResponse into a Parcel and rebuilds it, using Parceler's
 * IdentityCollection to track instances already handled. writeToParcel and CREATOR each start a
 * fresh map and call the static write and read. Those hand the nested Data to
 * ApiCategoriesResponse$Data$$Parcelable and the Provisioning to Provisioning$$Parcelable with the
 * same map, so keys stay shared across the whole object graph. The BasicResponse fields go through
 * BasicResponseAccessors and ErrorDataParcelConverter, and read must consume them in exactly the
 * order write produced them.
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

open class `ApiCategoriesResponse$$Parcelable`(
    private val response: ApiCategoriesResponse?
) : Parcelable, ParcelWrapper<ApiCategoriesResponse> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(response, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ApiCategoriesResponse? {
        return response
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ApiCategoriesResponse$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ApiCategoriesResponse$$Parcelable`? {
                return `ApiCategoriesResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiCategoriesResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        // Instances already seen are written as their identity key only, so shared references survive the round trip.
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ApiCategoriesResponse? {
            // The first int is always the instance key, and a key already in the map means this
            // object was read earlier in the same parcel.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A key that is still reserved belongs to an object whose read has not finished,
                // so returning it would hand out a half-built instance.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<ApiCategoriesResponse>(identity)
            }
            // The empty instance is registered before any field is read, so nested reads that
            // share this map can see it.
            val reservation = identityMap.reserve()
            val response = ApiCategoriesResponse()
            identityMap.put(reservation, response)
            // The order here (data, error data, status, provisioning, message, error code) must
            // mirror write, because one step out of order shifts every later value. The string
            // "data" must match the declared field in ApiCategoriesResponse.
            InjectionUtil.setField(ApiCategoriesResponse::class.java, response, "data",
                `ApiCategoriesResponse$Data$$Parcelable`.read(parcel, identityMap))
            BasicResponseAccessors.`accessBasicResponse$FS$mErrorData`(response,
                ErrorDataParcelConverter().fromParcel(parcel))
            BasicResponseAccessors.`accessBasicResponse$FS$mStatus`(response, parcel.readString())
            BasicResponseAccessors.`accessBasicResponse$FS$mProvisioning`(response,
                `Provisioning$$Parcelable`.read(parcel, identityMap))
            BasicResponseAccessors.`accessBasicResponse$FS$mMessage`(response, parcel.readString())
            BasicResponseAccessors.`accessBasicResponse$FS$mErrorCode`(response, parcel.readString())
            // Later occurrences of this key in the parcel resolve to the finished object.
            identityMap.put(identity, response)
            return response
        }

        @JvmStatic
        fun write(response: ApiCategoriesResponse?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A getKey result of -1 marks an instance not yet in this map.
            val identity = identityMap.getKey(response)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns and returns a new key, which is written before the fields. Example:
                // the first write of a response emits its new key, then the Data block, error
                // data, status, provisioning, message and error code.
                parcel.writeInt(identityMap.put(response))
                `ApiCategoriesResponse$Data$$Parcelable`.write(InjectionUtil.getField(ApiCategoriesResponse.Data::class.java,
                    ApiCategoriesResponse::class.java, response, "data"), parcel, flags, identityMap)
                ErrorDataParcelConverter()
                    .toParcel(BasicResponseAccessors.`accessBasicResponse$FG$mErrorData`(response), parcel)
                parcel.writeString(BasicResponseAccessors.`accessBasicResponse$FG$mStatus`(response))
                `Provisioning$$Parcelable`.write(BasicResponseAccessors.`accessBasicResponse$FG$mProvisioning`(response),
                    parcel, flags, identityMap)
                parcel.writeString(BasicResponseAccessors.`accessBasicResponse$FG$mMessage`(response))
                parcel.writeString(BasicResponseAccessors.`accessBasicResponse$FG$mErrorCode`(response))
            }
        }
    }
}
