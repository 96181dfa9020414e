package com.bribenor.data.model.shop

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class ApiBadge(
    @c_2("title") @a_2
    val title: String? = null,
    @c_2("tag") @a_2
    val tag: String? = null,
    @c_2("background_color") @a_2
    val backgroundColor: String? = null,
    @c_2("font_color") @a_2
    val fontColor: String? = null,
    @c_2("icon") @a_2
    val icon: String? = null,
    @c_2("icon_width")
    @a_2
    val iconWidth: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(tag)
        dest.writeString(backgroundColor)
        dest.writeString(fontColor)
        dest.writeString(icon)
        // A leading flag tells whether the nullable value follows.
        if (iconWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Only reached when the flag is 1. For example, width 24 writes 1 then 24, while null
            // writes just 0.
            dest.writeInt(iconWidth)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiBadge> {
        override fun createFromParcel(parcel: Parcel): ApiBadge {
            // Reads must follow the write order exactly: five strings, then the flag and width. A
            // field added or moved on one side shifts every later read.
            return ApiBadge(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ApiBadge?> {
            return arrayOfNulls(size)
        }
    }
}
