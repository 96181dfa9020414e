/*
 * Flattens an ApiCategoryLandingResponse into a Parcel and rebuilds it, tracking handled instances
 * in Parceler's IdentityCollection. writeToParcel and CREATOR start a fresh map and delegate to
 * the static write and read. Those pass the same map into
 * ApiCategoryLandingResponse$Data$$Parcelable and Provisioning$$Parcelable so nested objects share
 * one key space. The inherited BasicResponse fields are reached through BasicResponseAccessors,
 * and read must take them in the order write wrote them.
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

open class `ApiCategoryLandingResponse$$Parcelable`(
    private val response: ApiCategoryLandingResponse?
) : Parcelable, ParcelWrapper<ApiCategoryLandingResponse> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(response, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ApiCategoryLandingResponse? {
        return response
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ApiCategoryLandingResponse$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ApiCategoryLandingResponse$$Parcelable`? {
                return `ApiCategoryLandingResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiCategoryLandingResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        // Instances already seen are written as their identity key only, so shared references survive the round trip.
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ApiCategoryLandingResponse? {
            // The leading int is the instance key, and a known key means this response already
            // appeared earlier in the parcel.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved key belongs to a response whose fields are still being read, so the
                // read stops rather than return a partial object.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<ApiCategoryLandingResponse>(identity)
            }
            // The new, empty response is put in the map before its fields are decoded, so nested
            // reads with the same map can find it.
            val reservation = identityMap.reserve()
            val response = ApiCategoryLandingResponse()
            identityMap.put(reservation, response)
            // The sequence of data, error data, status, provisioning, message and error code must
            // match write step for step, or every later value is misread. The string "data" must
            // match the declared field in ApiCategoryLandingResponse.
            InjectionUtil.setField(ApiCategoryLandingResponse::class.java, response, "data",
                `ApiCategoryLandingResponse$Data$$Parcelable`.read(parcel, identityMap))
            BasicResponseAccessors.`accessBasicResponse$FS$mErrorData`(response,
                ErrorDataParcelConverter().fromParcel(parcel))
            BasicResponseAccessors.`accessBasicResponse$FS$mStatus`(response, parcel.readString())
            BasicResponseAccessors.`accessBasicResponse$FS$mProvisioning`(response,
                `Provisioning$$Parcelable`.read(parcel, identityMap))
            BasicResponseAccessors.`accessBasicResponse$FS$mMessage`(response, parcel.readString())
            BasicResponseAccessors.`accessBasicResponse$FS$mErrorCode`(response, parcel.readString())
            // Binds the key taken from the parcel to the completed response.
            identityMap.put(identity, response)
            return response
        }

        @JvmStatic
        fun write(response: ApiCategoryLandingResponse?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this map has not yet seen the response.
            val identity = identityMap.getKey(response)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // The key returned by put is written first so read can register the instance
                // before its fields. Example: a new response writes its key, the Data block, error
                // data, status, provisioning, message and error code in that order.
                parcel.writeInt(identityMap.put(response))
                `ApiCategoryLandingResponse$Data$$Parcelable`.write(InjectionUtil.getField(ApiCategoryLandingResponse.Data::class.java,
                    ApiCategoryLandingResponse::class.java, response, "data"), parcel, flags, identityMap)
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
