/*
 * Holds four optional text fields that Gson fills from snake_case JSON keys, and carries them
 * between Android components through a Parcel. writeToParcel writes the strings in a fixed order,
 * and ApiMessagesInfoCreator reads them back in that same order. Both sides must change together.
 * The framework rebuilds instances through the companion CREATOR field.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiMessagesInfo (
    @SerializedName("delivery_information")
    var deliveryInformation: String?,

    @SerializedName("closed_reason")
    var closedReason: String?,

    @SerializedName("information")
    var information: String?,

    @SerializedName("description")
    var description: String?
) : Parcelable {
    class ApiMessagesInfoCreator : Parcelable.Creator<ApiMessagesInfo> {
        override fun createFromParcel(parcel: Parcel): ApiMessagesInfo {
            // Reads are positional, so the argument order must match the writes in writeToParcel;
            // a null written by writeString is read back as null.
            return ApiMessagesInfo(
                parcel.readString(), // deliveryInformation
                parcel.readString(), // closedReason
                parcel.readString(), // information
                parcel.readString(), // description
            )
        }

        override fun newArray(size: Int): Array<ApiMessagesInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deliveryInformation)
        dest.writeString(closedReason)
        dest.writeString(information)
        dest.writeString(description)
    }

    companion object {
        /**
         * Creator that is used to unmarshall the Parcel by the Android framework.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApiMessagesInfo> = ApiMessagesInfoCreator()
    }
}
