/*
 * Refers to text by a plurals resource id and the quantity that picks the plural form. As a
 * DomainText, it is parcelled as two ints.
 */
package com.bribenor.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class DomainTextPluralsResource (
    val pluralsRes: Int,
    val quantity: Int
) : DomainText() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is written before the quantity and read back in that order, so changing the order
        // on one side alone would swap the two values.
        dest.writeInt(pluralsRes)
        dest.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainTextPluralsResource> {
        override fun createFromParcel(parcel: Parcel): DomainTextPluralsResource {
            return DomainTextPluralsResource(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DomainTextPluralsResource?> {
            return arrayOfNulls(size)
        }
    }
}
