/*
 * Card component data that shows a logo at a fixed integer height.
 */
package app.component

import app.event.Events

/**
 * Insets and style are overridden but not passed to CardComponent's constructor.
 */
data class BannerLogoComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val logo: String,
    val height: Int
) : CardComponent(uuid, parent, events, componentList, tooltip)
