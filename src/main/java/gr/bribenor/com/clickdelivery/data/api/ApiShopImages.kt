/*
 * Wraps a shop's logo and cover image strings from JSON. It parcels them as two strings, logo
 * first, then cover, and maps them unchanged to ShopImages.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.ShopImages

data class ApiShopImages(
    @Expose
    @SerializedName("logo")
    var logo: String?,
    @Expose
    @SerializedName("cover")
    var cover: String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logo)
        parcel.writeString(cover)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApiShopImages> = object : Parcelable.Creator<ApiShopImages> {
            // Must read logo before cover to mirror writeToParcel. Swapping either side would
            // silently exchange the two images without any error.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ApiShopImages(
                    logo = this.readString(),
                    cover = this.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ApiShopImages>(size)
        }
    }

    /**
     * Both values pass through as they are, with nulls kept, so users of ShopImages must handle
     * missing images themselves.
     */
    fun toDomainModel(): ShopImages {
        return ShopImages(
            logo = logo,
            cover = cover
        )
    }
}
