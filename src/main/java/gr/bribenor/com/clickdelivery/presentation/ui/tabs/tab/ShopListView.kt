package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import app.navigation.Command
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.NavigableTab
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView

/**
 * Written from ShopListTabPresenter and TabFragment (missing from the tree): a shop list tab as its
 * presenter drives it. The component lookups and commands go to the screen's ComponentsDelegate
 * unless the screen overrides them.
 */
interface ShopListView : MvpView, ComponentsDelegate.ComponentsCallbacks, FiltersDelegate.ViewCallbacks, NavigableTab {
    override val delegateForViewCallbacks: ComponentsDelegate

    fun isFragmentVisible(): Boolean

    fun contentLoaded()

    override fun hasComponentsWithUuid(componentUuid: String): Boolean = delegateForViewCallbacks.hasComponentsWithUuid(componentUuid)

    override fun handleCommand(command: Command) {
        delegateForViewCallbacks.onCommandReceived(command)
    }

    fun showComponents(componentsDataModels: List<ComponentDataModel>)

    fun showComponentsError()

    fun showHeaderComponent(headerComponentDataModel: LauncherHeaderView.DataModel)

    fun showLoading(isTakeoutEnabled: Boolean, isPntEnabled: Boolean)

    fun updateHeaderComponent(headerComponentDataModel: LauncherHeaderView.DataModel)

    fun updateIsRefreshing(isRefreshing: Boolean)

    fun updateViewsVisibility(hasItems: Boolean, hasFilters: Boolean)
}
