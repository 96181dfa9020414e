/*
 * Holds an optionally titled list of sections and parcels it with the same count-then-items layout
 * as the sections use. Each section is written inline through its own writeToParcel, which writes
 * no class name, and the creator rebuilds each one by calling ApiSectionModel.CREATOR directly.
 * The write and read sides must therefore stay in step with each other and with the section
 * layout.
 */
package gr.bribenor.com.clickdelivery.data.api.list

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiVerticalModel(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("sections")
    val sections: MutableList<ApiSectionModel> = arrayListOf()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(sections.size)
        for (item in sections)
            // Inline writing means the reader must know the element type, which VerticalCreator
            // supplies by calling ApiSectionModel.CREATOR.
            item.writeToParcel(dest, flags)
    }

    class VerticalCreator : Parcelable.Creator<ApiVerticalModel> {

        override fun createFromParcel(parcel: Parcel): ApiVerticalModel {
            val title = parcel.readString()
            val sectionsCount = parcel.readInt()
            val sections = ArrayList<ApiSectionModel>(sectionsCount)
            // Each createFromParcel call consumes exactly one section's bytes, so sectionsCount
            // calls leave the parcel positioned after the last section.
            repeat(sectionsCount) {
                sections.add(ApiSectionModel.CREATOR.createFromParcel(parcel))
            }
            return ApiVerticalModel(title, sections)
        }

        override fun newArray(size: Int): Array<ApiVerticalModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ApiVerticalModel> = VerticalCreator()
    }
}
