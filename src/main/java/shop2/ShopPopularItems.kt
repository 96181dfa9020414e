/*
 * Groups a shop record with its list of popular items.
 */
package shop2

data class ShopPopularItems(
    val shop: ShopEntity,
    val popularItems: List<PopularItemEntity>
)
