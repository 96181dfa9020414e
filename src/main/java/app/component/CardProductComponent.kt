/*
 * Holds the display and cart data for one product or offer card, passing the shared component
 * fields up to CardComponent and turning itself into a ShopItem chosen by its ProductType.
 */
package app.component

import app.event.Events
import app.product.ProductTag
import app.shop.ShopItem
import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.model.shop.product.ProductVariation

/**
 * Callers may leave out any defaulted field, but quickFilterException has no default and must
 * always be given. defaultBackground is the only var, and as a constructor property it is part of
 * the generated equals and hashCode, so changing it changes both.
 */
data class CardProductComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val name: String,
    val description: String?,
    val price: Double,
    val fullPrice: Double,
    val metricUnitDescription: String?,
    val imageUrl: String?,
    val imagesBlurHash: String?,
    val badge: DomainBadge?,
    val tags: List<ProductTag>,
    val shopId: Long?,
    val quickAdd: Boolean,
    val maxItemCount: Int,
    val quantity: Int,
    val commandMode: CommandMode,
    val type: ProductType,
    val eventClickOrigin: String?,
    val eventAddToCartClickOrigin: String?,
    val isGrid: Boolean = true,
    val excludedFromMov: Boolean = false,
    val allowComments: Boolean = true,
    val enabled: Boolean = true,
    val isAvailable: Boolean = true,
    val minimumPrice: String? = null,
    var defaultBackground: Boolean = true,
    val priceString: String? = null,
    val quickFilterException: Boolean,
    val showDiscount: Boolean = false,
    val variations: List<ProductVariation>? = null,
    val menuItemTags: List<String>? = null,
    val nmrAdId: String? = null,
    val searchLogInfo: SearchLogInfo? = null,
) : CardComponent(uuid, parent, events, componentList, tooltip) {

    // Builds a shop menu item holding only the product code or offer id of this card.
    fun toMenuItem(): ShopItem = when(type) {
        is ProductType.Product -> ShopItem.ProductItem(
            Product(type.productCode),
            true
        )
        is ProductType.Offer -> ShopItem.OfferItem(
            Offer(type.offerId),
            true
        )
    }

    /**
     * Because ProductType is sealed, the when in toMenuItem covers every case without an else, and
     * adding a subtype stops that when from compiling until it gets a branch.
     */
    sealed class ProductType {
        data class Product(val productCode: String) : ProductType()
        data class Offer(val offerId: Long) : ProductType()
    }

    /**
     * value holds the lowercase string for each mode, so SERVER gives "server", while name still
     * returns the uppercase constant name.
     */
    enum class CommandMode(val value: String) {
        SERVER("server"), CLIENT("client")
    }
}
