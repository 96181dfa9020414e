/*
 * Carries one featured product with its shop, price, cover and logo images, where both blur hashes
 * may be null.
 */
package featureditem

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

data class DomainFeaturedItem(
    val coverUrl: String,
    val coverBlurHash: String?,
    val productCode: String,
    val productName: String,
    val restaurantId: Long,
    val restaurantName: String,
    val price: Double,
    val shopType: DomainShopInfoViewEnum,
    val logoUrl: String,
    val logoBlurHash: String?,
    val productDescription: String,
)
