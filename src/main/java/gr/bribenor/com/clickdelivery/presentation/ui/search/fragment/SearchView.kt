package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate

/**
 * The search screen as SearchPresenter2 drives it (missing from the tree; written from the
 * presenter's calls and SearchV3Fragment's overrides). Like ListHeaderView it is a components and
 * filters host; the parameter names are the ones the presenter passes by name.
 */
interface SearchView : MvpView, ComponentsDelegate.ComponentsCallbacks, FiltersDelegate.ViewCallbacks {

    fun hideSearchLoading()

    fun manuallySaveToRecentSearches(term: String, source: String?)

    fun showAutoCompleteLoading()

    fun showComponents(components: List<ComponentDataModel>, selectedTab: SearchTab?)

    fun showSearchLoading(categoryFilters: Boolean, selectedFilters: Boolean, suggestions: Boolean)

    fun updateSearchTerm(searchTerm: String)

    fun updateSelectedTab(tab: SearchTab?)
}
