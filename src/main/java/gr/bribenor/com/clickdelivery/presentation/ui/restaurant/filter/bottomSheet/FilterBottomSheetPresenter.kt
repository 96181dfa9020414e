/*
 * Holds the editable filters for the filter bottom sheet, turns them into a flat list of adapter
 * items and reports changes to the view. setup must run first: it stores the working list and a
 * snapshot of the starting selections. Taps, resets and filters returned from the search screen
 * each change the working list and then rebuild the items through getViewModels. onDismiss
 * compares the working list with the snapshot and hands the filters to the view only if an entry
 * differs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import com.bribenor.domain.model.shopList.Filter
import state.ComponentListState
import filters.FilterType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class FilterBottomSheetPresenter :
    BasePresenter2<FiltersView, ComponentListState>(ComponentListState()), FiltersBottomSheetPresenter {

    /**
     * Working list. It is a new list holding the same Filter objects passed to setup, so selection
     * changes made here also show on those objects.
     */
    private var filters: MutableList<Filter> = mutableListOf()
    /**
     * Snapshot used only by onDismiss, which pairs it with filters by position, so both must keep
     * the same order and size.
     */
    private var initialFilters: List<Filter> = listOf()
    /**
     * Tiles per row in the cuisine grid; stays 4 until setup replaces it.
     */
    private var maxCuisinesPerRow = 4

    override fun setup(filters: List<Filter>, maxCuisinesPerRow: Int) {
        this.filters = filters.toMutableList()
        // save the initial state of the filters as deep copy
        this.initialFilters = filters.map {
            // Each copy gets its own selectedValues list, so later add and remove calls on the
            // working filters leave the snapshot as it was.
            Filter(
                it.key,
                it.name,
                it.image,
                it.selectedValues.toMutableList(),
                it.type,
                it.values.toList(),
            )
        }
        this.maxCuisinesPerRow = maxCuisinesPerRow
        view?.updateView(getViewModels(), hasSelectedFilters())
    }

    override fun valueSelected(filterKey: String, value: String) {
        // The special "see_all" value opens the search screen for that filter instead of changing
        // a selection, and nothing is redrawn.
        val isShowMore = value == "see_all"
        if (isShowMore) {
            filters.find { filter -> filter.key == filterKey }?.let {
                view?.openSearch(it)
            }
            return
        }

        // An unknown key changes nothing, but the view is still refreshed below.
        val filter = filters.find { it.key == filterKey }

        filter?.let {
            // Radio filters keep exactly the tapped value; other types toggle it. For example,
            // with [a] selected, tapping a gives [] and tapping b gives [a, b].
            if (filter.type == FilterType.RADIO) {
                filter.selectedValues.clear()
                filter.selectedValues.add(value)
            } else {
                if (filter.selectedValues.contains(value)) {
                    filter.selectedValues.remove(value)
                } else {
                    filter.selectedValues.add(value)
                }
            }
        }

        // The tapped value is passed on so the view knows which item changed.
        view?.updateView(getViewModels(), hasSelectedFilters(), value)
    }

    // Return the view models for the filters
    private fun getViewModels(): List<FiltersAdapter.FilterItem> {
        val viewModels: MutableList<FiltersAdapter.FilterItem> = mutableListOf()

        // Each filter adds a Header and then its items; types other than RADIO and CHECKBOX add
        // only the Header.
        filters.forEach { filter ->
            viewModels.add(FiltersAdapter.FilterItem.Header(filter.name))

            when (filter.type) {
                FilterType.RADIO -> {
                    filter.values.forEach { filterValue ->
                        viewModels.add(
                            FiltersAdapter.FilterItem.Radio(
                                filter.key,
                                filterValue,
                                filter.selectedValues.contains(filterValue.value),
                            )
                        )
                    }
                }
                FilterType.CHECKBOX -> {
                    val filterValueWithLargeImage = filter.values.filter { filterValue ->
                        filterValue.largeImage != null
                    }

                    // With two or more large-image values the filter becomes one Cuisine grid
                    // item; otherwise every value becomes its own Checkbox row.
                    if (filterValueWithLargeImage.size > 1) {
                        // show at most 7 of the values that have a large image in rows
                        val list: MutableList<FiltersAdapter.FilterItem> = mutableListOf()
                        val filterValuesList =
                            filterValueWithLargeImage.take(7)
                        list.addAll(filterValuesList.map { filterValue ->
                            FiltersAdapter.FilterItem.Checkbox(
                                filter.key,
                                filterValue,
                                filter.selectedValues.contains(filterValue.value),
                            )
                        })

                        // add the see all item if their size the list with the cuisines is less than filter values
                        if (filter.values.size > list.size) {
                            // The count is the number of selections not visible among the tiles.
                            // Example: 10 values, 7 tiles shown, 4 selected of which 2 are tiles,
                            // giving a count of 2.
                            list.add(
                                FiltersAdapter.FilterItem.SeeAll(
                                    filter.key,
                                    filter.selectedValues.size - list.filterIsInstance<FiltersAdapter.FilterItem.Checkbox>().filter { value -> value.selected }.size
                                ))
                        }

                        // add empty view models to the list to fill the last row
                        val remainder = list.size % maxCuisinesPerRow
                        // Pads the last row with blank SeeAll items (empty key, count 0). Example:
                        // 7 tiles and no SeeAll with 4 per row leaves a remainder of 3, so 1 blank
                        // is added.
                        if (remainder > 0) {
                            for (i in 0 until maxCuisinesPerRow - remainder) {
                                list.add(FiltersAdapter.FilterItem.SeeAll("", 0))
                            }
                        }

                        viewModels.add(FiltersAdapter.FilterItem.Cuisine(filter.key, list))
                    } else {
                        filter.values.forEach { filterValue ->
                            viewModels.add(
                                FiltersAdapter.FilterItem.Checkbox(
                                    filter.key,
                                    filterValue,
                                    filter.selectedValues.contains(filterValue.value),
                                )
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }

        return viewModels
    }

    override fun resetClicked() {
        // Resets every filter in place; the snapshot is untouched, so onDismiss still sees the
        // change.
        filters.forEach { it.reset() }
        view?.updateView(getViewModels(), hasSelectedFilters())
    }

    override fun onDismiss() {
        // Iterates a copy and stops at the first mismatch, so applyFilters runs at most once and
        // is never called when nothing differs.
        filters.toList().forEachIndexed { index, filter ->
            val init = initialFilters[index]
            if (filter != init) {
                view?.applyFilters(filters)
                return
            }
        }
    }

    private fun hasSelectedFilters(): Boolean {
        // Drives the showResetButton flag passed to the view.
        return filters.any { it.selectedFilterValues.isNotEmpty() }
    }

    override fun applyFilterFromSearch(filter: Filter) {
        // No redraw is needed, because the sheet is dismissed and onDismiss reports the replaced
        // filter.
        updateFilter(filter)
        view?.dismissBottomSheet()
    }

    override fun updateFilterFromSearch(filter: Filter) {
        updateFilter(filter)
        view?.updateView(getViewModels(), hasSelectedFilters())
    }

    private fun updateFilter(filter: Filter) {
        val index =
            filters.indexOfFirst { it.key == filter.key } // find the index of the filter to update
        // The key must already be in the list. Replacing in place keeps the order that onDismiss
        // relies on to pair entries with the snapshot.
        filters[index] = filter
    }
}
