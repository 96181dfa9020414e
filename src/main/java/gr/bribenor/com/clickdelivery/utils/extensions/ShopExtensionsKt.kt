/*
 * Looks up offers and products in a shop session, cache first and then the catalog, and counts
 * popular items; hasOffers picks the catalog view for product lookup and for the popular count.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import app.domain.catalog.CategoryModel
import app.domain.catalog.ShopSession
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager

fun ShopSession.getOfferById(offerId: Long): Offer? {
    // On a cache miss every category's offers are scanned, always with the flag false.
    return cachedOffers.firstOrNull { it.id == offerId } ?: catalog.getCategories(false)
        .flatMap { it.getAllOffers(false) }.firstOrNull { it.id == offerId }
}

fun ShopSession.getProductByCode(code: String): Product? {
    return cachedProducts.firstOrNull { it.code == code } ?: catalog.getCategories(!hasOffers())
        .flatMap { it.getAllItems(!hasOffers()) }.firstOrNull { it.code == code }
}

fun ShopSession.hasOffers(): Boolean {
    // Offers are off when a jalnetec was accepted for this shop or the shop hides them.
    return !JalnetecManager.getInstance().hasAcceptedJalnetec(info.id)
            && !info.shouldHideOffers
}

fun ShopSession.updatePopularItemsForMenu() {
    // Counts products that are popular and not in shortage across all categories; the result is
    // stored on the session, not returned.
    popularItemsSize =
        catalog.getCategories(!hasOffers())
            .flatMap(CategoryModel::products)
            .filter { it.isPopular && !it.isInShortage }
            .size
}
