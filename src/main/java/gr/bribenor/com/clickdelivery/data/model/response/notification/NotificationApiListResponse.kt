/*
 * Holds the notifications that Gson reads from the "notifications" key, and parcels them as a
 * count followed by each item. createFromParcel reads the count, sizes an ArrayList to it, and
 * then reads exactly that many items through NotificationApiResponse.CREATOR. Each item's write
 * and read must stay symmetric, or every item after it is read out of step.
 */
package gr.bribenor.com.clickdelivery.data.model.response.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import gr.bribenor.com.clickdelivery.data.model.response.ErrorResponse
import java.util.ArrayList

data class NotificationApiListResponse(
        @Expose
        @SerializedName("notifications")
        val notifications: List<NotificationApiResponse> = emptyList()
) : ErrorResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes only 0, and reading back 0 gives an empty list, not null.
        dest.writeInt(notifications.size)
        notifications.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class CreatorImpl : Creator<NotificationApiListResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationApiListResponse {
            return NotificationApiListResponse(
                    notifications = parcel.readInt().let { count ->
                        ArrayList<NotificationApiResponse>(count).apply {
                            // For a count of 3, this reads three items in the order they were
                            // written.
                            for (i in 0 until count)
                                add(NotificationApiResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<NotificationApiListResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Creator<NotificationApiListResponse> = CreatorImpl()
    }
}
