/*
 * Reacts to a category picked in the navigation bottom sheet by selecting the matching tab in the
 * fragment's TabLayout. The work is posted to the tab layout's message queue.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import com.google.android.material.tabs.TabLayout
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.ProductCategoriesNavigationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel.ShopCategoriesDataViewModel

class ProductCategoryNavigationListener(
    private val categories: List<ShopCategoriesDataViewModel>,
    private val fragment: RestaurantFragment,
) : ProductCategoriesNavigationBottomSheet.ProductCategoriesNavigationListener {
    override fun onProductCategoryNavigationChanged(
        categoryCode: String,
        position: Int,
    ) {
        // Yields -1 when no category has this code; getTabAt then returns null, so no tab is
        // selected.
        val smoothScrollIndex = categories.indexOfFirst { it.code == categoryCode }
        // Binding is read again inside the posted block because the fragment's views may be gone
        // by the time it runs.
        fragment.binding?.tabLayout?.post {
            fragment.binding?.tabLayout?.let { tabLayout ->
                val tab: TabLayout.Tab? = tabLayout.getTabAt(smoothScrollIndex)
                if (tab != null) {
                    // Stopping the list's scroll first keeps an ongoing fling from competing with
                    // the tab selection.
                    fragment.binding?.menuList?.stopScroll()
                    tab.select()
                }
            }
            // Cleared whether or not a tab was found or selected.
            fragment.tabToSelect = null
        }
    }
}
