/*
 * Declares the presenter operations of catalog search, layered on the base presenter and the
 * components delegate's presenter callbacks. Two read-only properties, searchLogInfo and
 * searchRequestId, expose search state. The other members are commands that return nothing, so
 * their outcomes reach the screen by other paths.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import app.domain.catalog.CategoryModel
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions

/**
 * Missing from the tree; written from its implementation (CatalogSearchPresenter) and its caller
 * (CatalogSearchFragment). The presenter side of the catalog search screen.
 */
interface SearchContract : BasePresenter, ComponentsDelegate.ComponentsPresenter {
    fun categorySelected(category: CategoryModel, position: Int)

    val searchLogInfo: SearchLogInfo

    val searchRequestId: String?

    fun loadSearchResults(addToCartSearchTerm: String?, isGridViewSupported: Boolean = false)

    fun onManualTextChange(term: String?)

    fun setup()

    fun refreshBottomView(smoothScroll: Boolean)

    fun reloadAndProceedToShop(options: ShopOptions?)

    fun getDeliveryTiers()

    fun observeOnViewingShop()

    fun onSaveIndexToCache(firstVisibleItemPosition: Int)

    /**
     * isHistory is false when omitted, unlike position, which every caller must supply.
     */
    fun onSuggestionSelected(suggestion: String, position: Int, isHistory: Boolean = false)

    fun updateCartProduct(productItem: Product, quantity: Int)

    /**
     * Every argument except screenType may be null, so screenType is the only one guaranteed a
     * value.
     */
    fun postRecentTermClickedEvent(screenId: String?, searchTerm: String?, termIndex: Int?, screenType: String)

    fun removeRecentSearch(termToDelete: String)

    fun postProductImpressionLoadedEvent(product: Product, position: Int, flowOrigin: String)

    fun onSmallOrderFeeInfoClicked()

    fun validateCart()
}
