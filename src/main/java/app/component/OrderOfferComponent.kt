/*
 * Offer component with a title, optional quantity and amount text, and breakdown entries.
 */
package app.component

import app.event.Events

/**
 * Insets and style reach the base only through these overrides; rank stays at its null default.
 */
data class OrderOfferComponent(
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
    val breakDowns: List<BreakDown>,
) : OfferComponent(uuid, parent, events, componentList, tooltip)
