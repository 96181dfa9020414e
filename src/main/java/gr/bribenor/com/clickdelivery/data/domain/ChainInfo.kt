/*
 * Holds a chain's name, slug and nullable chain flag, which CREATOR rebuilds from a Parcel in the
 * order writeToParcel uses.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class ChainInfo(var name: String? = null,
                     var slug: String? = null,
                     var isChain: Boolean? = false) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(slug)
        // The nullable Boolean takes a presence int before its value: true writes 1 then 1, false
        // writes 1 then 0, and null writes only 0, which the constructor maps back to null.
        isChain?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ChainInfo> {
        override fun createFromParcel(parcel: Parcel): ChainInfo {
            return ChainInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChainInfo?> {
            return arrayOfNulls(size)
        }
    }
}
