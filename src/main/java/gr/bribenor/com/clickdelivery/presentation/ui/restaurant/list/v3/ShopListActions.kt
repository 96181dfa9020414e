package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import com.bribenor.domain.model.component.command.DynamicListParameters
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate

/**
 * Missing from the tree; written from its implementations (BaseShopListPresenter, ShopListPresenter)
 * and its callers (ComponentsFragment and its subclasses). The presenter side of the shop lists.
 */
interface ShopListActions : BasePresenter, ComponentsDelegate.ComponentsPresenter, FiltersDelegate.PresenterCallbacks {
    fun setup(parameters: DynamicListParameters)

    fun onErrorRetryClicked()

    fun onSwipeToRefresh() {}

    fun executeSearchCommand() {}
}
