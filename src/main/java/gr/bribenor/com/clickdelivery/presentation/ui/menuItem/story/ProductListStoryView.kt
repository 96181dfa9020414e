package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import featureditem.ItemFeaturedProductNavigationAction
import featureditem.ShopFeaturedProductNavigationAction
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItem
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of the product stories screen (ProductListStoryFragment), as StoryPresenter calls it.
 * Written from the presenter's calls and the fragment's overrides.
 */
interface ProductListStoryView : MvpView {

    fun initStories(featuredItems: List<ViewFeaturedItem>, selectedIndex: Int)

    fun resetCurrentStory(position: Int)

    fun setSelectedStory(position: Int, immediately: Boolean)

    fun close()

    fun goToProductDetails(action: ItemFeaturedProductNavigationAction)

    fun goToShopDetails(action: ShopFeaturedProductNavigationAction)
}
