/*
 * Holds one popular item of a shop, tied to it by shopId.
 */
package shop2

import com.bribenor.domain.model.badge.DomainBadge

/**
 * Only the last four fields are optional, defaulting to null.
 */
data class PopularItemEntity(
    val id: String,
    val shopId: Long,
    val name: String,
    val priceText: String,
    val price: Double,
    val priceWithoutDiscount: Double,
    val image: String? = null,
    val badge: DomainBadge? = null,
    val trackingProductId: String? = null,
    val showDiscount: Boolean? = null
)
