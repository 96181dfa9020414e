/*
 * Holds a delivery step's header and slot titles, its slot groups and the current selection,
 * filled by Gson and passed between Android components as a Parcelable.
 * selectedTransportMethodDescription looks through the slots for the selected option's value to
 * build a display label. writeToParcel and DeliveryMethodCreator must handle the fields in the
 * same order.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryMethod(
    @Expose
    @SerializedName("selected")
    var selected: SelectedTransportMethod? = null,

    @Expose
    @SerializedName("slots")
    var deliveryMethodSlots: List<DeliveryMethodSlots>? = null,

    @Expose
    @SerializedName("header_title")
    var headerTitle: String? = null,

    @Expose
    @SerializedName("slots_title")
    var slotsTitle: String? = null
) : Parcelable {
    // Title of the slot holding the selected option, followed by the option's title
    fun selectedTransportMethodDescription(selectedTransportMethod: SelectedTransportMethod?): String? =
        deliveryMethodSlots?.firstOrNull { deliveryMethodSlot ->
            deliveryMethodSlot.options?.any { it.value == selectedTransportMethod?.option?.value } == true
        }?.let {
            // Yields null when no slot holds a matching value or the option has no title. A slot
            // titled "Express" with the option "Today" gives "Express • Today". A null selection
            // compares against null, so it matches an option whose value is null.
            selectedTransportMethod?.option?.title?.let { title -> it.title + " • " + title }
        }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable object is preceded by a 1 or 0 presence int. A present slot list is followed
     * by its size and then each slot, so two slots write 1, 2, slot, slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        selected?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        deliveryMethodSlots?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { slot -> slot.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        parcel.writeString(headerTitle)
        parcel.writeString(slotsTitle)
    }

    class DeliveryMethodCreator : Parcelable.Creator<DeliveryMethod> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethod =
            DeliveryMethod(
                selected = parcel.readInt().takeIf { it != 0 }
                    ?.let { SelectedTransportMethod.CREATOR.createFromParcel(parcel) as SelectedTransportMethod },
                deliveryMethodSlots = parcel.readInt().takeIf { it != 0 }?.let {
                    // This must be the count written after the presence flag, because each slot is
                    // read straight from the parcel in turn.
                    val size = parcel.readInt()
                    ArrayList<DeliveryMethodSlots>(size).apply {
                        repeat(size) { add(DeliveryMethodSlots.CREATOR.createFromParcel(parcel) as DeliveryMethodSlots) }
                    }
                },
                headerTitle = parcel.readString(),
                slotsTitle = parcel.readString()
            )

        override fun newArray(size: Int): Array<DeliveryMethod?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMethod> = DeliveryMethodCreator()
    }
}
