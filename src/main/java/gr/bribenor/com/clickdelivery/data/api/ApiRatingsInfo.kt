/*
 * Carries a shop's rating data from Gson-mapped JSON: a display mode string, an average and a
 * count. It parcels that data and turns it into RatingsInfo with defaults filled in. Write order
 * in writeToParcel and read order in CREATOR must match field for field.
 */
package gr.bribenor.com.clickdelivery.data.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.domain.RatingType
import gr.bribenor.com.clickdelivery.data.domain.RatingsInfo

data class ApiRatingsInfo(
    @Expose
    @SerializedName("view")
    var view: String?,
    @Expose
    @SerializedName("average")
    var average: Double?,
    @Expose
    @SerializedName("total")
    var total: Int?
): Parcelable {
    // Nullable numbers are preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The string needs no presence flag because writeString stores null itself. The reader
        // calls readString first to stay aligned.
        parcel.writeString(view)
        average?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        total?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApiRatingsInfo> = object : Parcelable.Creator<ApiRatingsInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ApiRatingsInfo(
                    view = this.readString(),
                    average = if (this.readInt() != 0) this.readDouble() else null,
                    total = if (this.readInt() != 0) this.readInt() else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ApiRatingsInfo>(size)
        }
    }

    fun toDomainModel(): RatingsInfo {
        // Scans RatingType entries for one whose value equals view. Any view that matches no entry
        // falls back to STANDARD.
        val ratingType: RatingType = RatingType.values().find { it.value == view } ?: RatingType.STANDARD

        // A missing average becomes 0.0 and a missing total becomes 0, so a shop without rating
        // data reads as zero ratings.
        return RatingsInfo(
            view = ratingType,
            average = average ?: 0.0,
            total = total ?: 0
        )
    }
}
