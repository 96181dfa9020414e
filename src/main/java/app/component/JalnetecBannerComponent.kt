/*
 * Models a banner card with a title, a component type and image variants reused from
 * BannerImageComponent.Images.
 */
package app.component

import app.event.Events

/**
 * Unlike BannerImageComponent it has no rank; insets and style are overridden but not forwarded to
 * CardComponent.
 */
data class JalnetecBannerComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val images: BannerImageComponent.Images,
    val type: ComponentType,
) : CardComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
