/*
 * Declares the presenter operations of the grocery aisle screen, on top of the shared restaurant
 * presenter and the filters delegate's presenter callbacks. Every method here returns nothing
 * except getParentCategory, so results go back through the view rather than through return values.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore

import app.domain.catalog.CategoryModel
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.RestaurantPresenter

/**
 * Missing from the tree; written from its implementation (GroceriesExplorePresenter) and its
 * caller (ExploreCategoryFragmentNew). The presenter side of the grocery aisle screen.
 */
interface ExploreCategoryPresenter : RestaurantPresenter, FiltersDelegate.PresenterCallbacks {
    fun getParentCategory(): CategoryModel?

    fun observeOnViewingShop()

    fun getDeliveryTiers()

    fun getNavigationCategoriesById()

    fun handleNavigationCategorySelected(selectedCategoryCode: String, position: Int)

    /**
     * Both codes and the catalog body may be null. showFirstCategory and shouldLoadShop have no
     * defaults, so every caller must choose them.
     */
    fun getCategoriesById(selectedCategoryCode: String?, categoryCode: String?, showFirstCategory: Boolean, catalogBody: String?, shouldLoadShop: Boolean)

    fun postCategoriesTabClickedEvent(selectedIndex: Int, categories: List<CategoryModel>)

    fun onRefreshEvent()

    fun onSmallOrderFeeInfoClicked()

    fun updateCartProduct(product: Product, selectedIndex: Int)

    fun postProductImpressionLoadedEvent(product: Product, position: Int)
}
