/*
 * Holds a shop's landing data as parsed from JSON by Gson and converts it to a domain
 * ShopLandingModel, dropping any record that lacks an id or a title. It also implements Parcelable
 * so it can travel in Android bundles. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them, with an int flag before the nullable id and ratings.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.RatingsInfo
import gr.bribenor.com.clickdelivery.data.domain.ShopLandingModel

data class ApiShopLandingModel(
    @SerializedName("id")
    @Expose
    var id: Long?,
    @SerializedName("title")
    @Expose
    var title: String?,
    @SerializedName("logo")
    @Expose
    var logo: String?,
    @SerializedName("cover")
    @Expose
    var cover: String?,
    @SerializedName("slug")
    @Expose
    var slug: String?, @SerializedName("ratings")
    @Expose
    var ratings: ApiRatingsInfo?
) : Parcelable {

    /**
     * Returns null unless both id and title are present; missing logo, cover or slug become empty
     * strings, and missing ratings become a default RatingsInfo.
     */
    fun toDomainModel() : ShopLandingModel? {
        return if (id != null && title != null) {
            ShopLandingModel(
                id ?: 0L,
                title ?: "",
                logo ?: "",
                cover ?: "",
                slug ?: "",
                ratings?.toDomainModel() ?: RatingsInfo()
            )
        } else {
            null
        }
    }

    /**
     * A 0 flag before id or ratings means the value was null and no payload follows; otherwise the
     * long or the nested ratings object is read next.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ApiRatingsInfo.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(logo)
        parcel.writeString(cover)
        parcel.writeString(slug)
        // Ratings are written inline after their flag, so ApiRatingsInfo.CREATOR must read back
        // exactly what its writeToParcel writes.
        if (ratings != null) {
            parcel.writeInt(1)
            ratings?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiShopLandingModel> {
        override fun createFromParcel(parcel: Parcel): ApiShopLandingModel {
            return ApiShopLandingModel(parcel)
        }

        override fun newArray(size: Int): Array<ApiShopLandingModel?> {
            return arrayOfNulls(size)
        }
    }
}
