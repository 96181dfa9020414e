/*
 * Carries the small order fee and the amounts still missing toward the hard and soft minimum order
 * values, with Gson keys given by SerializedName, and parcels them by hand. Each nullable Double
 * is written as a 0/1 presence int, followed by the double only when present. The creator reads
 * the three pairs back in the same order.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class MinimumOrderValue(
        @SerializedName("small_order_fee")
        val sofAmount: Double? = null,
        @SerializedName("remainder_for_hard_mov")
        val remainderForHardMov: Double? = 0.0,
        @SerializedName("remainder_for_soft_mov")
        val remainderForSoftMov: Double? = 0.0) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MinimumOrderValue> = MinimumOrderValueCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, sofAmount = 2.5 writes int 1 and then 2.5, while null writes only int 0.
        // Entries therefore vary in length, and the reader must check each flag first.
        sofAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(sofAmount)
        } ?: parcel.writeInt(0)
        remainderForHardMov?.let {
            parcel.writeInt(1)
            parcel.writeDouble(remainderForHardMov)
        } ?: parcel.writeInt(0)
        remainderForSoftMov?.let {
            parcel.writeInt(1)
            parcel.writeDouble(remainderForSoftMov)
        } ?: parcel.writeInt(0)

    }

    class MinimumOrderValueCreator : Parcelable.Creator<MinimumOrderValue> {
        override fun createFromParcel(parcel: Parcel): MinimumOrderValue {
            return MinimumOrderValue(
                    sofAmount = if (parcel.readInt() == 0) {
                        null
                    } else parcel.readDouble(),
                    remainderForHardMov = if (parcel.readInt() == 0) {
                        null
                    } else parcel.readDouble(),
                    remainderForSoftMov = if (parcel.readInt() == 0) {
                        null
                    } else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MinimumOrderValue?> {
            return arrayOfNulls(size)
        }
    }
}
