/*
 * Holds two optional strings from the JSON keys "cover" and "shop_review" and passes them through
 * Android parcels.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiMedia(
    @SerializedName("cover") val videoShortUrl: String? = null,
    @SerializedName("shop_review") val videoUrl: String? = null) : Parcelable {

    /**
     * Both strings are written in constructor order, and createFromParcel reads them back in that
     * order; swapping either side would mix up the two values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoShortUrl)
        dest.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiMedia> {
        override fun createFromParcel(parcel: Parcel): ApiMedia {
            return ApiMedia(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ApiMedia?> {
            return arrayOfNulls(size)
        }
    }
}
