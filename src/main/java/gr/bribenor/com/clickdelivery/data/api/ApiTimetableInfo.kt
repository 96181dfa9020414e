/*
 * Carries one day's timetable entry as parsed by Gson, converts it to a domain TimetableInfo, and
 * makes it Parcelable. Badges cross the parcel as a flag, then a count, then each Badge through
 * Java serialization. The constructor and writeToParcel must stay in step, and each badge must be
 * Serializable for the write and the cast back to work.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.TimetableInfo
import gr.bribenor.com.clickdelivery.data.model.Badge

data class ApiTimetableInfo(
    @SerializedName("day")
    @Expose
    var day: String?,
    @SerializedName("times")
    @Expose
    var times: String?,
    @SerializedName("badges")
    @Expose
    var badges: List<Badge>?,
) : Parcelable {

    /**
     * A missing day or times becomes an empty string, but absent badges stay null. Only the first
     * badge is kept.
     */
    fun toDomainModel() : TimetableInfo {
        return TimetableInfo(
            day ?: "",
            times ?: "",
            badges?.firstOrNull()
        )
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // a non-zero flag is followed by the list size and its items
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<Badge>(size).apply {
            repeat(size) {
                // The cast relies on writeToParcel having stored only Badge objects at this
                // position.
                add(parcel.readSerializable() as Badge)
            }
        } } }
    ) {
    }

    /**
     * For example, two badges are written as 1, 2, badge, badge, while a null list is a single 0;
     * an empty list writes 1, 0 and reads back as an empty list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(times)
        if (badges != null) {
            parcel.writeInt(1)
            // The count tells the reader how many serialized items follow the flag.
            parcel.writeInt(badges!!.size)
            for (badge in badges!!) {
                parcel.writeSerializable(badge)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiTimetableInfo> {
        override fun createFromParcel(parcel: Parcel): ApiTimetableInfo {
            return ApiTimetableInfo(parcel)
        }

        override fun newArray(size: Int): Array<ApiTimetableInfo?> {
            return arrayOfNulls(size)
        }
    }
}
