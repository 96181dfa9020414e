/*
 * Models a card that has only the shared card fields, with child cards held in componentList.
 */
package app.component

import app.event.Events

/**
 * Insets and style are overridden but not forwarded to the CardComponent constructor.
 */
data class ViewComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
) : CardComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
