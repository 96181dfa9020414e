/*
 * Carries a chain's name, slug and chain flag from JSON and across Android parcels; writeToParcel
 * and createFromParcel must keep the same field order.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiChainInfo(
    @SerializedName("name")
    var name: String?,
    @SerializedName("slug")
    var slug: String?,
    @SerializedName("is_chain")
    var isChain: Boolean?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(slug)
        // A leading flag tells whether the nullable value follows.
        val isChain = this.isChain
        if (isChain == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // After the presence flag, the Boolean goes as an int, 1 for true and 0 for false.
            dest.writeInt(if (isChain) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiChainInfo> {
        override fun createFromParcel(parcel: Parcel): ApiChainInfo {
            // Reading mirrors the writer: flag 0 gives null; otherwise the next int becomes true
            // when nonzero, so the ints 1, 0 read back as false.
            return ApiChainInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ApiChainInfo?> {
            return arrayOfNulls(size)
        }
    }
}
