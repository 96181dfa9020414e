/*
 * Holds one shop category name from the Gson-mapped "name" key and passes it through a Parcel as a
 * single string. Unlike the neighbouring classes, it has no domain conversion.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApiShopCategoryInfo(
    @Expose
    @SerializedName("name")
    var name: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiShopCategoryInfo> {
            override fun createFromParcel(parcel: Parcel): ApiShopCategoryInfo {
                return ApiShopCategoryInfo(parcel)
            }

            override fun newArray(size: Int): Array<ApiShopCategoryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * CREATOR reaches this private constructor, which reads back the one string written by
     * writeToParcel, null included.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString()
    )
}
