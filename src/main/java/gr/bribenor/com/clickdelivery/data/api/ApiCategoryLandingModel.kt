package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.CategoryLandingModel

data class ApiCategoryLandingModel(
    @Expose @SerializedName("name") var name: String?,
    @Expose @SerializedName("vertical") var vertical: String?,
    @Expose @SerializedName("primary_alias") var primaryAlias: String?,
    @Expose @SerializedName("description") var description: String?,
    @Expose @SerializedName("rank") var rank: Int?,
    @Expose @SerializedName("image") var image: String?,
    @Expose @SerializedName("aliases") var aliases: List<String?>?,
    @Expose @SerializedName("shops") var shops: List<ApiShopLandingModel?>?
) : Parcelable {

    fun toDomainModel(): CategoryLandingModel? {
        return if (name == null || primaryAlias == null) {
            null
        } else {
            CategoryLandingModel(
                name = name!!,
                vertical = vertical ?: "",
                primaryAlias = primaryAlias!!,
                description = description ?: "",
                rank = rank ?: 0,
                image = image ?: "",
                aliases = aliases?.filterNotNull()?.toList() ?: mutableListOf(),
                shops = shops?.mapNotNull { shop -> shop?.toDomainModel() } ?: mutableListOf()
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(vertical)
        parcel.writeString(primaryAlias)
        parcel.writeString(description)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        val rank = rank
        if (rank != null) {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(image)
        // writeStringList records a null list distinctly, so createStringArrayList gives back null
        // rather than an empty list.
        parcel.writeStringList(aliases)
        val shops = shops
        // The shops layout is a flag, then a count, then for each entry a flag followed by that
        // shop's own fields written inline. Two shops where the second is null are written as 1,
        // 2, 1, the shop fields, 0.
        if (shops != null) {
            parcel.writeInt(1)
            parcel.writeInt(shops.size)
            for (shop in shops) {
                if (shop != null) {
                    parcel.writeInt(1)
                    shop.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<ApiCategoryLandingModel> {
        override fun createFromParcel(
            parcel: Parcel
        ): ApiCategoryLandingModel {
            val name = parcel.readString()
            val vertical = parcel.readString()
            val primaryAlias = parcel.readString()
            val description = parcel.readString()
            val rank = if (parcel.readInt() != 0) parcel.readInt() else null
            val image = parcel.readString()
            val aliases = parcel.createStringArrayList()
            val shops = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Capacity is taken from the written count. Each entry reads its flag before
                // deciding whether to parse a shop, mirroring writeToParcel.
                val list = ArrayList<ApiShopLandingModel?>(size)
                repeat(size) {
                    list.add(
                        if (parcel.readInt() != 0) ApiShopLandingModel.CREATOR.createFromParcel(parcel) else null
                    )
                }
                list
            } else {
                null
            }
            return ApiCategoryLandingModel(name, vertical, primaryAlias, description, rank, image, aliases, shops)
        }

        override fun newArray(size: Int): Array<ApiCategoryLandingModel?> {
            return arrayOfNulls(size)
        }
    }
}
