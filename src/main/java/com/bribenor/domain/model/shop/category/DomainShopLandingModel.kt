/*
 * Summarizes one shop for a category landing page, including its ratings, and defines its own
 * Parcel layout: the id, four non-null strings, and then the ratings object written inline.
 * DomainCategoryLandingModel relies on this layout when it writes and reads its shop list.
 */
package com.bribenor.domain.model.shop.category

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.models_from_main_project.DomainRatingsInfo
import kotlinx.parcelize.parcelableCreator

data class DomainShopLandingModel(
        val id: Long,
        val title: String,
        val logo: String,
        val cover: String,
        val slug: String,
        val ratings: DomainRatingsInfo
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DomainShopLandingModel> {
        override fun createFromParcel(parcel: Parcel): DomainShopLandingModel {
            return DomainShopLandingModel(
                    parcel.readLong() ,
                    parcel.readString()!! ,
                    parcel.readString()!! ,
                    parcel.readString()!! ,
                    parcel.readString()!! ,
                    parcelableCreator<DomainRatingsInfo>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DomainShopLandingModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeLong(id)
            writeString(title)
            writeString(logo)
            writeString(cover)
            writeString(slug)
            ratings.writeToParcel(this , flags)
        }
    }
}
