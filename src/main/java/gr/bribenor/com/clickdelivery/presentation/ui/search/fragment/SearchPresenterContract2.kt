/*
 * Declares the search presenter's operations for the search screen, joining the components
 * delegate's presenter side and the filters delegate's presenter callbacks. loadContent and
 * overrideCommands override inherited declarations, so their signatures must keep matching the
 * parent interfaces.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment

import app.navigation.Action2
import app.navigation.Command
import com.bribenor.domain.model.address.DomainArea
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder

/**
 * The search presenter's contract (written from its implementer SearchPresenter2 and its user
 * SearchV3Fragment, which searches with three arguments and hands it to its components and
 * filters delegates).
 */
interface SearchPresenterContract2 : ComponentsDelegate.ComponentsPresenter, FiltersDelegate.PresenterCallbacks {
    fun deleteRecentItem(selected: SearchSuggestionViewHolder.SearchSuggestionItem, adapterPosition: Int)

    fun init(selectedTab: String?, area: DomainArea?, restoreSession: Boolean)

    override fun loadContent(showLoading: Boolean, isCategoryFilterQuery: Boolean, shouldAllowFiltersShimmer: Boolean)

    fun onRecentTermClickedEvent(
        clickedTerm: SearchSuggestionViewHolder.SearchSuggestionItem,
        clickedTermCurrentInputText: String,
        itemPositionInList: Int,
    )

    fun onSearchDone(term: String)

    fun onSearchTerm(term: String)

    /**
     * Only term is required. The three trailing parameters default to null, null and false, so
     * Kotlin callers may omit them.
     */
    fun onSearchWithTerm(
        term: String,
        verticalType: String? = null,
        commonEventDataJson: String? = null,
        manualPlacingOfCustomSearchCommands: Boolean = false,
    )

    fun onTabClicked(clickedTabInfo: SearchTab)

    fun saveRecentTerm(action: Action2.SaveRecentTerm)

    /**
     * Returns a list of commands built from the given one. As an override, it must keep the
     * parent's signature.
     */
    override fun overrideCommands(commands: List<Command>): List<Command>
}
