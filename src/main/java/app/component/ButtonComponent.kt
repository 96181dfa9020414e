/*
 * Models a button as an OfferComponent that adds a title and a ButtonType to the shared component
 * properties.
 */
package app.component

import app.event.Events

/**
 * Only five shared values reach the OfferComponent constructor, while insets and style are kept as
 * overrides only.
 */
data class ButtonComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val type: ButtonType
) : OfferComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
