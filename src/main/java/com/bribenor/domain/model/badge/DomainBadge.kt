/*
 * Holds a badge's display data, mapped from JSON keys through Gson's SerializedName and passed
 * between components as a Parcelable. writeToParcel writes the five strings and then the optional
 * width. The CREATOR reads them back in the same order, so both sides must change together.
 */
package com.bribenor.domain.model.badge

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DomainBadge(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("tag")
    val tag: String? = "",
    @SerializedName("background_color")
    val backgroundColor: String? = "#FFF4F4F4",
    @SerializedName("font_color")
    val fontColor: String? = "#FF000000",
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("icon_width")
    val iconWidth: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(tag)
        dest.writeString(backgroundColor)
        dest.writeString(fontColor)
        dest.writeString(icon)
        // A presence flag precedes the optional icon width
        if (iconWidth == null) {
            // 0 marks a null width. createFromParcel reads this flag first and reads the width
            // only when the flag is not 0, so a real width of 0 is written as 1 then 0 and comes
            // back as 0, not null.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconWidth)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainBadge> {
        override fun createFromParcel(parcel: Parcel): DomainBadge {
            return DomainBadge(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DomainBadge?> {
            return arrayOfNulls(size)
        }
    }

}
