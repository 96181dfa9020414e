/*
 * Holds a discount's id, texts and optional mode for passing through a Parcel. It has no Parcel
 * constructor; CREATOR.createFromParcel reads the fields directly into named arguments, in the
 * order writeToParcel writes them.
 */
package gr.bribenor.com.clickdelivery.data.domain

import android.os.Parcel
import android.os.Parcelable
import gr.bribenor.com.clickdelivery.data.model.Discount

data class DiscountModel(var id: Long,
                         var title: String,
                         var description: String,
                         var type: String,
                         var mode: Discount.DiscountMode?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(type)
        // The optional mode is written as a presence flag: 1 followed by the mode's name, or a
        // lone 0 when mode is null.
        mode?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountModel> {
        override fun createFromParcel(parcel: Parcel): DiscountModel {
            // The flag is read before any name, so a 0 yields null without consuming a string; the
            // three texts are asserted non-null because their properties never hold null.
            return DiscountModel(id = parcel.readLong(),
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    type = parcel.readString()!!,
                    mode = if (parcel.readInt() != 0) Discount.DiscountMode.valueOf(parcel.readString()!!) else null)
        }

        override fun newArray(size: Int): Array<DiscountModel?> {
            return arrayOfNulls(size)
        }
    }
}
