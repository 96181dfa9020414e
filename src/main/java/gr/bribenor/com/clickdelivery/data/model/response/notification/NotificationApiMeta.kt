/*
 * Describes how a notification is shown, with fields Gson reads from keys such as
 * "dismissible_timeout" and "view", and parcels it field by field. The nested navigation and
 * placement objects each get a 0/1 presence int and are handed to their own writeToParcel and
 * CREATOR. createFromParcel reads in the exact order writeToParcel writes: timeout, then view,
 * then the navigation flag and body, then the placement flag and body.
 */
package gr.bribenor.com.clickdelivery.data.model.response.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class NotificationApiMeta(
        @Expose
        @SerializedName("dismissible_timeout")
        val dismissibleTimeout: Int = 0,
        @Expose
        @SerializedName("view")
        val view: String? = null,
        @Expose
        @SerializedName("navigation")
        val navigation: NotificationApiMetaNavigation? = null,
        @Expose
        @SerializedName("placement")
        val placement: NotificationApiMetaPlacement? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // dismissibleTimeout is a non-null Int, so it needs no presence flag.
        dest.writeInt(dismissibleTimeout)
        // writeString accepts null, so view is written without a flag.
        dest.writeString(view)
        if (navigation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            navigation.writeToParcel(dest, flags)
        }
        // The placement flag comes after the whole navigation body, so a reader must finish
        // reading navigation first.
        if (placement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            placement.writeToParcel(dest, flags)
        }
    }

    class CreatorImpl : Creator<NotificationApiMeta> {
        override fun createFromParcel(parcel: Parcel): NotificationApiMeta {
            return NotificationApiMeta(
                    dismissibleTimeout = parcel.readInt(),
                    view = parcel.readString(),
                    navigation = if (parcel.readInt() == 0) null else NotificationApiMetaNavigation.CREATOR.createFromParcel(parcel),
                    placement = if (parcel.readInt() == 0) null
                    else NotificationApiMetaPlacement.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NotificationApiMeta?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Creator<NotificationApiMeta> = CreatorImpl()
    }
}
