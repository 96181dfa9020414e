/*
 * Declares the screen side of catalog search: loading indicators for the page and for the search
 * itself, result display, navigation commands, the cart panel and cart validation feedback.
 * Besides methods, an implementer must expose a ComponentsDelegate through
 * delegateForViewCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import app.navigation.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState

/**
 * Missing from the tree; written from its caller (CatalogSearchPresenter) and its implementation
 * (CatalogSearchFragment). The view side of the catalog search screen.
 */
interface CatalogSearchView : MvpView {
    fun showLoading()

    fun dismissLoading()

    fun showSearchLoading()

    fun hideSearchLoading()

    fun showProduct(productId: String)

    fun updateSearchTerm(searchTerm: String)

    fun onLoadShopError()

    fun refresh()

    /**
     * isGridLayout is false when the caller omits it. Java callers must pass it explicitly.
     */
    fun showResults(data: List<ComponentDataModel>, isGridLayout: Boolean = false)

    fun scrollToTop()

    fun executeCommands(contextWrapper: CommandsContextWrapper)

    /**
     * Declared as a property, not a method, so the implementer supplies one delegate value that
     * callers read through its getter.
     */
    val delegateForViewCallbacks: ComponentsDelegate

    fun updatePanelMapModel(restaurantBottomPanelMapModel: CartViewState)

    fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel)

    fun onReorderCatalogSearchCompleted()

    fun onCartValidationShowLoading()

    fun onCartValidationUpdateEvent()

    fun onRefreshShopAction()
}
