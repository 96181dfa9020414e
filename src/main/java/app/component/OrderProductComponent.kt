/*
 * Immutable data for one ordered product: a required title, an optional quantity and amount held
 * as strings, and a non-null list of breakdowns.
 */
package app.component

import app.event.Events

data class OrderProductComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val quantity: String?,
    val amount: String?,
    val breakDowns: List<BreakDown>
) : OfferComponent(
    uuid, parent, events, componentList, tooltip
)
