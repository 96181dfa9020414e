/*
 * Carries a discount's id, title, description, type and optional mode and minimum order value as a
 * Parcelable. Each nullable member is encoded as an int flag, 0 for absent and 1 for present,
 * followed by the value only when present. CREATOR reads the fields in the same order
 * writeToParcel writes them.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

data class DiscountModel(
    val id : Long,
    val title : String,
    val description : String,
    val type : String,
    val mode : Discount.Mode?,
    val minimumOrderValue : Double?

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DiscountModel> = object : Parcelable.Creator<DiscountModel> {

            override fun createFromParcel(source: Parcel): DiscountModel {
                // Each flag is read before the value it guards; for example, a null
                // minimumOrderValue is written as the single int 0 and read back as null without
                // consuming a double.
                return DiscountModel(
                        source.readLong(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else Discount.Mode.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<DiscountModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(type)
        // Presence flags, each followed by the value when set
        dest.writeInt(if (mode == null) 0 else 1)
        // Mode writes its constant name straight into this parcel, which Discount.Mode.CREATOR
        // reads back on the other side.
        mode?.writeToParcel(dest, flags)
        dest.writeInt(if (minimumOrderValue == null) 0 else 1)
        minimumOrderValue?.let { dest.writeDouble(it) }
    }
}
