/*
 * Declares what the product details screen's presenter can tell it. This covers loading, shimmer
 * and error states; the component list and its header; bottom components and the bottom bar; the
 * tier sheets, the cart items sheet and the description web view; quantity and price updates; and
 * going back.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import app.product.TierObject
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView

/**
 * View side of the product details screen (ProductDetailsFragment), as RestaurantMenuItemPresenter
 * calls it. Written from the presenter's calls and the fragment's overrides; onItemReplaced is a
 * no-op by default, and the fragment calls showLoading with the grid flag alone.
 */
interface RestaurantMenuItemView : MvpView {

    /**
     * Nullable and read-only, so a caller must handle a view that provides no components delegate.
     */
    val delegateForViewCallbacks: ComponentsDelegate?

    fun dismissLoading(withAnimation: Boolean)

    /**
     * withAnimation defaults to false, so a call with the grid flag alone passes false for it.
     */
    fun showLoading(isGrid: Boolean, withAnimation: Boolean = false)

    fun setupShimmerView(isGrid: Boolean)

    fun showError(message: Int, title: Int, shouldDisplayContinueAction: Boolean)

    fun setupAdapterWith(components: List<ComponentDataModel>, shouldLoadImage: Boolean)

    /**
     * shouldReopenCartPanel defaults to false, so a plain goBack() call passes false.
     */
    fun goBack(shouldReopenCartPanel: Boolean = false)

    fun presentDescriptionWebView(link: String, isGroceriesProduct: Boolean)

    fun openCartItemsBottomSheet(itemCode: String)

    fun openOptionalTierBottomSheet(tierObject: TierObject)

    fun openRequiredTierBottomSheet(tierObject: TierObject, isGroupTierSelection: Boolean)

    /**
     * Takes the same parameters as setupAdapterWith, while updateAdapterWithHeaderComponents below
     * takes a single component rather than a list.
     */
    fun updateAdapterWithComponents(components: List<ComponentDataModel>, shouldLoadImage: Boolean)

    fun updateAdapterWithHeaderComponents(component: ComponentDataModel)

    fun showBottomComponents(bottomComponents: List<ComponentDataModel>)

    fun handleTargetEvents(targetAction: ButtonState)

    fun announceQuantity(quantity: Int)

    fun onPriceVisibility(show: Boolean)

    fun updateProgress(plusQuantityIsInProcess: Boolean)

    fun updateBottomViewWith(dataModel: GroceriesProductDetailsBottomView.DataModel, isGrid: Boolean)

    fun updateCollapsedCommentView(updatedCommentsDataModel: ProductCommentsCollapsedView.DataModel)

    fun onItemReplaced(code: String) {}
}
