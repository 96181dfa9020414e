/*
 * Holds a notification as the API delivers it, mapping the JSON keys subtitle and image onto
 * message and icon, so it can be passed between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed sequence, and CREATOR.createFromParcel reads them back in exactly
 * that sequence. Adding, removing or reordering a field means changing both together.
 */
package gr.bribenor.com.clickdelivery.data.model.response.notification

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class NotificationApiResponse(
    @com.google.gson.annotations.Expose
    @SerializedName("id")
    val id: String,

    @com.google.gson.annotations.Expose
    @SerializedName("title")
    val title: String? = null,

    @com.google.gson.annotations.Expose
    @SerializedName("subtitle")
    val message: String? = null,

    @com.google.gson.annotations.Expose
    @SerializedName("image")
    val icon: String? = null,

    @com.google.gson.annotations.Expose
    @SerializedName("background")
    val background: String? = null,

    @com.google.gson.annotations.Expose
    @SerializedName("deeplink")
    val deeplink: String? = null,

    @com.google.gson.annotations.Expose
    @SerializedName("dismissible")
    val isDismissible: Boolean = true,

    @com.google.gson.annotations.Expose
    @SerializedName("meta")
    val meta: NotificationApiMeta? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(icon)
        dest.writeString(background)
        dest.writeString(deeplink)
        // The boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isDismissible) 1 else 0)
        // A presence flag precedes the optional meta
        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The meta writes its own fields straight after the flag, so
            // NotificationApiMeta.CREATOR must read them before anything else is read.
            meta.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationApiResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationApiResponse {
            return NotificationApiResponse(
                id = parcel.readString()!!,
                title = parcel.readString(),
                message = parcel.readString(),
                icon = parcel.readString(),
                background = parcel.readString(),
                deeplink = parcel.readString(),
                isDismissible = parcel.readInt() != 0,
                meta = if (parcel.readInt() == 0) null else NotificationApiMeta.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NotificationApiResponse?> = arrayOfNulls(size)
    }
}
