/*
 * Holds an order replacement's title and optional expiration time and moves them through an
 * Android Parcel, with writeToParcel and CREATOR walking the fields in the same order.
 */
package com.bribenor.domain.model.order

import android.os.Parcel
import android.os.Parcelable

data class DomainUserOrderReplacement(
    val title: String? = null,
    val expirationTime: Long? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DomainUserOrderReplacement> {
        override fun createFromParcel(parcel: Parcel): DomainUserOrderReplacement {
            // Reads the title string first, then the presence flag, mirroring writeToParcel's
            // order.
            return DomainUserOrderReplacement(
                parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DomainUserOrderReplacement?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            // Flag 0 means null and nothing follows; flag 1 is followed by the Long.
            if (expirationTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(expirationTime)
            }
        }
    }
}
