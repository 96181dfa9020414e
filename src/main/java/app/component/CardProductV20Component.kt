/*
 * Holds every value needed to draw one product card as an immutable data class. Of the overridden
 * shared fields, uuid, parent, events, componentList and tooltip go up to the CardComponent
 * constructor, while insets and style are only overridden here.
 */
package app.component

import app.event.Events
import app.shop.CardShopMessages
import com.bribenor.domain.model.badge.DomainBadge

/**
 * [CardProductV20Component] all the information to show the product v2.0 card.
 */
data class CardProductV20Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val shopInfo: ShopInfo?,
    val shopId: Long,
    val description: String,
    val price: Double,
    val fullPrice: Double,
    val minimumPrice: String,
    val cover: String?,
    val coverBlurHash: String?,
    val badge: DomainBadge?,
    val wrapBadge: Boolean,
    val viewLayout: LayoutSize,
    val showActionIcon: Boolean,
    val messages: CardShopMessages?,
    val showDiscount: Boolean
): CardComponent(uuid, parent, events, componentList, tooltip) {
    /**
     * Shop display data is grouped here and may be null on the card, while shopId stays outside
     * it, so the id is present even without this info.
     */
    data class ShopInfo(
        val title: String,
        val logo: String?,
        val ratingAverage: Double,
        val isNew: Boolean
    )
    /**
     * Each size keeps a lowercase string in value; for example, MEDIUM.value is "medium".
     */
    enum class LayoutSize(val value: String) {
        SMALL(value = "small"),
        MEDIUM(value = "medium"),
        FULL(value = "full")
    }
}
