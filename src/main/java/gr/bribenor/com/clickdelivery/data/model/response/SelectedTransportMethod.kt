/*
 * Describes the delivery method the user has selected, with its option, labels, enabled state,
 * badge, view kind and tooltip, filled from JSON by field name. getViewType turns the raw view
 * string into a ViewType. writeToParcel and CREATOR.createFromParcel handle the eight fields in
 * one fixed order. They use presence flags for the nested option and tooltip and for the nullable
 * boolean, so any field change must touch both.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.model.Badge
import gr.bribenor.com.clickdelivery.enums.ViewType
import java.io.Serializable

data class SelectedTransportMethod(
    @Expose @SerializedName("option") var option: DeliveryMethodOption? = null,
    @Expose @SerializedName("short_name") var shortName: String? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("subtitle") var subtitle: String? = null,
    @Expose @SerializedName("enabled") var enabled: Boolean? = null,
    @Expose @SerializedName("badge") var badge: Badge? = null,
    @Expose @SerializedName("view") var view: String? = null,
    @Expose @SerializedName("tooltip") var tooltip: DeliveryOptionTooltip? = null
) : Serializable, Parcelable {
    /**
     * Compares view against each enum's value string; a null or unrecognised value such as
     * "satellite" falls back to STANDARD, as does an exact STANDARD match.
     */
    fun getViewType(): ViewType {
        return when (view) {
            ViewType.STANDARD.value -> {
                ViewType.STANDARD
            }
            ViewType.STATIC_MAP.value -> {
                ViewType.STATIC_MAP
            }
            else -> ViewType.STANDARD
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectedTransportMethod> {
        override fun createFromParcel(parcel: Parcel) = SelectedTransportMethod(
            if (parcel.readInt() != 0) DeliveryMethodOption.CREATOR.createFromParcel(parcel) as DeliveryMethodOption else null,
            with(parcel) { readString() },
            with(parcel) { readString() },
            with(parcel) { readString() },
            // presence flag, then the boolean value
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            with(parcel) { readSerializable() as Badge? },
            with(parcel) { readString() },
            if (parcel.readInt() != 0) DeliveryOptionTooltip.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<SelectedTransportMethod?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val option = this.option
        if (option != null) {
            parcel.writeInt(1)
            option.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(shortName)
        parcel.writeString(name)
        parcel.writeString(subtitle)
        // Encodes the three states of enabled as ints: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        val enabled = this.enabled
        if (enabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // Written with writeSerializable and restored in createFromParcel with readSerializable
        // and a cast, so Badge has to stay Serializable; a null badge comes back as null.
        parcel.writeSerializable(badge)
        parcel.writeString(view)
        val tooltip = this.tooltip
        if (tooltip != null) {
            parcel.writeInt(1)
            tooltip.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
