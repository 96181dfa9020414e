/*
 * Holds the data for one badge and lets Android pass it between components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, so a
 * field added to one needs adding to the other at the same position.
 */
package gr.bribenor.com.clickdelivery.data.model.badge

import android.os.Parcel
import android.os.Parcelable

data class ViewBadge(
    val title: String? = "",
    val tag: String? = "",
    val backgroundColor: String? = "#FFF4F4F4",
    val fontColor: String? = "#FF000000",
    val icon: String? = null,
    val iconWidth: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(tag)
        writeString(backgroundColor)
        writeString(fontColor)
        writeString(icon)
        // A leading 0/1 flag marks whether iconWidth is present
        if (iconWidth == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(iconWidth)
        }
    }

    companion object CREATOR : Parcelable.Creator<ViewBadge> {
        override fun createFromParcel(parcel: Parcel): ViewBadge {
            return ViewBadge(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // A 0 flag yields null and leaves no width to read; iconWidth = 5 is written
                    // as ints 1, 5 and read back as 5.
                    if (it == 0) null else parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<ViewBadge?> {
            return arrayOfNulls(size)
        }
    }
}
