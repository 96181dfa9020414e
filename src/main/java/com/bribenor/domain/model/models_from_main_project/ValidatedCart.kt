/*
 * Groups the nested model types of a validated cart: messages with a type enum, addon rows built
 * from styled texts and icons, a progress bar with tracking events, and tracking values.
 * AddonIcon, AddonText and Addon implement Parcelable by hand, and each one nests the next. Addon
 * writes its texts through AddonText, which writes its icons through AddonIcon. Each CREATOR reads
 * fields back in exactly the order its writeToParcel wrote them. A nullable nested object is
 * preceded by an int flag, 1 when present and 0 when null, so a change to one writer needs the
 * same change in its reader.
 */
package com.bribenor.domain.model.models_from_main_project

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.component.CardComponent
import org.json.JSONObject

/**
 * Model object of a validated cart.
 */
data class ValidatedCart(
    val a: String
) {
    data class Message(
        val uuid: String,
        val mode: String? = null,
        val description: String? = null,
        val action: String? = null,
        val component: CardComponent? = null
    ) {

        /**
         * Each constant carries a lowercase string value. Nothing in Message refers to this enum,
         * so mode and action stay plain strings.
         */
        enum class MessageType(val value: String) {
            SUCCESS("success"),
            ERROR("error"),
            INFO("info"),
            DYNAMIC_BANNER("dynamic_banner")
        }
    }

    data class AddonText(
        val text: String? = null,
        val color: String? = null,
        val styles: List<String>? = null,
        val icons: List<AddonIcon>? = null
    ) : Parcelable {

        /**
         * The order is text, color, styles, then icons. createFromParcel reads in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(color)
            parcel.writeStringList(styles)
            // Presence flag, then the size and the items
            icons?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // Each icon writes its two strings without a flag of its own, so the reader
                // depends on the count written just above.
                it.forEach { it.writeToParcel(parcel, flags) }
            } ?: parcel.writeInt(0)
        }

        /**
         * Returns 0 because none of these fields are special objects such as file descriptors.
         */
        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<AddonText> {
            override fun createFromParcel(parcel: Parcel) = AddonText(
                text = parcel.readString(),
                color = parcel.readString(),
                styles = parcel.createStringArrayList(),
                icons = if (parcel.readInt() == 0) null else ArrayList<AddonIcon>().apply {
                    // Reads the count written by writeToParcel. For example, two icons are stored
                    // as 1, 2, then four strings. The reader pulls both AddonIcon objects back in
                    // sequence.
                    repeat(parcel.readInt()) {
                        add(AddonIcon.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            /**
             * Returns an array of nulls of the requested size, as the Creator contract expects.
             */
            override fun newArray(size: Int) = arrayOfNulls<AddonText?>(size)
        }
    }

    data class AddonIcon(
        val url: String? = null,
        val placement: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(placement)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<AddonIcon> {
            override fun createFromParcel(parcel: Parcel) = AddonIcon(
                url = parcel.readString(),
                placement = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<AddonIcon?>(size)
        }
    }

    /**
     * A single addon data object representation
     */
    data class Addon(
        var tag: String? = null,
        var icon: String? = null,
        var title: AddonText? = null,
        var description: AddonText? = null,
        var value: AddonText? = null,
        @SerializedName("additional_info") var descriptionValue: AddonText? = null,
        val action: String? = null,
        private val valueLayout: String? = null
    ) : CartItem, Parcelable {

        /**
         * Uses an exact, case-sensitive match, so a null or differently cased tag gives false.
         */
        fun isCartTotal(): Boolean {
            return this.tag == "total_amount"
        }

        fun isCsr(): Boolean {
            return this.tag == "csr"
        }

        /**
         * valueLayout is private, so this check is the only way other code can see it.
         */
        fun isHorizontalPriceLayout(): Boolean {
            return this.valueLayout == "horizontal"
        }

        /**
         * The order is tag, icon, four flagged optional texts, then action and valueLayout. The
         * four texts share one encoding pattern.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tag)
            parcel.writeString(icon)
            // Each optional text is written as a presence flag followed by its content
            title?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            description?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)

            value?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)

            descriptionValue?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // These two strings come after all the flagged texts, so the reader takes them last.
            parcel.writeString(action)
            parcel.writeString(valueLayout)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Addon> {
            /**
             * Each readInt consumes one presence flag. When the flag is 0, no AddonText data
             * follows, and the next read moves on to the following field.
             */
            override fun createFromParcel(parcel: Parcel) = Addon(
                tag = parcel.readString(),
                icon = parcel.readString(),
                title = if (parcel.readInt() == 0) null else AddonText.CREATOR.createFromParcel(parcel),
                description = if (parcel.readInt() == 0) null else AddonText.CREATOR.createFromParcel(parcel),
                value = if (parcel.readInt() == 0) null else AddonText.CREATOR.createFromParcel(parcel),
                descriptionValue = if (parcel.readInt() == 0) null else AddonText.CREATOR.createFromParcel(parcel),
                action = parcel.readString(),
                valueLayout = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Addon?>(size)
        }
    }

    /**
     * Unlike the addon types, ProgressBar and its events do not implement Parcelable. Their
     * JSONObject parameters could not be written the same way.
     */
    data class ProgressBar(
        val msg: String,
        val percentage: Int,
        val trackingEvents: List<TrackingEvent>
    ) {

        data class TrackingEvent(
            val name: String,
            val parameters: JSONObject
        )
    }

    /**
     * Every field has a default, so an instance can be built with only the known values.
     * basketValueDiscountThreshold is false unless it is given.
     */
    data class Tracking(
        val tip: Double? = null,
        val serviceFee: Double? = null,
        val timeEstimation: TimeEstimation? = null,
        val priorityFee: Double? = null,
        val priorityDeliverySelectedKey: String? = null,
        val basketValueDiscountThreshold: Boolean = false,
        val subscriptionState: String? = null,
        val subscriptionType: String? = null,
        val subscriptionBenefitApplied: String? = null,
        val subscriptionBenefit: String? = null
    )
}
