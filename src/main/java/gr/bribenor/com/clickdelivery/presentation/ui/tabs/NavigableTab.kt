package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import com.bribenor.domain.model.component.command.DynamicListParameters

/**
 * Written from TabsNavigationFragment (missing from the tree): a tab page the navigation host
 * finds by its tag, reselects and hands new list parameters to.
 */
interface NavigableTab {
    fun getNavigationTag(): String?

    fun onReselect()

    fun onRefreshParams(parameters: DynamicListParameters?)
}
