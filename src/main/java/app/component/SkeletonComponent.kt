/*
 * Models a component whose only field of its own is a ComponentPlaceholder type, and passes the
 * shared identity, event, child and tooltip fields to the OfferComponent constructor.
 */
package app.component

import app.event.Events

data class SkeletonComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val type: ComponentPlaceholder
) : OfferComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
