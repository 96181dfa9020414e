/*
 * Holds a titled group of shop info items read from JSON by Gson and lets it cross a Parcel.
 * writeToParcel writes the title, then the item count, then each item, and SectionCreator reads
 * them back in that same order, so the two must change together. CREATOR is the field the platform
 * looks up to rebuild instances.
 */
package gr.bribenor.com.clickdelivery.data.api.list

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.bribenor.data.model.shop.ApiShopInfoModel

data class ApiSectionModel(
    @SerializedName("title")
    val title: String,

    @SerializedName("data")
    val apiData: MutableList<ApiShopInfoModel> = arrayListOf()
) : Parcelable {

    override fun describeContents() = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count goes before the items so the reader knows how many readParcelable calls to
        // make.
        dest.writeInt(apiData.size)
        for (item in apiData)
            dest.writeParcelable(item, flags)
    }

    class SectionCreator : Parcelable.Creator<ApiSectionModel> {

        override fun createFromParcel(parcel: Parcel): ApiSectionModel {
            val title = parcel.readString()
            val dataSize = parcel.readInt()
            val shopInfoItems = ArrayList<ApiShopInfoModel?>(dataSize)
            repeat(dataSize) {
                // The class loader of this class is passed so the item class can be found when
                // unparcelling.
                shopInfoItems.add(parcel.readParcelable<ApiShopInfoModel>(ApiSectionModel::class.java.classLoader))
            }
            // readParcelable can return null, and this unchecked cast keeps any such null inside
            // the list.
            @Suppress("UNCHECKED_CAST")
            return ApiSectionModel(title!!, shopInfoItems as MutableList<ApiShopInfoModel>)
        }

        override fun newArray(size: Int): Array<ApiSectionModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ApiSectionModel> = SectionCreator()
    }
}
