/*
 * Carries a count and an amount parsed by Gson and moves them across a Parcel as an Int followed
 * by a Double.
 */
package gr.bribenor.com.clickdelivery.data.model.response.validate

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Bags(
    @SerializedName("count")
    @Expose
    var count: Int = 0,
    @SerializedName("amount")
    @Expose
    var amount: Double = 0.0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // writeToParcel and BagCreator.createFromParcel must keep the same order; count 2 and
            // amount 0.5 are written as 2, 0.5 and read back into Bags(2, 0.5).
            writeInt(count)
            writeDouble(amount)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bags> = BagCreator()
    }

    class BagCreator : Parcelable.Creator<Bags> {
        override fun createFromParcel(parcel: Parcel) = Bags(
            parcel.readInt(),
            parcel.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<Bags>(size)

    }


}
