package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import com.bribenor.domain.model.component.command.DynamicListParameters
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Missing from the tree; written from its implementations (BaseShopListPresenter, ShopListPresenter)
 * and its callers (ComponentsFragment and its subclasses). The presenter side of the shop lists.
 */
interface ShopListActions : BasePresenter, ComponentsDelegate.ComponentsPresenter {
    fun setup(parameters: DynamicListParameters)

    fun loadContent(showLoading: Boolean, refresh: Boolean = false, showFilters: Boolean)

    fun onErrorRetryClicked()

    fun onSwipeToRefresh() {}

    fun executeSearchCommand() {}
}
