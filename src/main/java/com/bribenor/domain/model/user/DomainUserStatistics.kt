/*
 * Carries a user's order counts and recent order timestamps, all optional, and can be passed in an
 * Android Parcel. Each nullable field is written as a presence flag, 0 for null or 1 followed by
 * the value. The creator reads the flags back in the same order. The timestamp list is written as
 * flag, size, then each long.
 */
package com.bribenor.domain.model.user

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

data class DomainUserStatistics(
    val totalOrders: Int? = null,
    val totalMobileOrders: Int? = null,
    val iosOrders: Int? = null,
    val androidOrders: Int? = null,
    val webOrders: Int? = null,
    val lastFiveOrders: List<Long>? = null
) : Parcelable {
    fun daysSinceLastOrder(): Long {
        // With no list or fewer than two entries there is no interval to measure, so 0 is
        // returned.
        if (lastFiveOrders == null || lastFiveOrders.size <= 1) return 0L

        // Subtracts the second entry from the first as seconds and truncates to whole days, e.g.
        // 1000000 minus 800000 is 200000 seconds, giving 2 days; the result is negative when the
        // first entry is smaller.
        return TimeUnit.SECONDS.toDays(
            (lastFiveOrders.getOrNull(0) ?: 0L) - (lastFiveOrders.getOrNull(1) ?: 0L)
        )
    }

    //region PARCELABLE IMPLEMENTATION

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        if (totalOrders == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalOrders)
        }
        if (totalMobileOrders == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(totalMobileOrders)
        }
        if (iosOrders == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(iosOrders)
        }
        if (androidOrders == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(androidOrders)
        }
        if (webOrders == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(webOrders)
        }
        if (lastFiveOrders == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(lastFiveOrders.size)
            for (value in lastFiveOrders) {
                writeLong(value)
            }
        }
    }

    class DomainUserStatisticsCreator : Parcelable.Creator<DomainUserStatistics> {

        /**
         * Each argument reads a flag and reads the value only when the flag is not 0; Kotlin
         * evaluates arguments left to right, which keeps the reads in write order.
         */
        override fun createFromParcel(parcel: Parcel): DomainUserStatistics = DomainUserStatistics(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<Long>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readLong())
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<DomainUserStatistics?> = arrayOfNulls(size)
    }

    //endregion


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainUserStatistics> = DomainUserStatisticsCreator()
    }
}
