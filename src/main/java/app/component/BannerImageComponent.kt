/*
 * Models a banner card with image variants, a title and a component type.
 */
package app.component

import app.event.Events

/**
 * Insets, style and rank are overridden here but are not passed to CardComponent; only uuid,
 * parent, events, componentList and tooltip are forwarded.
 */
data class BannerImageComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override val rank: Int?,
    val images: Images,
    val title: String,
    val type: ComponentType
) : CardComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
) {
    /**
     * Every variant defaults to null, so any subset of image sizes may be given.
     */
    data class Images(
        val standard: String? = null,
        val expanded: String? = null,
        val fullWidth: String? = null,
        val fullWidthSmall: String? = null,
        val boxed: String? = null,
        val flex: String? = null
    )
}
