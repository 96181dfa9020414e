/*
 * Holds one day's opening times and optional badges from JSON and parcels them as day, times, a
 * presence flag, then a count and each badge. Badges are nested by calling ApiBadge's own
 * writeToParcel and CREATOR, so both sides depend on that class reading exactly what it writes.
 */
package com.bribenor.data.model.shop

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApiTimetableInfo(
    @SerializedName("day") var day: String?,
    @SerializedName("times") var times: String?,
    @SerializedName("badges") var badges: List<ApiBadge>?
) : Parcelable
{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(day)
        dest.writeString(times)

        // A presence flag, then the size and each badge
        if (badges == null) dest.writeInt(0)
        else
        {
            dest.writeInt(1)

            // The count tells the reader how many badges to read; an empty list writes 1 then 0
            // and comes back as an empty list, not null.
            dest.writeInt(badges!!.size)

            for (badge in badges!!)
            {
                // Each badge writes its bytes straight into the same parcel.
                badge.writeToParcel(dest, flags)
            }
        }
    }

    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<ApiTimetableInfo> = TimetableInfoCreator()

        class TimetableInfoCreator : Parcelable.Creator<ApiTimetableInfo>
        {
            override fun newArray(size: Int): Array<ApiTimetableInfo?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): ApiTimetableInfo
            {
                return ApiTimetableInfo(
                    parcel.readString(),
                    parcel.readString(),

                    if (parcel.readInt() == 0) null
                    else
                    {
                        val size = parcel.readInt()

                        // Sized up front from the count, so adding badges never grows the list.
                        val list = ArrayList<ApiBadge>(size)

                        for (item in 0 until size)
                        {
                            // Each call consumes one badge's bytes and moves the parcel position
                            // to the next.
                            list += ApiBadge.CREATOR.createFromParcel(parcel)
                        }

                        list
                    }
                )
            }
        }
    }
}
