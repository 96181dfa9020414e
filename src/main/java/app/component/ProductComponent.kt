package app.component

import app.event.Events

/**
 * Offer Component, der ein Produkt mit Bild, Namen, Shopnamen und Preis darstellt.
 */
data class ProductComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val cover: String,
    val name: String,
    var shopName: String,
    val price: Double
): OfferComponent(uuid, parent, events, componentList, tooltip)
