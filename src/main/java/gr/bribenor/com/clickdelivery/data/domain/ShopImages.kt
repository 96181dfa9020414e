/*
 * Carries two nullable image strings, logo and cover, so they can be passed through an Android
 * Parcel.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class ShopImages(
        var logo: String? = null,
        var cover: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Logo is written before cover, and createFromParcel reads them back in that order; a null
        // string comes back as null.
        writeString(logo)
        writeString(cover)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopImages> = object : Parcelable.Creator<ShopImages> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ShopImages(
                        readString(),
                        readString()
                )
            }

            override fun newArray(size: Int): Array<ShopImages?> {
                return arrayOfNulls(size)
            }
        }
    }
}
