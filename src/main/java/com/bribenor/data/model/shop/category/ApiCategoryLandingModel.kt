package com.bribenor.data.model.shop.category

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.shop.category.DomainCategoryLandingModel

data class ApiCategoryLandingModel(
    @SerializedName("name")
    val name: String?,
    @SerializedName("vertical")
    val vertical: String?,
    @SerializedName("primary_alias")
    val primaryAlias: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("aliases")
    val aliases: List<String?>?,
    @SerializedName("shops")
    val shops: List<ApiShopLandingModel?>?
) : Parcelable {

    // Mappers method
    fun toDomainModel() : DomainCategoryLandingModel? = name?.let {
        // Both name and primaryAlias decide the result: if either is null the whole category is
        // dropped. Null shop entries, and shops whose own mapping returns null, are filtered out
        // instead of failing.
        primaryAlias?.let { primaryAlias ->
            DomainCategoryLandingModel(
                name = it,
                vertical = vertical ?: "",
                primaryAlias = primaryAlias,
                description = description ?: "",
                rank = rank ?: 0,
                image = image ?: "",
                aliases = aliases?.filterNotNull()?.toMutableList() ?: ArrayList(),
                shops = shops?.mapNotNull { it?.toDomainModel() }?.toMutableList() ?: ArrayList()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(vertical)
        dest.writeString(primaryAlias)
        dest.writeString(description)
        // A Parcel has no null form for Int, so a leading 0 marks null and a 1 is followed by the
        // value; createFromParcel reads the same flag first.
        if (rank == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(rank)
        }
        dest.writeString(image)
        dest.writeStringList(aliases)
        // The shop list is written as a presence flag, then the count, then a flag and the item
        // for each entry; two shops with the second null write 1, 2, 1, <shop fields>, 0.
        if (shops == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(shops.size)
            shops.forEach { item ->
                if (item == null)
                    dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }

    class CategoryParcelCreator: Parcelable.Creator<ApiCategoryLandingModel> {

        override fun createFromParcel(parcel: Parcel): ApiCategoryLandingModel {
            val name = parcel.readString()
            val vertical = parcel.readString()
            val primaryAlias = parcel.readString()
            val description = parcel.readString()
            val rank = if (parcel.readInt() == 0) null else parcel.readInt()
            val image = parcel.readString()
            val aliases = parcel.createStringArrayList()
            val shops =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<ApiShopLandingModel?>(size)
                    for (index in 0 until size)
                        // Each element's flag decides whether to hand off to the shop creator,
                        // which reads exactly the fields the shop's writeToParcel wrote.
                        list.add(if (parcel.readInt() == 0) null else ApiShopLandingModel.CREATOR.createFromParcel(parcel))
                    list
                }
            return ApiCategoryLandingModel(name, vertical, primaryAlias, description, rank, image, aliases, shops)
        }

        override fun newArray(size: Int): Array<ApiCategoryLandingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<ApiCategoryLandingModel> = CategoryParcelCreator()
    }
}
