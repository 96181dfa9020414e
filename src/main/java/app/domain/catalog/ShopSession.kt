/*
 * Keeps a shop's info and catalog together with popular item count, reminders and cached products
 * and offers.
 */
package app.domain.catalog

import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product

class ShopSession(
    var info: DomainShopInfo,
    var catalog: CatalogModel
) {
    var popularItemsSize: Int = 0
    var reminders: List<Reminder>? = null
    /**
     * The reference never changes; each starts as an empty mutable list exposed through the
     * read-only List type.
     */
    val cachedProducts: List<Product> = mutableListOf()
    val cachedOffers: List<Offer> = mutableListOf()
}
