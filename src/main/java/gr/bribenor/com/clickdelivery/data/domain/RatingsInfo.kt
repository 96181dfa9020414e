/*
 * Holds a rating display type, an average and a total count, and makes them Parcelable so they can
 * be passed through an Android Parcel.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable

data class RatingsInfo(
        var view: RatingType = RatingType.STANDARD,
        var average: Double = 0.0,
        var total: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The enum is written as its name, and createFromParcel must read the fields in this same
        // order: string, double, int.
        writeString(view.name)
        writeDouble(average)
        writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingsInfo> = object : Parcelable.Creator<RatingsInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                RatingsInfo(
                        RatingType.valueOf(
                                readString()!!),
                        readDouble(),
                        readInt())
            }

            override fun newArray(size: Int): Array<RatingsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
