/*
 * Models a text label as an OfferComponent that adds its text and a free-form mode string to the
 * shared component properties.
 */
package app.component

import app.event.Events

/**
 * Generated equality and copy cover all nine properties, and insets and style are not passed to
 * the OfferComponent constructor.
 */
data class LabelTextComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val text: String,
    val mode: String
) : OfferComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
