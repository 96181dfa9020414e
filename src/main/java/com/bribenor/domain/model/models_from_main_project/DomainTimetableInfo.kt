/*
 * Pairs a day label and its times text with an optional badge and parcels them by hand. The writer
 * and TimetableInfoCreator share one layout: two strings, a 0/1 presence int, then the badge's own
 * data only when that int is 1.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

import com.bribenor.domain.model.badge.DomainBadge

data class DomainTimetableInfo(val day: String, val times: String, val badge: DomainBadge? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainTimetableInfo> = TimetableInfoCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(day)
            writeString(times)
            if (badge == null) {
                writeInt(0)
            } else {
                writeInt(1)
                badge.writeToParcel(parcel, flags)
            }
        }
    }

    class TimetableInfoCreator : Parcelable.Creator<DomainTimetableInfo> {
        override fun createFromParcel(parcel: Parcel): DomainTimetableInfo {
            // Both strings are read with !!, so a parcel holding null here throws. writeToParcel
            // never writes null for them, because the fields are non-null.
            val day = parcel.readString()!!
            val times = parcel.readString()!!
            // A 0 means no badge data follows. Any other value hands the parcel, at its current
            // position, to DomainBadge.CREATOR.
            val badge = parcel.readInt().let { int ->
                if (int == 0) null
                else DomainBadge.CREATOR.createFromParcel(parcel)
            }
            return DomainTimetableInfo(day, times, badge)
        }

        override fun newArray(size: Int): Array<DomainTimetableInfo?> {
            return arrayOfNulls(size)
        }

    }
}
