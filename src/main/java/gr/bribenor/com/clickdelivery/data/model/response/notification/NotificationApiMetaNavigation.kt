/*
 * Holds navigation settings for a notification's view, a title and two optional flags, and parcels
 * them. Each nullable Boolean takes one int when null and two ints when set: a presence int, then
 * 1 or 0 for the value.
 */
package gr.bribenor.com.clickdelivery.data.model.response.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class NotificationApiMetaNavigation(
        @Expose
        @SerializedName("title")
        val title: String? = null,
        @Expose
        @SerializedName("show_navigation_bar")
        val showNavigationBar: Boolean? = null,
        @Expose
        @SerializedName("inject_client_content_script")
        val injectClientContentScript: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // For example, showNavigationBar = false writes 1 then 0, while null writes a single 0.
        if (showNavigationBar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showNavigationBar) 1 else 0)
        }
        if (injectClientContentScript == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (injectClientContentScript) 1 else 0)
        }
    }

    class CreatorImpl : Creator<NotificationApiMetaNavigation> {
        override fun createFromParcel(parcel: Parcel): NotificationApiMetaNavigation {
            // The two readInt calls in each argument run left to right, the presence flag first
            // and then the value, and any nonzero value reads as true.
            return NotificationApiMetaNavigation(
                    title = parcel.readString(),
                    showNavigationBar = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    injectClientContentScript = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NotificationApiMetaNavigation?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * The Parcelable mechanism requires CREATOR as a public static field, which JvmField provides.
     */
    companion object {
        @JvmField
        val CREATOR: Creator<NotificationApiMetaNavigation> = CreatorImpl()
    }

}
