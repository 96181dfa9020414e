/*
 * Holds delivery cost data as Gson reads it, maps it to DeliveryCostInfo with defaults, and
 * round-trips through a Parcel. The amount and the tier flag each carry a presence int before
 * their value, and createFromParcel reads the fields in the same order that writeToParcel writes
 * them.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.DeliveryCostInfo
import gr.bribenor.com.clickdelivery.data.domain.DeliveryCostPayer

data class ApiDeliveryCostInfo(
    @Expose @SerializedName("amount") var amount: Double?,
    @Expose @SerializedName("has_tiers") var hasTiers: Boolean?,
    @Expose @SerializedName("covered_by") var coveredBy: String?
) : Parcelable {

    fun toDomainModel(): DeliveryCostInfo {
        return DeliveryCostInfo(
            amount = amount ?: 0.0,
            hasTiers = hasTiers ?: false,
            coveredBy = DeliveryCostPayer.values().firstOrNull { payer -> payer.value == coveredBy } ?: DeliveryCostPayer.CUSTOMER
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        val amount = amount
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        } else {
            parcel.writeInt(0)
        }
        val hasTiers = hasTiers
        if (hasTiers != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasTiers) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // coveredBy keeps its raw string rather than the mapped payer, so an unknown value
        // survives a parcel round-trip.
        parcel.writeString(coveredBy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<ApiDeliveryCostInfo> {
        override fun createFromParcel(parcel: Parcel): ApiDeliveryCostInfo {
            return ApiDeliveryCostInfo(
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiDeliveryCostInfo?> {
            return arrayOfNulls(size)
        }
    }

}
