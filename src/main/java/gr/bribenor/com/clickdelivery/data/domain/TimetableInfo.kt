/*
 * Holds one timetable entry, made of a day, its times text and an optional badge, and moves it
 * through Android parcels. Day, times and badge are written in that order and read back in the
 * same order by the nested creator.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

import gr.bribenor.com.clickdelivery.data.model.Badge

data class TimetableInfo(
        var day: String,
        var times: String,
        var badge: Badge? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(times)
        // The badge travels as a Serializable, so a null badge is written as null and read back as
        // null by the nullable cast.
        parcel.writeSerializable(badge)
    }

    class TimetableInfoCreator : Parcelable.Creator<TimetableInfo> {
        override fun createFromParcel(parcel: Parcel): TimetableInfo
                = TimetableInfo(parcel.readString(), parcel.readString(), parcel.readSerializable() as Badge?)

        override fun newArray(size: Int): Array<TimetableInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimetableInfo> = TimetableInfoCreator()
    }

}
