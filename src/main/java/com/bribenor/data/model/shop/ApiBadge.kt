/*
 * Holds a badge read from JSON by Gson, with each field tied to a snake_case key and marked
 * @Expose so it is kept when Gson includes only exposed fields, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the five strings and then the icon width, and
 * createFromParcel reads them back in that same order, so the two methods must change together.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiBadge(
    @SerializedName("title") @Expose
    val title: String? = null,
    @SerializedName("tag") @Expose
    val tag: String? = null,
    @SerializedName("background_color") @Expose
    val backgroundColor: String? = null,
    @SerializedName("font_color") @Expose
    val fontColor: String? = null,
    @SerializedName("icon") @Expose
    val icon: String? = null,
    @SerializedName("icon_width")
    @Expose
    val iconWidth: Int? = null
) : Parcelable {

    /**
     * Field order here is the parcel format: a null iconWidth writes only 0, while a width of 24
     * writes 1 then 24.
     */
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
            dest.writeInt(iconWidth)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiBadge> {
        override fun createFromParcel(parcel: Parcel): ApiBadge {
            // The last argument reads the flag first, so the width is read only when the flag is
            // nonzero.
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
