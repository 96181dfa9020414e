/*
 * Carries an optional notification list that Gson reads from the "data" JSON key, and lets it
 * cross Android Parcel boundaries. writeToParcel writes a presence int before the nested list, and
 * CreatorImpl reads that same int first, so writing and reading must stay in the same order.
 */
package gr.bribenor.com.clickdelivery.data.model.response.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import gr.bribenor.com.clickdelivery.data.model.response.ErrorResponse

data class DataNotificationApiListResponse(
        @Expose
        @SerializedName("data")
        val data: NotificationApiListResponse? = null
) : ErrorResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 on its own marks a missing list, while a 1 is followed by the list's own parcelled
        // fields.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    class CreatorImpl : Creator<DataNotificationApiListResponse> {
        override fun createFromParcel(parcel: Parcel): DataNotificationApiListResponse {
            return DataNotificationApiListResponse(
                    data = if (parcel.readInt() == 0) null else NotificationApiListResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DataNotificationApiListResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Android finds this static CREATOR field by name when it rebuilds the object from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Creator<DataNotificationApiListResponse> = CreatorImpl()
    }
}
