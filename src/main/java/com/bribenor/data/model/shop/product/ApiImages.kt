/*
 * Holds a product's five optional image strings, filled by Gson from the JSON keys named in
 * @SerializedName, and makes them Parcelable by hand. writeToParcel writes the fields in one fixed
 * order, and CREATOR.createFromParcel reads them back in that same order through the constructor.
 */
package com.bribenor.data.model.shop.product

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiImages(
    @SerializedName("original") val original: String? = null,
    @SerializedName("menu") val menu: String? = null,
    @SerializedName("popular") val popular: String? = null,
    @SerializedName("original_bh") val originalBlurHash: String? = null,
    @SerializedName("menu_bh") val menuBlurHash: String? = null,
) : Parcelable {

    /**
     * Each string is written in constructor order, and null values are allowed. createFromParcel
     * reads by position only, so adding or reordering a property needs the same change on both
     * sides, or values land in the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(original)
        dest.writeString(menu)
        dest.writeString(popular)
        dest.writeString(originalBlurHash)
        dest.writeString(menuBlurHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiImages> {
        override fun createFromParcel(parcel: Parcel): ApiImages {
            return ApiImages(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiImages?> {
            return arrayOfNulls(size)
        }
    }
}
