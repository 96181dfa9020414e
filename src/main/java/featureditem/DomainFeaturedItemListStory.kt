/*
 * Groups featured items with an optional start position, a filter flag and a shop type.
 */
package featureditem

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

data class DomainFeaturedItemListStory(
    val items: List<DomainFeaturedItem>,
    val startPosition: Int?,
    val hasFilters: Boolean,
    val shopType: DomainShopInfoViewEnum
)
