/*
 * Immutable product model with numeric and preformatted prices, plus an optional image, badge and
 * tracking id.
 */
package app.product

import com.bribenor.domain.model.badge.DomainBadge

data class PopularProduct(
    val id: String,
    val name: String,
    val price: Double,
    val priceWithoutDiscount: Double,
    val priceText: String,
    val image: String?,
    val badge: DomainBadge?,
    val trackingProductId: String?,
    val showDiscount: Boolean,
) {
    companion object {
        /**
         * Returns a blank instance with empty strings, zero prices, null optionals and no
         * discount.
         */
        fun empty(): PopularProduct =
            PopularProduct("", "", 0.0, 0.0, "", null, null, null, false)
    }
}
