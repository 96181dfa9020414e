/*
 * Holds the "mobile" placement string for a notification and parcels it as a single nullable
 * string.
 */
package gr.bribenor.com.clickdelivery.data.model.response.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class NotificationApiMetaPlacement(
        @Expose
        @SerializedName("mobile")
        val mobile: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence flag is needed because writeString and readString carry null themselves, and
        // NotificationApiMeta's own flag decides whether this object is read at all.
        dest.writeString(mobile)
    }

    class CreatorImpl : Creator<NotificationApiMetaPlacement> {
        override fun createFromParcel(parcel: Parcel): NotificationApiMetaPlacement {
            return NotificationApiMetaPlacement(
                    mobile = parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size, which Parcelable array support uses.
         */
        override fun newArray(size: Int): Array<NotificationApiMetaPlacement?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Creator<NotificationApiMetaPlacement> = CreatorImpl()
    }

}
