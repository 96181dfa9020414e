/*
 * Models a list component whose children sit in componentList and whose title is optional, and
 * passes the shared identity, event and tooltip fields to the OfferComponent constructor.
 */
package app.component

import app.event.Events

data class ListComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?
): OfferComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
