/*
 * Declares what the grocery aisle presenter can ask of its screen: loading states, category and
 * product data, errors, navigation and cart validation feedback. It joins the base MVP view, the
 * restaurant base view and the filters delegate's view callbacks, so a screen that implements it
 * must satisfy all three.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore

import app.domain.catalog.CategoryModel
import app.navigation.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.RestaurantBaseView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel.ShopCategoriesDataViewModel

/**
 * Missing from the tree; written from its caller (GroceriesExplorePresenter) and its
 * implementation (ExploreCategoryFragmentNew). The view side of the grocery aisle screen.
 */
interface ExploreCategoryView : MvpView, RestaurantBaseView, FiltersDelegate.ViewCallbacks {
    fun showLoading()

    fun dismissLoading()

    fun executeCommands(commandsContextWrapper: CommandsContextWrapper)

    fun onLoadShopError()

    fun showNavigationBottomSheet(shopProfile: MutableList<ShopCategoriesDataViewModel>, parentCategoryName: String?)

    /**
     * Called with no argument, it passes isReload = false. Kotlin default arguments do not reach
     * Java callers, so those must pass the flag.
     */
    fun initCategoryData(isReload: Boolean = false)

    /**
     * Both ids may be null, and requestUpdateStatus is false when omitted.
     */
    fun loadCategoryData(categoryId: String?, subCategory: String?, requestUpdateStatus: Boolean = false)

    /**
     * The categories arrive as a MutableList, so the implementer receives a list it is allowed to
     * change. The index and title come alongside it.
     */
    fun onCategoriesLoaded(categories: MutableList<CategoryModel>, index: Int, title: String?)

    fun onCategoryEntries(entries: List<GroceriesProductListAdapter.Entry>, index: Int)

    fun onCategoryError(errorMessage: String?)

    fun goToExploreCategory(parentCategoryCode: String?, subCategory: String)

    fun popFragments(pop: Boolean, showFirstCategory: Boolean)

    fun goBack()

    /**
     * Unlike goToExploreCategory, the parent category here is non-null. The current fragment count
     * is supplied by the caller.
     */
    fun goToCategoryList(parentCategory: String, currentFragmentCount: Int)

    fun showReorderEmptyState()

    fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel)

    fun onRefreshShopAction()

    fun onCartValidationShowLoading()

    fun onCartValidationUpdateEvent()
}
