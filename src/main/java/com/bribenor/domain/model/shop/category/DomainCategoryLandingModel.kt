/*
 * Describes a category landing page (text fields, rank, image, alias list and the shops it lists)
 * and writes the whole tree into one Parcel. writeToParcel writes the scalars and strings, then
 * the alias list, then a shop count followed by each shop written inline by
 * DomainShopLandingModel. createFromParcel reads the same sequence, so the two methods must stay
 * in step.
 */
package com.bribenor.domain.model.shop.category

import android.os.Parcel
import android.os.Parcelable

data class DomainCategoryLandingModel(
        val name: String,
        val vertical: String,
        val primaryAlias: String,
        val description: String,
        val rank: Int,
        val image: String,
        val aliases: List<String>,
        val shops: List<DomainShopLandingModel>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DomainCategoryLandingModel> {
        override fun createFromParcel(parcel: Parcel): DomainCategoryLandingModel {
            return DomainCategoryLandingModel(
                    parcel.readString()!! ,
                    parcel.readString()!! ,
                    parcel.readString()!! ,
                    parcel.readString()!! ,
                    parcel.readInt() ,
                    parcel.readString()!! ,
                    parcel.createStringArrayList()!! ,
                    parcel.run {
                        // This is the count written before the shops: for two shops the parcel
                        // holds 2 and then two shop records, and the loop calls the shop creator
                        // twice, moving past each record in turn.
                        val size = readInt()
                        ArrayList<DomainShopLandingModel>(size).apply {
                            repeat(size) {
                                add(DomainShopLandingModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<DomainCategoryLandingModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(name)
            writeString(vertical)
            writeString(primaryAlias)
            writeString(description)
            writeInt(rank)
            writeString(image)
            // The reader rebuilds this list with createStringArrayList at the same position.
            writeStringList(aliases)
            writeInt(shops.size)
            shops.forEach {
                it.writeToParcel(this , flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
