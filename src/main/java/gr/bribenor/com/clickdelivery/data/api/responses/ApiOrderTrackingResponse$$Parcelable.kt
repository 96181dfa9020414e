/*
 * Turns an ApiOrderTrackingResponse into a flat sequence of Parcel values and rebuilds it, so that
 * it can pass through Android's Parcel mechanism. The companion's write and read walk the object
 * in one fixed order: the nested data object through its own wrapper, then the inherited error
 * data, status, provisioning, message and error code. One IdentityCollection is passed through
 * every nested call. An object met twice is therefore written once, and after that it is
 * referenced only by its integer id.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable

import gr.bribenor.com.clickdelivery.data.model.`Provisioning$$Parcelable`
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter
import gr.bribenor.com.clickdelivery.data.model.response.BasicResponseAccessors as BasicResponseAccessor

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ApiOrderTrackingResponse$$Parcelable` : Parcelable, ParcelWrapper<ApiOrderTrackingResponse?> {

    /**
     * Wrapped instance. It may be null, and getParcel returns it unchanged.
     */
    private val apiOrderTrackingResponse: ApiOrderTrackingResponse?

    constructor(apiOrderTrackingResponse: ApiOrderTrackingResponse?) {
        this.apiOrderTrackingResponse = apiOrderTrackingResponse
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, so ids have meaning only within
        // this one parcel.
        write(apiOrderTrackingResponse, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ApiOrderTrackingResponse? {
        return apiOrderTrackingResponse
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<`ApiOrderTrackingResponse$$Parcelable`> {

        override fun createFromParcel(`in`: Parcel): `ApiOrderTrackingResponse$$Parcelable` {
            // Mirrors writeToParcel with a new IdentityCollection. The read call consumes values
            // in the same order that write emits them.
            return `ApiOrderTrackingResponse$$Parcelable`(read(`in`, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`ApiOrderTrackingResponse$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ApiOrderTrackingResponse? {
            // The leading int is the instance id that write emitted before the fields.
            val identity = parcel.readInt()
            // An already known id is either finished (shared instance) or still being built (cycle).
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity)
            }
            // Reserving a slot and storing the still-empty object before any field is read marks
            // it as under construction while the nested reads run.
            val reservation = identityMap.reserve()
            val response = ApiOrderTrackingResponse()
            identityMap.put(reservation, response)
            // Fields are read in exactly the order write emits them. Adding, removing or
            // reordering a field in one method but not the other misaligns every later value. The
            // field is set by reflection under the name "data", so renaming the property breaks
            // this call.
            InjectionUtil.setField(ApiOrderTrackingResponse::class.java, response, "data",
                    `ApiOrderTrackingResponse$Data$$Parcelable`.read(parcel, identityMap))
            // The two-argument accessors store each value that was read into the fields inherited
            // from BasicResponse, again in write's order.
            BasicResponseAccessor.`accessBasicResponse$FS$mErrorData`(response,
                    ErrorDataParcelConverter().fromParcel(parcel))
            BasicResponseAccessor.`accessBasicResponse$FS$mStatus`(response, parcel.readString())
            BasicResponseAccessor.`accessBasicResponse$FS$mProvisioning`(response,
                    `Provisioning$$Parcelable`.read(parcel, identityMap))
            BasicResponseAccessor.`accessBasicResponse$FS$mMessage`(response, parcel.readString())
            BasicResponseAccessor.`accessBasicResponse$FS$mErrorCode`(response, parcel.readString())
            // Registering the finished object under the id from the parcel lets later references
            // to the same id return this instance.
            identityMap.put(identity, response)
            return response
        }

        @JvmStatic
        fun write(response: ApiOrderTrackingResponse?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this object has not yet been written to this parcel.
            val identity = identityMap.getKey(response)
            if (identity != -1) {
                // The object was already written, so only its id goes out, and read resolves that
                // id to the instance it built earlier.
                parcel.writeInt(identity)
            } else {
                // put assigns a new id, which is written ahead of the fields so that read can
                // register the instance before filling it.
                parcel.writeInt(identityMap.put(response))
                `ApiOrderTrackingResponse$Data$$Parcelable`.write(InjectionUtil.getField(ApiOrderTrackingResponse.Data::class.java,
                        ApiOrderTrackingResponse::class.java, response, "data"), parcel, flags, identityMap)
                ErrorDataParcelConverter()
                        .toParcel(BasicResponseAccessor.`accessBasicResponse$FG$mErrorData`(response), parcel)
                parcel.writeString(BasicResponseAccessor.`accessBasicResponse$FG$mStatus`(response))
                `Provisioning$$Parcelable`.write(BasicResponseAccessor.`accessBasicResponse$FG$mProvisioning`(response),
                        parcel, flags, identityMap)
                parcel.writeString(BasicResponseAccessor.`accessBasicResponse$FG$mMessage`(response))
                parcel.writeString(BasicResponseAccessor.`accessBasicResponse$FG$mErrorCode`(response))
            }
        }
    }
}
