/*
 * Maps each content mode to an ImageView scale type and parcels the enum by its constant name.
 */
package com.bribenor.domain.model.asset

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

enum class ContentMode(val value: String) : Parcelable {
    FILL("fill"),
    FIT("fit");

    fun toScaleType(): ImageView.ScaleType {
        return when(this) {
            FILL -> ImageView.ScaleType.CENTER_CROP
            FIT -> ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes name, such as "FILL", not value "fill", because createFromParcel passes it to
        // valueOf, which throws on any string that names no constant.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ContentMode> {
        override fun createFromParcel(parcel: Parcel): ContentMode {
            return ContentMode.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentMode?> {
            return arrayOfNulls(size)
        }
    }
}
