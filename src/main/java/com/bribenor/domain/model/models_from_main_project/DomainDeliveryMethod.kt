/*
 * Holds a chosen transport method, a list of delivery slots and two titles, and flattens them into
 * an Android Parcel and rebuilds them from it. writeToParcel and DomainDeliveryMethodCreator must
 * read and write fields in the same order: a presence flag then the selected method, a presence
 * flag then a count and each slot, then the two titles. selectedTransportMethodDescription looks
 * through the slots to build a one-line label for a selected option.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcel
import android.os.Parcelable

data class DomainDeliveryMethod(
    var selected: DomainSelectedTransportMethod? = null,
    var deliveryMethodSlots: List<DomainDeliveryMethodSlots>? = null,
    var headerTitle: String? = null,
    var slotsTitle: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A 0/1 flag comes before the nested object so the reader knows whether to read it,
            // because the nested writer writes nothing when the object is null.
            writeInt(if (selected == null) 0 else 1)
            selected?.writeToParcel(dest, flags)
            // A non-null list is written as flag 1, its size and then each slot. A null list is
            // written as just 0, so an empty list and a null list come back different.
            deliveryMethodSlots?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            } ?: writeInt(0)
            writeString(headerTitle)
            writeString(slotsTitle)
        }
    }

    override fun describeContents() = 0

    /**
     * Returns the title of the first slot holding an option whose value equals the argument's
     * option value, joined to that option's title. If the argument or its option is null, an
     * option whose value is null will match.
     */
    fun selectedTransportMethodDescription(selectedDeliveryMethod: DomainSelectedTransportMethod?): String? {
        val deliveryMethodSlot = deliveryMethodSlots?.find { slot ->
            slot.options?.find {
                it.value == selectedDeliveryMethod?.option?.value
            } != null
        } ?: return null
        // For example, slot "Express" and option "Tomorrow" give "Express • Tomorrow". It returns
        // null if no slot matches or the option title is null.
        return "${deliveryMethodSlot.title} \u2022 ${selectedDeliveryMethod?.option?.title ?: return null}"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainDeliveryMethod> = DomainDeliveryMethodCreator()
    }
    class DomainDeliveryMethodCreator : Parcelable.Creator<DomainDeliveryMethod> {
        override fun createFromParcel(parcel: Parcel): DomainDeliveryMethod {
            return DomainDeliveryMethod(
                parcel.readInt().takeIf { it != 0 }?.let { DomainSelectedTransportMethod.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else arrayListOf<DomainDeliveryMethodSlots>().apply {
                    for (i in 0 until parcel.readInt()) add(DomainDeliveryMethodSlots.CREATOR.createFromParcel(parcel))
                },
                parcel.readString(), parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DomainDeliveryMethod?> {
            return arrayOfNulls(size)
        }
    }
}
