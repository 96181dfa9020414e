/*
 * Immutable offer component data holding two non-null integers, count and cycle, beside the shared
 * component fields, all compared by data-class equality.
 */
package app.component

import app.event.Events

data class RubyCounterComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val count: Int,
    val cycle: Int
) : OfferComponent(uuid, parent, events, componentList, tooltip)
