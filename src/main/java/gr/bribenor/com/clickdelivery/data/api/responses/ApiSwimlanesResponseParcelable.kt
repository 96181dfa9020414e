/*
 * Lets a whole ApiSwimlanesResponse travel through an Android Parcel. It writes the swimlane list
 * through the ApiSwimlane wrapper and then the inherited BasicResponse fields: error data, status,
 * provisioning, message and error code. The inherited fields go through BasicResponseAccessors
 * getters and setters rather than direct access. A single IdentityCollection is passed down to the
 * swimlane, Meta, Restaurant and Provisioning wrappers, so repeated instances anywhere in the tree
 * are stored once. read must consume values in exactly the order that write produces them.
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

open class `ApiSwimlanesResponse$$Parcelable` : Parcelable, ParcelWrapper<ApiSwimlanesResponse> {

    /**
     * A null response is accepted and handed to write unchanged.
     */
    constructor(parcel: ApiSwimlanesResponse?) {
        this.apiSwimlanesResponse = parcel
    }

    override fun getParcel(): ApiSwimlanesResponse? {
        return apiSwimlanesResponse
    }

    private val apiSwimlanesResponse: ApiSwimlanesResponse?

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a new IdentityCollection, and every nested object in this
        // response shares it.
        write(apiSwimlanesResponse, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmStatic
        fun read(parcel: Parcel, map: IdentityCollection): ApiSwimlanesResponse? {
            val identity: Int = parcel.readInt()
            // An identity seen before refers to an instance that was already read
            if (map.containsKey(identity)) {
                // A known identity that is still only reserved has no completed response to
                // return, so reading throws.
                if (map.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                            "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return map.get(identity) as ApiSwimlanesResponse?
            }
            // The empty response is registered under a reserved identity before its lanes and
            // inherited fields are read.
            val newIdentity: Int = map.reserve()
            val response: ApiSwimlanesResponse = ApiSwimlanesResponse()
            map.put(newIdentity, response)
            val swimlanes: ArrayList<ApiSwimlanesResponse.ApiSwimlane?>?
            val size: Int = parcel.readInt()
            // A negative count restores a null data list, and a count of 0 restores an empty one.
            // A count of 3 reads three swimlanes, and each may be null or an instance already
            // read.
            if (size < 0) {
                swimlanes = null
            } else {
                swimlanes = ArrayList(size)
                var i: Int = 0
                while (i < size) {
                    val swimlane: ApiSwimlanesResponse.ApiSwimlane? = (`ApiSwimlanesResponse$ApiSwimlane$$Parcelable`.read(parcel, map))
                    swimlanes.add(swimlane)
                    ++i
                }
            }

            InjectionUtil.setField(ApiSwimlanesResponse::class.java, response, "data", swimlanes)
            // Error data is read through its own converter rather than the identity map, and it
            // must sit right after the lanes to match write().
            val errorDataParcelable: ErrorDataParcelConverter = ErrorDataParcelConverter()
            BasicResponseAccessor.`accessBasicResponse$FS$mErrorData`(response, errorDataParcelable.fromParcel(parcel))
            BasicResponseAccessor.`accessBasicResponse$FS$mStatus`(response, parcel.readString())
            // Provisioning shares the same identity map, so a Provisioning instance already read
            // in this parcel comes back as that same object.
            BasicResponseAccessor.`accessBasicResponse$FS$mProvisioning`(response, `Provisioning$$Parcelable`.read(parcel, map))
            BasicResponseAccessor.`accessBasicResponse$FS$mMessage`(response, parcel.readString())
            BasicResponseAccessor.`accessBasicResponse$FS$mErrorCode`(response, parcel.readString())
            // The finished response is also stored under the identity written in the stream.
            map.put(identity, response)
            return response
        }

        @JvmStatic
        fun write(apiSwimlanesResponse: ApiSwimlanesResponse?, parcel: Parcel, parcelableFlags: Int, map: IdentityCollection) {
            // A value of -1 from getKey means this response has not been written into this parcel
            // yet.
            val identity: Int = map.getKey(apiSwimlanesResponse)
            // An instance written before is stored only by its identity
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(map.put(apiSwimlanesResponse))
                val data: MutableList<ApiSwimlanesResponse.ApiSwimlane?>? = InjectionUtil.getField(InjectionUtil.GenericType<MutableList<ApiSwimlanesResponse.ApiSwimlane?>>(), ApiSwimlanesResponse::class.java, apiSwimlanesResponse, "data")
                // A null data list is written as -1 so that read can tell it apart from an empty
                // list, which is written as 0.
                if (data == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(data.size)
                    for (swimlane in data) {
                        `ApiSwimlanesResponse$ApiSwimlane$$Parcelable`.write(swimlane, parcel, parcelableFlags, map)
                    }
                }
                // From here on, the inherited fields must be written in the order read() consumes
                // them: error data, status, provisioning, message, then error code.
                val errorDataParcelable: ErrorDataParcelConverter = ErrorDataParcelConverter()
                errorDataParcelable.toParcel(BasicResponseAccessor.`accessBasicResponse$FG$mErrorData`(apiSwimlanesResponse), parcel)
                parcel.writeString(BasicResponseAccessor.`accessBasicResponse$FG$mStatus`(apiSwimlanesResponse))
                `Provisioning$$Parcelable`.write(BasicResponseAccessor.`accessBasicResponse$FG$mProvisioning`(apiSwimlanesResponse), parcel, parcelableFlags, map)
                parcel.writeString(BasicResponseAccessor.`accessBasicResponse$FG$mMessage`(apiSwimlanesResponse))
                parcel.writeString(BasicResponseAccessor.`accessBasicResponse$FG$mErrorCode`(apiSwimlanesResponse))
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`ApiSwimlanesResponse$$Parcelable`> = object : Parcelable.Creator<`ApiSwimlanesResponse$$Parcelable`> {
            // Android calls this to rebuild the wrapper, and it starts from an empty
            // IdentityCollection.
            override fun createFromParcel(parcel: Parcel): `ApiSwimlanesResponse$$Parcelable` {
                return `ApiSwimlanesResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ApiSwimlanesResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }

}
