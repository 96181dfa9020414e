/*
 * Turns an image component's attributes into a domain JalnetecBannerComponent, requiring only a
 * uuid and an images block. The image variants are copied into the banner's own Images type. The
 * title falls back to an empty string, and the type string is matched against the ComponentType
 * values, with AUTO as the fallback.
 */
package com.bribenor.data.model.component

import app.component.BannerImageComponent
import app.component.ComponentType
import app.component.OfferComponent as DomainComponent
import app.component.JalnetecBannerComponent
import org.json.JSONException

class ImageComponent(
    private val attributes: Attributes? = null
) : Component() {

    data class Attributes(
        val images: ImagesComponent.Images? = null,
        val title: String? = null,
        val type: String? = null
    ) : Component.ComponentStyling()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val uuid = getUuid()
        val images = attributes?.images

        return if (uuid != null && images != null) {
            val parentUuid = getParent()
            // Child components are converted recursively, and any that are null or convert to null
            // are skipped.
            val componentList = getComponentList()?.mapNotNull { it?.toDomainComponent() }
            val events = getEvents()?.toDomainEvents()
            val tooltip = attributes?.tooltip?.toDomainTooltip()
            val insets = attributes?.insets?.toDomainInsets()
            val style = attributes?.style?.toDomainStyle()
            val innerImages = BannerImageComponent.Images(
                images.standard,
                images.expanded,
                images.fullWidth,
                images.fullWidthSmall
            )
            // A missing title becomes an empty string, so the banner always receives a non-null
            // border title.
            val borderTitle = attributes?.title ?: ""
            // Picks the first ComponentType whose value equals the type string, and when none
            // matches, the elvis operator falls back to AUTO.
            val bannerType = attributes?.type.let { type ->
                return@let ComponentType.values().firstOrNull { it.value == type }
            } ?: ComponentType.AUTO

            return JalnetecBannerComponent(
                uuid,
                parentUuid,
                events,
                componentList,
                tooltip,
                insets,
                style,
                borderTitle,
                innerImages,
                bannerType
            )

        } else {
            null
        }
    }
}
