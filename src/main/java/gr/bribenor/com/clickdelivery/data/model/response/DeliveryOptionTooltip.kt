/*
 * Carries a tooltip's title and id from JSON and parcels them as two strings, title then id, which
 * createFromParcel reads back in the same order.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryOptionTooltip(
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("id") var id: String? = ""
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DeliveryOptionTooltip> {
        override fun createFromParcel(parcel: Parcel) = DeliveryOptionTooltip(
            with(parcel) { readString() }, with(parcel) { readString() }
        )

        override fun newArray(size: Int): Array<DeliveryOptionTooltip?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
    }
}
