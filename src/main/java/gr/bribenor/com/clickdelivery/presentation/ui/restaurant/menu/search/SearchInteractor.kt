/*
 * Declares the data side of catalog search: synchronous reads of the shop's categories, offers,
 * cart products and search state, RxJava queries, and analytics event posts. One-shot work returns
 * a Single, which emits one value or an error. Cart validation and the viewed shop are exposed as
 * Flowable streams that can emit many times.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import app.domain.catalog.CartValidationState
import app.domain.catalog.CategoryModel
import app.domain.catalog.ShopSession
import app.domain.result.ApiError
import app.navigation.CommandsContextWrapper
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Missing from the tree; written from its implementation (ShopSearchPresenter) and its caller
 * (CatalogSearchPresenter). The model side of the catalog search screen.
 */
interface SearchInteractor : Interactor {
    fun getBottomViewModel(isLoading: Boolean): Single<CartViewState>

    fun getCategories(): List<CategoryModel>

    fun getDeliveryCostTiersCommand(tierName: String): Single<CommandsContextWrapper>

    fun getOffers(): List<CartOffer>

    fun getProducts(): List<CartProduct>

    fun getRecentSearches(): Single<List<String>>

    val reorderComponents: Single<ApiError>

    val searchRequestId: String?

    val searchTerm: String

    /**
     * A plain Double, so there is no null to mean no fee, and callers always receive a number.
     */
    val smallOrderFee: Double

    val validateTriggerComponent: String?

    fun getViewingShopId(): Long?

    fun hasAutocomplete(): Boolean

    fun hasOffers(): Boolean

    fun isGroceries(): Boolean

    fun isSearchResultsGridLayout(): Boolean

    fun loadAutocompleteResults(term: String): Single<ApiError>

    /**
     * Like loadAutocompleteResults and reorderComponents, it emits an ApiError rather than a list
     * of results.
     */
    fun loadSearchResults(term: String, isRecentSearch: Boolean): Single<ApiError>

    fun observeCartValidation(): Flowable<CartValidationState>

    fun observeOnViewingShop(): Flowable<ShopSession>

    fun postCategorySelectedEvents(category: CategoryModel, position: Int)

    fun postProductImpressionLoadedEvent(product: Product, callerPosition: Int, flowOrigin: String)

    fun postRecentTermClickedEvent(type: String?, searchText: String?, position: Int?, screenType: String)

    fun postSearchDetailsLoadedEvent(index: Int?)

    fun postSuggestionSelectedEvent(suggestion: String, position: Int)

    /**
     * Emits Unit, so the Single signals only completion or an error.
     */
    fun refreshShop(shopOptions: ShopOptions): Single<Unit>

    fun removeRecentSearch(termToDelete: String): Single<Boolean>

    fun resetValidateTriggerComponent()

    fun saveIndexToCache(index: Int)

    fun updateCartProduct(productItem: Product, callerPosition: Int)

    fun validateCart()
}
