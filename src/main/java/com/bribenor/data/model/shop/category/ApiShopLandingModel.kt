package com.bribenor.data.model.shop.category

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bribenor.data.model.shop.ApiRatingsInfo
import com.bribenor.domain.model.models_from_main_project.DomainRatingsInfo
import com.bribenor.domain.model.shop.category.DomainShopLandingModel
import dp.RatingsMapper

data class ApiShopLandingModel(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("ratings")
    val ratings: ApiRatingsInfo?
) : Parcelable {

    // Mappers method
    fun toDomainModel() : DomainShopLandingModel? = id?.let { id ->
        title?.let { title ->
            DomainShopLandingModel(
                id = id,
                title = title,
                logo = logo ?: "",
                cover = cover ?: "",
                slug = slug ?: "",
                ratings = ratings?.let { RatingsMapper.toDomainModel(it) } ?: DomainRatingsInfo()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel has no null long, so the id is preceded by a 0/1 flag; the creator reads this
        // flag before deciding whether to read the long.
        if (id == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(title)
        dest.writeString(logo)
        dest.writeString(cover)
        dest.writeString(slug)
        // Ratings are written inline by their own writeToParcel after a presence flag, so
        // ApiRatingsInfo.CREATOR must read back exactly what it writes.
        if (ratings == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            ratings.writeToParcel(dest, flags)
        }
    }

    class ShopParcelCreator: Parcelable.Creator<ApiShopLandingModel> {

        override fun createFromParcel(parcel: Parcel): ApiShopLandingModel =
            ApiShopLandingModel(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                title = parcel.readString(),
                logo = parcel.readString(),
                cover = parcel.readString(),
                slug = parcel.readString(),
                ratings = if (parcel.readInt() == 0) null else ApiRatingsInfo.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<ApiShopLandingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApiShopLandingModel> = ShopParcelCreator()
    }
}
