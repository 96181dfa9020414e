/*
 * Requests navigation to one featured product, carrying its code, shop, shop type, filter flag and
 * list position.
 */
package featureditem

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

data class ItemFeaturedProductNavigationAction(
    val itemCode: String,
    val shopId: Long,
    val shopType: DomainShopInfoViewEnum,
    val hasFilters: Boolean,
    val position: Int
) : FeaturedItemAction()
