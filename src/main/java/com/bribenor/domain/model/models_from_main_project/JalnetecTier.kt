/*
 * Holds one tier's threshold, offer, discount and visibility values, filled by Gson from the JSON
 * names shown. It is parceled as a flat sequence of four values whose order createFromParcel
 * repeats positionally.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class JalnetecTier(
    @SerializedName("threshold")
    var threshold: Int = 0,
    @SerializedName("offer")
    var offer: Int = 0,
    @SerializedName("discount")
    var discount: Double = 0.0,
    @SerializedName("visible")
    var isVisible: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(threshold)
        dest.writeInt(offer)
        dest.writeDouble(discount)
        // The boolean is stored as an int, 1 or 0, and read back with != 0, so any nonzero int
        // becomes true.
        dest.writeInt(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JalnetecTier> {
        override fun createFromParcel(parcel: Parcel): JalnetecTier {
            return JalnetecTier(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<JalnetecTier?> {
            return arrayOfNulls(size)
        }
    }
}
