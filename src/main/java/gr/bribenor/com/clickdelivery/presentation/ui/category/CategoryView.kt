/*
 * Lists what the category page's presenter can ask of its screen: loading and skeleton states, the
 * toolbar title, the component list and cart panel, scrolling to the top, errors, and navigation
 * to a sub-list, an explore page or the small-order-fee sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState

/**
 * Missing from the tree; written from its caller (CategoryPresenter) and its implementation
 * (CategoryListFragment). The view side of a shop's category page.
 */
interface CategoryView : MvpView, ComponentsDelegate.ComponentsCallbacks {
    /**
     * Restated from ComponentsCallbacks with the same non-null type.
     */
    override val delegateForViewCallbacks: ComponentsDelegate

    fun showLoading()

    fun dismissLoading()

    fun setupToolbar(name: String?)

    fun showComponents(components: List<ComponentDataModel>)

    fun updatePanelMapModel(restaurantBottomPanelMapModel: CartViewState)

    /**
     * Takes the chosen category's code together with its position.
     */
    fun openCategoryListFragment(categoryCode: String, position: Int)

    fun enableSkeleton(enableShimmer: Boolean)

    fun onCartValidationShowLoading()

    fun onCartValidationUpdateEvent()

    fun scrollToTop()

    fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel)

    /**
     * The category code may be null, but the subcategory code may not.
     */
    fun openExploreCategoryFragment(categoryCode: String?, subCategoryCode: String)

    fun onError()
}
