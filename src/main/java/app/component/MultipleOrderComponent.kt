/*
 * Read-only data for an offer component with a title, an optional subtitle and logos, and a shop
 * count.
 */
package app.component

import app.event.Events

/**
 * Insets and style are overridden here but are not passed to the OfferComponent constructor.
 */
data class MultipleOrderComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String?,
    val shopLogos: List<String>?,
    val shopCount: Int,
) : OfferComponent(uuid, parent, events, componentList, tooltip)
