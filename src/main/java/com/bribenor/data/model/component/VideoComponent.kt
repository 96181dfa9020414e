/*
 * Converts a parsed video element into a banner video domain component. It returns null unless
 * both a uuid and a video set are present. The video and placeholder sources are copied field by
 * field into the domain image set type. The layout type string is resolved against the
 * ComponentType values.
 */
package com.bribenor.data.model.component

import app.component.BannerImageComponent
import app.component.BannerVideoComponent
import app.component.ComponentType
import app.component.OfferComponent as DomainComponent

class VideoComponent(private val attributes: Attributes? = null) : Component() {

    data class Attributes(
        val videos: ImagesComponent.Images? = null,
        val placeholder: ImagesComponent.Images? = null,
        val repeat: Boolean? = null,
        val title: String? = null,
        val type: String? = null
    ) : Component.ComponentStyling()

    override fun toDomainComponent(): DomainComponent? {
        val uuid = this.uuid ?: return null
        val videos = attributes?.videos ?: return null
        val rank = attributes?.rank
        val components = componentList?.mapNotNull { it?.toDomainComponent() }
        val domainEvents = events?.toDomainEvents()
        val domainTooltip = attributes?.tooltip?.toDomainTooltip()
        val domainInsets = attributes?.insets?.toDomainInsets()
        val domainStyle = attributes?.style?.toDomainStyle()
        /**
         * Each of the four size variants maps one to one from the parsed video set onto the domain
         * image set.
         */
        val domainBannerImages = BannerImageComponent.Images(
            standard = videos.standard,
            expanded = videos.expanded,
            fullWidth = videos.fullWidth,
            fullWidthSmall = videos.fullWidthSmall
        )
        val placeholder = attributes?.placeholder
        /**
         * The placeholder set is always built, even when no placeholder was sent, and in that case
         * all four of its fields are null.
         */
        val placeholderImages: BannerImageComponent.Images = BannerImageComponent.Images(
            standard = placeholder?.standard,
            expanded = placeholder?.expanded,
            fullWidth = placeholder?.fullWidth,
            fullWidthSmall = placeholder?.fullWidthSmall
        )
        /**
         * A missing title becomes an empty string rather than null.
         */
        val title = attributes?.title ?: ""
        // Videos loop unless explicitly disabled
        val repeat = attributes?.repeat ?: true
        /**
         * The type string is matched against each ComponentType value. A missing or unmatched
         * string, such as null, gives AUTO.
         */
        val type: ComponentType = ComponentType.values().firstOrNull { it.value == attributes?.type }
            ?: ComponentType.AUTO

        return BannerVideoComponent(
            uuid,
            parent,
            domainEvents,
            components,
            domainTooltip,
            domainInsets,
            domainStyle,
            rank,
            domainBannerImages,
            placeholderImages,
            repeat,
            title,
            type
        )
    }
}
