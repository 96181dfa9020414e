package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import com.bribenor.domain.model.component.command.DynamicListParameters
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate

/**
 * Written from ShopListTabPresenter and TabFragment (missing from the tree): what a shop list tab
 * asks of its presenter, besides loading content (FiltersDelegate) and rewriting commands
 * (ComponentsDelegate).
 */
interface ShopListTabContract : FiltersDelegate.PresenterCallbacks, ComponentsDelegate.ComponentsPresenter {
    fun onRefreshUnreadMessages(numberOfMessages: Int)

    fun onRetryContentRefetch()

    fun onSearchClicked()

    fun onSwipeToRefresh()

    fun setup(parameters: DynamicListParameters, isNightModeEnabled: Boolean, shouldReloadUsingCache: Boolean)

    fun setupHeaderNavigationComponents()
}
