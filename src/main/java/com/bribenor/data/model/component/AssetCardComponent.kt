package com.bribenor.data.model.component

import data.api.asset.ApiAsset
import app.component.BannerSubscriptionV20Component
import app.component.OfferComponent
import org.json.JSONException

class AssetCardComponent(
    private val attributes: AssetCardAttributes? = null
) : Component() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): OfferComponent? {
        // Copying into a local val lets the null check below smart-cast it to non-null.
        val id = uuid
        // The asset is converted before the check because a card without one yields no component
        // at all.
        val asset = attributes?.asset?.toDomainModel()
        return if (id != null && asset != null) {
            // Children whose own conversion returns null are dropped by mapNotNull instead of
            // voiding the card; CTA text and icon are read separately, so either may be null.
            BannerSubscriptionV20Component(
                uuid = id,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title,
                subtitle = attributes?.subtitle,
                asset = asset,
                ctaText = attributes?.cta?.text,
                ctaIcon = attributes?.cta?.icon
            )
        } else {
            // Reached when the uuid or the converted asset is missing.
            null
        }
    }

    data class AssetCardAttributes(
        val title: String? = null,
        val subtitle: String? = null,
        val asset: ApiAsset? = null,
        val cta: CallToAction? = null
    ) : Component.ComponentStyling() {
        override fun toString(): String =
            "Attributes(title=$title, subtitle=$subtitle, asset=$asset, cta=$cta)"
    }

    data class CallToAction(
        val text: String? = null,
        val icon: String? = null
    ) {
        override fun toString(): String = "Cta(text=$text, icon=$icon)"
    }
}
