/*
 * Holds the data for a video banner card, keeping videos and placeholder in the image-set type
 * nested in BannerImageComponent.
 */
package app.component

import app.event.Events

/**
 * Insets, style and rank are overridden here but not passed to the CardComponent constructor.
 */
data class BannerVideoComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override val rank: Int?,
    val videos: BannerImageComponent.Images,
    val placeholder: BannerImageComponent.Images,
    val repeat: Boolean,
    val title: String,
    val type: ComponentType,
    ) : CardComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
