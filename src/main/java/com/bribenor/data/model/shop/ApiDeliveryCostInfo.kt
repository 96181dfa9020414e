/*
 * Models a delivery cost from JSON, made of an amount, a tier flag and a coveredBy string, and
 * makes it Parcelable for Android. Each nullable number or Boolean is written after an int
 * presence flag. createFromParcel reads amount, tier flag and coveredBy in the same order they
 * were written.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiDeliveryCostInfo(
    @SerializedName("amount")
    var amount: Double?,
    @SerializedName("has_tiers")
    var hasTiers: Boolean?,
    @SerializedName("covered_by")
    var coveredBy: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a flag telling whether it follows.
        val amount = this.amount
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        val hasTiers = this.hasTiers
        if (hasTiers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasTiers) 1 else 0)
        }
        // Strings need no flag because Parcel's writeString and readString already carry null.
        dest.writeString(coveredBy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiDeliveryCostInfo> {
        override fun createFromParcel(parcel: Parcel): ApiDeliveryCostInfo {
            // For example, amount 4.5 with hasTiers null is written as 1, 4.5, then 0, and reads
            // back as 4.5 and null.
            return ApiDeliveryCostInfo(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiDeliveryCostInfo?> {
            return arrayOfNulls(size)
        }
    }
}
