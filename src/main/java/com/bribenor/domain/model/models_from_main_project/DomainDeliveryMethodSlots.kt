/*
 * Holds a titled group of delivery options and flattens it into a Parcel and rebuilds it from it.
 * A nullable list is written as a presence flag, then a count, then each option's own parcel data,
 * and DomainDeliveryMethodSlotsCreator reads them back in that order.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

data class DomainDeliveryMethodSlots(
    val title: String?,
    val options: List<DomainDeliveryMethodOption>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            // A null list is written as a single 0. A non-null list, even an empty one, is written
            // as 1 followed by its size.
            options?.let {
                writeInt(1)
                writeInt(it.size)
                options.forEach { it.writeToParcel(dest, flags) }
            } ?: writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainDeliveryMethodSlots> = DomainDeliveryMethodSlotsCreator()
    }
    class DomainDeliveryMethodSlotsCreator : Parcelable.Creator<DomainDeliveryMethodSlots> {
        override fun createFromParcel(parcel: Parcel): DomainDeliveryMethodSlots {
            return DomainDeliveryMethodSlots(
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayListOf<DomainDeliveryMethodOption>().apply {
                    // The size is read once as the range end, and then the loop reads that many
                    // options.
                    for (i in 0 until parcel.readInt()) add(DomainDeliveryMethodOption.CREATOR.createFromParcel(parcel))
                }
            )
        }

        override fun newArray(size: Int): Array<DomainDeliveryMethodSlots?> {
            return arrayOfNulls(size)
        }
    }
}
