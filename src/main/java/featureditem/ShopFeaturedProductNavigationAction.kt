/*
 * A FeaturedItemAction subtype that holds a shop's id and type, a filter flag and a position.
 */
package featureditem

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

data class ShopFeaturedProductNavigationAction(
    val shopId: Long,
    val shopType: DomainShopInfoViewEnum,
    val hasFilters: Boolean,
    val position: Int
) : FeaturedItemAction()
