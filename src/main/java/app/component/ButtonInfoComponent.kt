/*
 * Models an offer component with a title, a description and button text, and passes the shared
 * identity, event, child and tooltip fields to the OfferComponent constructor.
 */
package app.component

import app.event.Events

/**
 * As a data class, its equality and copy cover all constructor properties, including the nested
 * child list.
 */
data class ButtonInfoComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val description: String,
    val buttonText: String
): OfferComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
