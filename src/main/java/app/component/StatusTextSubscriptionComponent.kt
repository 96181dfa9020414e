/*
 * Read-only data for an offer component that carries optional free-trial and payment text beside
 * the shared component fields.
 */
package app.component

import app.event.Events

/**
 * Insets and style override OfferComponent members without being forwarded to its constructor.
 */
data class StatusTextSubscriptionComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val freeTrialText: String?,
    val paymentText: String?,
) : OfferComponent(uuid, parent, events, componentList, tooltip)
