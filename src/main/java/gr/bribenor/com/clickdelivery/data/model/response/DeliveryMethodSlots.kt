/*
 * Holds a titled group of delivery method options read from JSON by the serialized names, and
 * moves it between Android components as a Parcelable. writeToParcel emits the title, then a
 * presence flag, a count and each option. CREATOR.createFromParcel reads the same fields back in
 * that order, so both sides must change together.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryMethodSlots(
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("options") var options: List<DeliveryMethodOption>? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DeliveryMethodSlots> {
        override fun createFromParcel(parcel: Parcel) = DeliveryMethodSlots(
            with(parcel) { readString() },
            // presence flag, then item count followed by the items
            if (parcel.readInt() != 0) {
                // The count sets the loop length: a count of 3 reads exactly three options, and 0
                // yields an empty list rather than null.
                var size = parcel.readInt()
                val list = ArrayList<DeliveryMethodOption>(size)
                while (size != 0) {
                    list.add(DeliveryMethodOption.CREATOR.createFromParcel(parcel) as DeliveryMethodOption)
                    size--
                }
                list
            } else null
        )

        override fun newArray(size: Int): Array<DeliveryMethodSlots?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        val options = this.options
        if (options != null) {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
