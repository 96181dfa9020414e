/*
 * Holds the data for one coupon choice card: texts, coupon code, logo URL, and selected and
 * enabled flags.
 */
package app.component

import app.event.Events

/**
 * Only uuid, parent, events, componentList and tooltip reach the CardComponent constructor; insets
 * and style are only overridden properties here.
 */
data class ShopCouponSelectionComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String,
    val description: String,
    val couponCode: String,
    val logoUrl: String,
    val isSelected: Boolean,
    val isEnabled: Boolean,
) : CardComponent(uuid, parent, events, componentList, tooltip)
