/*
 * Holds an optional id, title and logo plus an amount defaulting to zero, and moves them through
 * an Android Parcel via writeToParcel and CsrCreator.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable

data class DomainUserOrderCsr(
    val id: String? = null,
    val title: String? = null,
    val logo: String? = null,
    val amount: Double = .0
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(logo)
        // amount is non-null, so unlike the address coordinates it is written without a presence
        // flag.
        dest.writeDouble(amount)
    }

    class CsrCreator : Parcelable.Creator<DomainUserOrderCsr> {
        override fun createFromParcel(source: Parcel): DomainUserOrderCsr {
            // The reads must follow the write order of id, title, logo and amount; reordering
            // either side would shift every later field.
            return DomainUserOrderCsr(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DomainUserOrderCsr?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DomainUserOrderCsr> = CsrCreator()
    }

}
