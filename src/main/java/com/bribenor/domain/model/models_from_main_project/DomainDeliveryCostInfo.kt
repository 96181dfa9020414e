/*
 * Holds a delivery cost amount, whether it has tiers and who pays it, and carries them as a
 * Parcelable. Every field is non-null, so no presence flags are written: the boolean goes as an
 * int and the payer enum as its constant name.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.domain.DeliveryCostPayer as CoveredBy

data class DomainDeliveryCostInfo(
    var amount : Double,
    var hasTiers : Boolean,
    var coveredBy : CoveredBy

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DomainDeliveryCostInfo> =
            object : Parcelable.Creator<DomainDeliveryCostInfo> {

                override fun createFromParcel(source: Parcel): DomainDeliveryCostInfo {
                    // Fields are read in writeToParcel's order; the payer is rebuilt from its
                    // constant name, and a name matching no DeliveryCostPayer constant makes
                    // valueOf throw.
                    return DomainDeliveryCostInfo(
                        source.readDouble(),
                        source.readInt() != 0,
                        CoveredBy.valueOf(source.readString())
                    )
                }

                override fun newArray(size: Int): Array<DomainDeliveryCostInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        // Written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt((if (hasTiers) 1 else 0))
        dest.writeString(coveredBy.name)
    }
}
