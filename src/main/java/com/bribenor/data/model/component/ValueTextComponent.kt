/*
 * Converts a parsed banner with bold, regular and value texts and a cover asset into the
 * BannerSubscriptionV11Component domain model. It runs through a series of checks and returns null
 * at the first one that fails, so callers receive either a complete model or nothing.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.BannerSubscriptionV11Component as BannerSubscriptionComponent
import data.api.asset.ApiAsset
import org.json.JSONException

class ValueTextComponent(private val attributes: Attributes? = null) : Component() {

    /**
     * Gson fills these from snake_case JSON keys such as bold_text and cover_asset.
     */
    data class Attributes(
        @SerializedName("bold_text")
        val boldText: String? = null,
        @SerializedName("regular_text")
        val regularText: String? = null,
        @SerializedName("value_text")
        val valueText: String? = null,
        @SerializedName("cover_asset")
        val coverAsset: ApiAsset? = null
    ) : Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): BannerSubscriptionComponent? {
        /**
         * Without attributes there are no texts or asset, so the component is skipped.
         */
        val attributes = this.attributes ?: return null
        // Nothing to show when every text is missing
        if (attributes.boldText.isNullOrEmpty() &&
            attributes.regularText.isNullOrEmpty() &&
            attributes.valueText.isNullOrEmpty()
        ) {
            return null
        }
        /**
         * Held in a local so the null check can narrow it.
         */
        val uuid = this.uuid
        val coverAsset = attributes.coverAsset?.toDomainModel()
        /**
         * Needs a uuid and a converted cover asset; a banner with texts but no cover_asset yields
         * null.
         */
        return if (uuid != null && coverAsset != null) {
            // At least one text is non-empty here, and each missing one becomes an empty string:
            // bold "Pro", regular null and value "5" produce "Pro", "" and "5".
            BannerSubscriptionComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes.tooltip?.toDomainTooltip(),
                insets = attributes.insets?.toDomainInsets(),
                style = attributes.style?.toDomainStyle(),
                boldText = attributes.boldText ?: "",
                regularText = attributes.regularText ?: "",
                valueText = attributes.valueText ?: "",
                asset = coverAsset
            )
        } else {
            null
        }
    }
}
