/*
 * Parcelable data model for a tooltip. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package gr.bribenor.com.clickdelivery.data.model.v3

import android.os.Parcel
import android.os.Parcelable

data class ViewTooltip(
    val id: String,
    val parentUUID: String,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val shouldHideCloseButton: Boolean = false,
    val hasIllustration: Boolean = false,
    val illustrationAsset: Int? = null
) : Parcelable {
    /**
     * Reads must match writeToParcel's order exactly, or every later field is misread. The two
     * non-null reads throw if a null string was written for id or parentUUID, and any non-zero int
     * reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        // A presence flag precedes the optional illustration asset
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(parentUUID)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(icon)
        parcel.writeInt(if (shouldHideCloseButton) 1 else 0)
        parcel.writeInt(if (hasIllustration) 1 else 0)
        // Writes a 1 followed by the value, or a single 0 when the asset is null, so the reader
        // knows whether a second int follows. For example, asset 5 writes 1,5 and null writes 0.
        illustrationAsset?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ViewTooltip> {
        override fun createFromParcel(parcel: Parcel) = ViewTooltip(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ViewTooltip>(size)
    }
}
