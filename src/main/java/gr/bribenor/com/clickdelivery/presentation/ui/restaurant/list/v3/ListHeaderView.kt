package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate

/**
 * Missing from the tree; written from its callers (BaseShopListPresenter and its subclasses) and
 * its implementations (ComponentsFragment, DynamicFragment, ShopListFragment). The view side of
 * the shop lists.
 */
interface ListHeaderView : MvpView, ComponentsDelegate.ComponentsCallbacks, FiltersDelegate.ViewCallbacks {
    override val delegateForViewCallbacks: ComponentsDelegate

    fun updateToolbar(title: String, subtitle: String?)

    fun updateHeaderNavigationButton(dataModel: NavigationButton)

    fun updateComponents(dataModelList: MutableList<out ComponentDataModel>)

    fun updateViewsVisibility(hasComponents: Boolean, areFiltered: Boolean)

    fun showComponentsError()

    fun showLoading(showLoading: Boolean, showFilter: Boolean, showSubtitleContainer: Boolean)

    fun dismissLoading(animate: Boolean)
}
