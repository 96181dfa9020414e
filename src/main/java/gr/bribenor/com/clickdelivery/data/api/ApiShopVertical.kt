/*
 * Holds a name and view pair parsed by Gson and makes it Parcelable, writing and reading the two
 * strings in the same fixed order, name then view; nulls pass through writeString and readString.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApiShopVertical(
    @SerializedName("name")
    @Expose
    var name: String?,

    @SerializedName("view")
    @Expose
    var view: String?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; swapping the two reads would exchange name and
     * view.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(view)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiShopVertical> {
        override fun createFromParcel(parcel: Parcel): ApiShopVertical {
            return ApiShopVertical(parcel)
        }

        override fun newArray(size: Int): Array<ApiShopVertical?> {
            return arrayOfNulls(size)
        }
    }

}
