package com.bribenor.data.model.component

import data.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName
import app.component.BannerSubscriptionV12Component
import app.component.OfferComponent as DomainComponent

/**
 * Attributes are nullable so a payload without them still deserializes; conversion then yields
 * null.
 */
class SplitComponent(
    private val attributes: SplitAttributes? = null
) : Component() {

    /**
     * Gson fills these from JSON keys; an absent key leaves the default null.
     */
    data class SplitAttributes(
        val left: LeftData? = null,
        val right: RightData? = null,
        @SerializedName("cover_asset") val coverAsset: ApiAsset? = null,
    ) : Component.ComponentStyling() {

        override fun toString(): String =
            "Attributes(left=" + left + ", right=" + right + ", coverAsset=" + coverAsset + ")"

        data class LeftData(
            @SerializedName("bold_text") val boldText: String? = null,
            @SerializedName("regular_text") val regularText: String? = null,
            @SerializedName("value_text") val valueText: String? = null,
        ) {
            /**
             * Each null text becomes "", so the domain LeftData never sees null; JSON with only
             * bold_text yields regularText = "" and valueText = "".
             */
            fun toDomainModel() = BannerSubscriptionV12Component
                .LeftData(boldText = boldText.orEmpty(), regularText = regularText.orEmpty(), valueText = valueText.orEmpty())

            override fun toString(): String =
                "ApiLeftData(boldText=" + boldText + ", regularText=" + regularText + ", valueText=" + valueText + ")"
        }

        data class RightData(
            @SerializedName("regular_text_up") val regularTextUp: String? = null,
            @SerializedName("value_up") val valueUp: String? = null,
            @SerializedName("value_down") val valueDown: String? = null,
            @SerializedName("regular_text_down") val regularTextDown: String? = null,
        ) {
            /**
             * Same rule as LeftData: all four absent values map to "" rather than failing the
             * conversion.
             */
            fun toDomainModel() = BannerSubscriptionV12Component
                .RightData(
                regularTextUp = regularTextUp.orEmpty(),
                valueUp = valueUp.orEmpty(),
                valueDown = valueDown.orEmpty(),
                regularTextDown = regularTextDown.orEmpty()
            )

            override fun toString(): String =
                "ApiRightData(regularTextUp=" + regularTextUp + ", valueUp=" + valueUp + ", valueDown=" +
                    valueDown + ", regularTextDown=" + regularTextDown + ")"
        }
    }

    /**
     * Required parts are checked in order (uuid, left, right, cover) and the first missing one
     * returns null.
     */
    override fun toDomainComponent() : DomainComponent? {
        val uuid = uuid ?: return null
        val left = attributes?.left ?: return null
        // No safe call is needed here because the previous line already returned when attributes
        // was null.
        val right = attributes.right ?: return null
        val coverAsset = attributes.coverAsset?.toDomainModel() ?: return null

        return BannerSubscriptionV12Component(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes.tooltip?.toDomainTooltip(),
            insets = attributes.insets?.toDomainInsets(),
            style = attributes.style?.toDomainStyle(),
            left = left.toDomainModel(),
            right = right.toDomainModel(),
            coverAsset = coverAsset
        )
    }
}
