/*
 * Describes a delivery charge and who covers it, round-tripped through a Parcel in a fixed order:
 * amount, tier flag, payer.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryCostInfo(var amount: Double,
                            var hasTiers: Boolean,
                            var coveredBy: DeliveryCostPayer) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readInt() != 0,
            DeliveryCostPayer.valueOf(parcel.readString()!!))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if(hasTiers) 1 else 0)
        // The payer travels as its constant name and comes back through valueOf, so the reader
        // must know a constant with that exact name.
        parcel.writeString(coveredBy.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryCostInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryCostInfo {
            return DeliveryCostInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryCostInfo?> {
            return arrayOfNulls(size)
        }
    }
}
