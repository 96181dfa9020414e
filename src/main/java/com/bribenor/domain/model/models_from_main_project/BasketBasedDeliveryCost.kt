/*
 * Carries delivery-cost tier figures and two display messages, which Gson maps from snake_case
 * JSON keys, and passes them through a Parcel. writeToParcel writes the four optional Doubles
 * first, each behind an int presence flag, then the two strings. BasketBasedDeliveryCostCreator
 * reads flags, values and strings back in exactly that sequence.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so JSON or callers may leave any of them out.
 */
data class BasketBasedDeliveryCost(
    @SerializedName(value = "current_delivery_cost")  val currentDeliveryCost: Double? = null,
    @SerializedName(value = "next_delivery_cost")  val  nextDeliveryCost: Double? = null,
    @SerializedName(value = "remainder_for_next_tier") val remainderForNextTier: Double? = null,
    @SerializedName(value = "current_discount") val currentDiscount: Double? = null,
    @SerializedName(value = "progress_msg") val progressMessage: String? = null,
    @SerializedName(value = "snack_msg") val snackMessage: String? = null
) : Parcelable {
    class BasketBasedDeliveryCostCreator : Parcelable.Creator<BasketBasedDeliveryCost> {
        override fun createFromParcel(parcel: Parcel): BasketBasedDeliveryCost {
            // Each readInt consumes a presence flag, and readDouble runs only when that flag is
            // nonzero. For example, if currentDeliveryCost is null and nextDeliveryCost is 2.5,
            // the parcel holds 0, 1, 2.5. The reads yield null, then 2.5, and stay aligned for the
            // next field.
            return BasketBasedDeliveryCost(
                currentDeliveryCost = if (parcel.readInt() == 0) null else parcel.readDouble(),
                nextDeliveryCost = if (parcel.readInt() == 0) null else parcel.readDouble(),
                remainderForNextTier = if (parcel.readInt() == 0) null else parcel.readDouble(),
                currentDiscount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                progressMessage = parcel.readString(),
                snackMessage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BasketBasedDeliveryCost?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel double cannot hold null, so a marker comes first: 0 means absent and 1 means
        // present. The double is written only after a 1, which keeps the stream in step with the
        // reader.
        if (null == currentDeliveryCost) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Inside the else branch the val is smart-cast to Double, so no unwrapping is needed.
            dest.writeDouble(currentDeliveryCost)
        }

        if (null == nextDeliveryCost) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(nextDeliveryCost)
        }

        if (null == remainderForNextTier) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(remainderForNextTier)
        }

        if (null == currentDiscount) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(currentDiscount)
        }
        
        // The strings come after all numeric fields and need no flag, because writeString itself
        // carries null.
        dest.writeString(progressMessage)
        dest.writeString(snackMessage)
    }

    companion object {
        /**
         * Creator that is used to unmarshall the Parcel by the Android framework.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BasketBasedDeliveryCost> = BasketBasedDeliveryCostCreator()
    }
}
