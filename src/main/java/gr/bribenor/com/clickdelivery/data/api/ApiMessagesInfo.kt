/*
 * Carries four message strings as Gson reads them, converts them to MessagesInfo, and parcels them
 * in a fixed order that createFromParcel reads back by position.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.MessagesInfo
import gr.bribenor.com.clickdelivery.utils.AppUtils

data class ApiMessagesInfo(
    @Expose @SerializedName("delivery_information") var deliveryInformation: String?,
    @Expose @SerializedName("closed_reason") var closedReason: String?,
    @Expose @SerializedName("information") var information: String?,
    @Expose @SerializedName("description") var description: String?
) : Parcelable {

    fun toDomainModel(): MessagesInfo {
        return MessagesInfo(
            deliveryInformation = deliveryInformation ?: "",
            closedReason = closedReason ?: "",
            information = AppUtils.stripHtml(information ?: "", false),
            description = description ?: ""
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveryInformation)
        parcel.writeString(closedReason)
        parcel.writeString(information)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiMessagesInfo> {
        override fun createFromParcel(parcel: Parcel): ApiMessagesInfo {
            // The argument order must match writeToParcel, because swapping two readString calls
            // would silently swap those fields.
            return ApiMessagesInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiMessagesInfo?> {
            return arrayOfNulls(size)
        }
    }
}
