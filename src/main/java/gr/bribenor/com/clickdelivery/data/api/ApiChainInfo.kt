/*
 * Carries chain data as Gson reads it, converts it to ChainInfo, and is parcelable, with fields
 * written and read in the same fixed order. name and slug pass through even when null, and only
 * isChain gets a default, false.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.ChainInfo

data class ApiChainInfo(
    @Expose @SerializedName("name") var name: String?,
    @Expose @SerializedName("slug") var slug: String?,
    @Expose @SerializedName("is_chain") var isChain: Boolean?
) : Parcelable {

    fun toDomainModel(): ChainInfo {
        return ChainInfo(
            name = name,
            slug = slug,
            isChain = isChain ?: false
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(slug)
        // Presence flag followed by the value; a single 0 for null
        val isChain = isChain
        if (isChain != null) {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so a present true is written as 1, 1 and a present
            // false as 1, 0.
            parcel.writeInt(if (isChain) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<ApiChainInfo> {
        override fun createFromParcel(parcel: Parcel): ApiChainInfo {
            return ApiChainInfo(
                name = parcel.readString(),
                slug = parcel.readString(),
                isChain = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<ApiChainInfo?> {
            return arrayOfNulls(size)
        }
    }
}
