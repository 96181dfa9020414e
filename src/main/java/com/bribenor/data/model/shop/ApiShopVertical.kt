/*
 * Holds a shop vertical's name and view from JSON and parcels them as two strings, name first,
 * then view. isQcommerce classifies the vertical from the view string alone.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiShopVertical(
    @SerializedName("name") val name: String? = null,
    @SerializedName("view") val view: String? = null
) : Parcelable
{
    // The vertical type is the part of the view before the first ':'
    fun isQcommerce(): Boolean = view?.split(":")?.getOrNull(0)?.trim() == QCOMMERCE

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Qualified so the names resolve to this object's properties inside the Parcel receiver.
        writeString(this@ApiShopVertical.name)
        writeString(this@ApiShopVertical.view)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiShopVertical> = VerticalCreator()

        /**
         * Compared exactly after trim, so " qcommerce :food" matches but "QCommerce:food" does
         * not; a null view gives false.
         */
        private const val QCOMMERCE = "qcommerce"

        class VerticalCreator : Parcelable.Creator<ApiShopVertical> {
            override fun newArray(size: Int): Array<ApiShopVertical?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ApiShopVertical(
                    name = readString(),
                    view = readString()
                )
            }
        }
    }
}
