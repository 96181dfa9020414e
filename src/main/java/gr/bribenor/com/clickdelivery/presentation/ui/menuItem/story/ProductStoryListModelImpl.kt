/*
 * Stores the domain story list passed to init and builds product or shop navigation actions for a
 * featured item. Each action carries the item's shop data, the list's filter flag and the item's
 * index in the list. Before init, the story list is empty and the filter flag reads false.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import featureditem.DomainFeaturedItem
import featureditem.DomainFeaturedItemListStory
import featureditem.ItemFeaturedProductNavigationAction
import featureditem.ShopFeaturedProductNavigationAction

class ProductStoryListModelImpl : StoryInteractor {

    private var featuredItemsStoryList: DomainFeaturedItemListStory? = null

    override fun detach() {
        super.detach()
    }

    /**
     * The position comes from indexOf, so an item not found in the current list yields -1.
     */
    override fun getProductNavigationAction(featuredItem: DomainFeaturedItem) =
        ItemFeaturedProductNavigationAction(
            itemCode = featuredItem.productCode,
            shopId = featuredItem.restaurantId,
            shopType = featuredItem.shopType,
            hasFilters = featuredItemsStoryList?.hasFilters == true,
            position = getStories().indexOf(featuredItem)
        )

    override fun getShopNavigationAction(featuredItem: DomainFeaturedItem) =
        ShopFeaturedProductNavigationAction(
            shopId = featuredItem.restaurantId,
            shopType = featuredItem.shopType,
            hasFilters = featuredItemsStoryList?.hasFilters == true,
            position = getStories().indexOf(featuredItem)
        )

    /**
     * Returns an empty list until init has supplied a story list.
     */
    override fun getStories() = featuredItemsStoryList?.items ?: emptyList()

    override fun init(featuredItemsStoryList: DomainFeaturedItemListStory) {
        this.featuredItemsStoryList = featuredItemsStoryList
    }
}
