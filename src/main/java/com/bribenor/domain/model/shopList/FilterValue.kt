/*
 * Holds one selectable option of a filter with its optional images and display name, and writes it
 * to and reads it from an Android Parcel as four strings in a fixed order.
 */
package com.bribenor.domain.model.shopList

import android.os.Parcel
import android.os.Parcelable

data class FilterValue(
    val value: String,
    val image: String? = null,
    val largeImage: String? = null,
    val name: String
) : Parcelable {
    //region PARCELABLE IMPLEMENTATION

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(value)
        writeString(image)
        writeString(largeImage)

        writeString(name)
    }

    class FilterValueCreator : Parcelable.Creator<FilterValue> {
        /**
         * Reads back in the order value, image, largeImage, name; changing one side without the
         * other shifts every field.
         */
        override fun createFromParcel(parcel: Parcel): FilterValue = FilterValue(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),

            parcel.readString()
        )

        override fun newArray(size: Int): Array<FilterValue?> = arrayOfNulls(size)
    }

    //endregion

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterValue> = FilterValueCreator()
    }
}
