/*
 * Turns a shop-list Filter into rows for a search screen and keeps the filter's selected values in
 * step with the user's taps. setup stores the Filter, which every later call reads, and each
 * action ends by sending the view a freshly built list plus whether anything is selected. The list
 * can be narrowed by a search term, and a remote config flag picks either plain checkbox rows or
 * one cuisine grid item. saveFilters and applyClicked only pass the current Filter on to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search

import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.model.shopList.FilterValue
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersAdapter.FilterItem
import gr.bribenor.com.clickdelivery.utils.AppUtils
import java.util.Locale
import state.ComponentListState
import text.removeDiacriticalMarks

class RestaurantFilterSearchPresenter(private val remoteConfigManager: RemoteConfigFlags) : BasePresenter2<FilterSearchView, ComponentListState>(ComponentListState()), FilterSearchPresenter {
    /**
     * Stays null until setup runs, so earlier calls either do nothing or render an empty list.
     */
    private var filter: Filter? = null
    /**
     * Column count of the cuisine grid, used to pad the last row.
     */
    private val maxCuisinesPerRow = 4

    override fun saveFilters() {
        filter?.let {
            view?.saveFilterToBottomSheet(it)
        }
    }

    override fun applyClicked() {
        filter?.let {
            view?.applyFilter(it)
        }
    }

    override fun resetClicked() {
        filter?.reset()
        view?.updateView(getViewModels(), hasSelectedFilters())
    }

    override fun setup(filter: Filter) {
        this.filter = filter

        view?.updateView(getViewModels(), hasSelectedFilters())
    }

    /**
     * The current search term is passed back so the rebuilt list stays filtered, and the toggled
     * value lets the view find the row that changed.
     */
    override fun valueSelected(filterKey: String, value: String, searchedValue: String?) {
        filter?.selectedValues?.let {
            if (it.contains(value)) {
                it.remove(value)
            } else {
                it.add(value)
            }
        }

        view?.updateView(getViewModels(searchedValue), hasSelectedFilters(), value)
    }

    override fun onSearchWithTerm(query: String?) {
        view?.updateView(getViewModels(query), hasSelectedFilters())
    }

    /**
     * False when no filter has been set yet.
     */
    private fun hasSelectedFilters(): Boolean {
        return filter?.selectedFilterValues?.isNotEmpty() == true
    }

    /**
     * Both the query and each value name go through removeDiacriticalMarks, default-locale
     * lowercasing and AppUtils.transliterate, and a value is kept when its normalised name
     * contains the normalised query as a substring.
     */
    private fun getViewModels(searchedValue: String? = null) = arrayListOf<FilterItem>().apply {
        val searchTerms = when {
            // A null or empty query keeps every value.
            !searchedValue.isNullOrEmpty() -> {
                val terms = AppUtils.transliterate(searchedValue.removeDiacriticalMarks().lowercase(Locale.getDefault()))

                filter?.values?.filter { AppUtils.transliterate(it.name.removeDiacriticalMarks().lowercase(Locale.getDefault())).contains(terms) }
            }
            else -> filter?.values
        }

        // Only CONTROL gives flat checkbox rows; any other flag value gives a single cuisine grid
        // item.
        if (remoteConfigManager.getShopListFilterDrawerLayout() == RemoteConfigFlags.ShopListFilterDrawerLayout.CONTROL) {
            addAll(createCheckboxFilters(searchTerms))
            return@apply
        }
        add(createCuisineFilters(searchTerms))
    }

    /**
     * Values without a largeImage are left out of the grid.
     */
    private fun createCuisineFilters(filterValues: List<FilterValue>?): FilterItem.Cuisine {
        val cuisineFilters = filterValues?.filter { it.largeImage != null }?.map {
            FilterItem.Checkbox(filter?.key ?: "", it, filter?.selectedValues?.contains(it.value) == true)
        }.orEmpty().toMutableList<FilterItem>()

        val remainder = cuisineFilters.size % maxCuisinesPerRow

        // Pad the last row with empty cells so it is as wide as the others
        if (remainder > 0) {
            // With 6 cuisines, remainder is 2 and empty is 2, so 8 cells make two full rows; with
            // 8 cuisines, remainder is 0 and nothing is added.
            val empty = maxCuisinesPerRow - remainder
            repeat(empty) { cuisineFilters.add(FilterItem.SeeAll("", 0)) }
        }
        return FilterItem.Cuisine(filter?.key ?: "", cuisineFilters)
    }

    /**
     * Keeps every value whether or not it has an image, and each row is checked when its value is
     * in selectedValues.
     */
    private fun createCheckboxFilters(filterValues: List<FilterValue>?): List<FilterItem.Checkbox> {
        return filterValues?.map {
            FilterItem.Checkbox(filter?.key ?: "", it, filter?.selectedValues?.contains(it.value) == true)
        }.orEmpty()
    }
}
