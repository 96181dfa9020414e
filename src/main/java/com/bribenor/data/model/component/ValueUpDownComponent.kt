/*
 * Converts a parsed banner with bold and regular texts, an up and a down value and a cover asset
 * into the BannerSubscriptionV10Component domain model. It returns null when the attributes are
 * absent, when all four texts are null or empty, or when uuid or the converted cover asset is
 * missing.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.BannerSubscriptionV10Component
import data.api.asset.ApiAsset
import org.json.JSONException

class ValueUpDownComponent(private val attributes: Attributes? = null) : Component() {

    /**
     * The JSON keys bold_text, regular_text, value_up, value_down and cover_asset map onto these
     * fields through Gson.
     */
    data class Attributes(
        @SerializedName("bold_text")
        val boldText: String? = null,
        @SerializedName("regular_text")
        val regularText: String? = null,
        @SerializedName("value_up")
        val valueUp: String? = null,
        @SerializedName("value_down")
        val valueDown: String? = null,
        @SerializedName("cover_asset")
        val coverAsset: ApiAsset? = null
    ) : Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): BannerSubscriptionV10Component? {
        /**
         * Without attributes there is nothing to convert.
         */
        val attributes = this.attributes ?: return null
        // Nothing to show when every text is missing
        if (attributes.boldText.isNullOrEmpty() &&
            attributes.regularText.isNullOrEmpty() &&
            attributes.valueUp.isNullOrEmpty() &&
            attributes.valueDown.isNullOrEmpty()
        ) {
            // All four texts were null or empty, so the banner has no content.
            return null
        }
        val uuid = this.uuid
        val coverAsset = attributes.coverAsset?.toDomainModel()
        /**
         * Both a uuid and a converted cover asset are required; either one missing drops the whole
         * component.
         */
        return if (uuid != null && coverAsset != null) {
            // Missing texts become empty strings: valueUp "10" and valueDown null produce "10" and
            // "".
            BannerSubscriptionV10Component(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes.tooltip?.toDomainTooltip(),
                insets = attributes.insets?.toDomainInsets(),
                style = attributes.style?.toDomainStyle(),
                boldText = attributes.boldText ?: "",
                regularText = attributes.regularText ?: "",
                valueUp = attributes.valueUp ?: "",
                valueDown = attributes.valueDown ?: "",
                coverAsset = coverAsset
            )
        } else {
            null
        }
    }
}
