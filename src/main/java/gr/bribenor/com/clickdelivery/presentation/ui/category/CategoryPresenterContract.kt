package gr.bribenor.com.clickdelivery.presentation.ui.category

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Missing from the tree; written from its implementation (CategoryPresenter) and its caller
 * (CategoryListFragment). The presenter side of a shop's category page.
 */
interface CategoryPresenterContract : BasePresenter, ComponentsDelegate.ComponentsPresenter {
    fun fetchSubCategories(selectedCategoryId: String?)

    fun getDeliveryTiers()

    fun handleSelectedCategory(selectedCategoryId: String, position: Int)

    fun initialize(parentCategoryPosition: Int)

    fun observeOnViewingShop()

    fun onSmallOrderFeeInfoClicked()

    fun refreshPanelView(isLoading: Boolean)
}
