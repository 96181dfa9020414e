/*
 * Copies an ApiChainShopsResponse into an Android Parcel and rebuilds it, following Parceler's
 * ParcelWrapper contract. writeToParcel and the Creator each start a fresh IdentityCollection and
 * then call the static write and read. Those two must handle the same fields in the same order:
 * the nested Data first, then the error data, status, provisioning, message and error code reached
 * through BasicResponseAccessor. Every object is preceded by an integer id, so an instance met
 * twice is written once and read back as the same object.
 */
package gr.bribenor.com.clickdelivery.data.api.responses

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.`Provisioning$$Parcelable`
import gr.bribenor.com.clickdelivery.data.model.converter.ErrorDataParcelConverter
import gr.bribenor.com.clickdelivery.data.model.response.BasicResponseAccessors as BasicResponseAccessor
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ApiChainShopsResponse$$Parcelable` : Parcelable, ParcelWrapper<ApiChainShopsResponse> {

    /**
     * The wrapped response: set by the constructor, written by writeToParcel and returned by
     * getParcel.
     */
    private var apiChainShopsResponse: ApiChainShopsResponse? = null

    constructor (apiChainShopsResponse: ApiChainShopsResponse?) {
        this.apiChainShopsResponse = apiChainShopsResponse
    }

    override fun getParcel(): ApiChainShopsResponse? {
        return apiChainShopsResponse
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // A new IdentityCollection per call means ids are shared only among the objects written in
        // this one pass, and the Creator's read starts its own collection to match.
        write(apiChainShopsResponse, parcel, i, org.parceler.IdentityCollection())
    }

    override fun describeContents(): Int {
        // 0 says the parcel holds no file descriptors.
        return 0
    }

	
	companion object {
        class Creator : Parcelable.Creator<`ApiChainShopsResponse$$Parcelable`> {
            
            override fun createFromParcel(parcel: Parcel): `ApiChainShopsResponse$$Parcelable` {
                // Framework entry point for unparcelling; the rebuilt response is wrapped again so
                // getParcel can return it.
                return `ApiChainShopsResponse$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiChainShopsResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
            
        }
		
        @JvmField
        val CREATOR: Parcelable.Creator<`ApiChainShopsResponse$$Parcelable`> = `ApiChainShopsResponse$$Parcelable`.Companion.Creator()

        @JvmStatic
        fun write(apiChainShopsResponse: ApiChainShopsResponse?, output: Parcel, flags: Int, identity: org.parceler.IdentityCollection) {
            // getKey gives -1 for an object not yet written in this pass; any other value is the
            // id it got earlier.
            val existingIdentity: Int = identity.getKey(apiChainShopsResponse)
            if (existingIdentity != -1) {
                // A repeat writes only its id, and read then returns the instance it already
                // rebuilt.
                output.writeInt(existingIdentity)
            } else {
                // put stores the object and returns its new id, which goes out before the fields
                // so read can tell a first sight from a repeat.
                output.writeInt(identity.put(apiChainShopsResponse))
                // The field is reached by the string name data, here and in read's setField, so
                // renaming it in ApiChainShopsResponse must be matched in both places.
                `ApiChainShopsResponse$Data$$Parcelable`.write(InjectionUtil.getField(ApiChainShopsResponse.Data::class.java, ApiChainShopsResponse::class.java, apiChainShopsResponse, "data"), output, flags, identity)
                // From here on the order must mirror read exactly, because a Parcel carries no
                // field names.
                ErrorDataParcelConverter().toParcel(BasicResponseAccessor.`accessBasicResponse$FG$mErrorData`(apiChainShopsResponse), output)
                output.writeString(BasicResponseAccessor.`accessBasicResponse$FG$mStatus`(apiChainShopsResponse))
                `Provisioning$$Parcelable`.write(BasicResponseAccessor.`accessBasicResponse$FG$mProvisioning`(apiChainShopsResponse), output, flags, identity)
                output.writeString(BasicResponseAccessor.`accessBasicResponse$FG$mMessage`(apiChainShopsResponse))
                output.writeString(BasicResponseAccessor.`accessBasicResponse$FG$mErrorCode`(apiChainShopsResponse))
            }
        }

        @JvmStatic
        fun read(input: Parcel, identity: org.parceler.IdentityCollection): ApiChainShopsResponse? {
            val parcelableId: Int = input.readInt()
            if (identity.containsKey(parcelableId)) {
                // A reserved id belongs to an object still being built further up this read, so it
                // cannot be returned whole.
                if (identity.isReserved(parcelableId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(parcelableId)
                }
            } else {
                // Reserve an id first so references met while reading resolve to this instance
                val reservation: Int = identity.reserve()
                // Created with the no-argument constructor, so data stays null until the setField
                // below.
                val wrapper = ApiChainShopsResponse()
                identity.put(reservation, (wrapper))
                InjectionUtil.setField(ApiChainShopsResponse::class.java, wrapper, "data", `ApiChainShopsResponse$Data$$Parcelable`.read(input, identity))
                BasicResponseAccessor.`accessBasicResponse$FS$mErrorData`(wrapper, ErrorDataParcelConverter().fromParcel(input))
                BasicResponseAccessor.`accessBasicResponse$FS$mStatus`(wrapper, input.readString())
                BasicResponseAccessor.`accessBasicResponse$FS$mProvisioning`(wrapper, `Provisioning$$Parcelable`.read(input, identity))
                BasicResponseAccessor.`accessBasicResponse$FS$mMessage`(wrapper, input.readString())
                BasicResponseAccessor.`accessBasicResponse$FS$mErrorCode`(wrapper, input.readString())
                // Maps the id read from the parcel to the finished object, so later repeats of
                // that id return this same instance.
                identity.put(parcelableId, (wrapper))
                return wrapper
            }
        }
    }
}
