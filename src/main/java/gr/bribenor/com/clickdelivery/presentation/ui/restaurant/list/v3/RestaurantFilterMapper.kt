/*
 * Converts between the domain Filter list and the legacy filter models. mapFiltersToLegacy and
 * updateFilters only handle the "sort", "basic_cuisine" and "custom_filter" keys and ignore the
 * rest, while toCatalogFilters maps every entry. mapFiltersToLegacy reads the selections into
 * legacy lists and a FilterState. updateFilters writes a selection of that shape back into the
 * domain filters in place. Cuisine selections travel as display names on the legacy side and as
 * raw values on the domain side.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import com.bribenor.domain.model.shopList.Filter
import gr.bribenor.com.clickdelivery.data.model.FilterSelection
import gr.bribenor.com.clickdelivery.data.model.RestaurantFilter
import gr.bribenor.com.clickdelivery.data.model.RestaurantSortingFilter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.FilterState
import timber.log.Timber

fun List<Filter>.mapFiltersToLegacy(): Triple<List<RestaurantFilter>, List<RestaurantSortingFilter>, FilterState> {
    // find takes the first match; without a "sort" entry, sorts stays empty and the state's sort
    // is null.
    val sortingFilters = this.find { it.key == "sort" }
    val sorts = mutableListOf<RestaurantSortingFilter>()
    sortingFilters?.values?.forEach { value ->
        sorts.add(
            RestaurantSortingFilter(
                key = value.value,
                name = value.name,
                isEnabled = sortingFilters.selectedValues.contains(value.value)
            )
        )
    }

    val basicCuisine = this.find { it.key == "basic_cuisine" }
    val multiSelectionFilters: MutableList<RestaurantFilter> = mutableListOf()
    // Cuisine becomes one multi-select filter whose values and selections are display names, not
    // raw values.
    basicCuisine?.let { bc ->
        multiSelectionFilters.add(
            RestaurantFilter(
                key = bc.key,
                name = bc.name,
                type = RestaurantFilter.Type.STRING,
                isMultiSelect = true,
                image = null,
                isEnabled = false,
                values = bc.values.map { it.name },
                selectedValues = bc.selectedFilterValues.map { it.name },
            )
        )
    }

    val customFilters = this.find { it.key == "custom_filter" }
    // Each custom value becomes its own boolean filter keyed by its raw value; for example, values
    // a and b with b selected give two filters, and only b is enabled.
    customFilters?.values?.forEach { value ->
        multiSelectionFilters.add(
            RestaurantFilter(
                key = value.value,
                name = value.name,
                type = RestaurantFilter.Type.BOOLEAN,
                isMultiSelect = false,
                isEnabled = customFilters.selectedValues.contains(value.value),
                image = value.image,
                values = listOf("true", "false"),
                selectedValues = emptyList()
            )
        )
    }

    // Boolean filters only, as key to isEnabled, for example {a=false, b=true}; for a repeated key
    // the last one wins.
    val selectedFilters = multiSelectionFilters
        .filter { !it.isMultiSelect }
        .associateBy({ it.key }, { it.isEnabled })

    // Only the cuisine filter is multi-select here, so this map has at most one entry: its key
    // mapped to the selected names.
    val selectedMultiFilters = multiSelectionFilters
        .filter { it.isMultiSelect }
        .map { it.key to it.selectedValues }.toMap()


    // The first enabled sort, or null if none is enabled.
    val selectedSort = sorts.find { it.isEnabled }?.key
    val filterState = FilterState().apply {
        this.selectedMultiFilters = selectedMultiFilters
        Timber.d("selectedFilters : %s", selectedFilters)
        this.selectedFilters = selectedFilters
        this.sort = selectedSort
    }

    // (filters, sortingFilters, filterState); callers destructure it or read .third.
    return Triple(
        multiSelectionFilters,
        sorts,
        filterState
    )
}

/**
 * Maps every filter, whatever its key, to its key and selected raw values.
 */
fun List<Filter>.toCatalogFilters(): List<FilterSelection> {
    return map {
        FilterSelection(
            key = it.key,
            selectedValues = it.selectedFilterValues.map { it.value })
    }
}

fun List<Filter>.updateFilters(
    filters: Map<String, Boolean>,
    multiFilters: Map<String, List<String>>,
    sort: String?
) {
    // Mutates the filters in place, so each selectedValues list must be mutable.
    val sortingFilters = this.find { it.key == "sort" }
    sortingFilters?.let { sf ->
        sf.selectedValues.clear()
        // A null sort leaves the sort selection empty.
        sort?.let {
            sf.selectedValues.add(it)
        }
    }

    val basicCuisine = this.find { it.key == "basic_cuisine" }
    basicCuisine?.let { bc ->
        bc.selectedValues.clear()
        // Converts names back to raw values; unknown names are dropped, and a missing multiFilters
        // entry leaves the selection empty.
        bc.selectedValues.addAll(
            (multiFilters[bc.key] ?: listOf())
                .mapNotNull { selected -> bc.values.find { it.name == selected }?.value })

    }

    val customFilters = this.find { it.key == "custom_filter" }
    customFilters?.let { cf ->
        cf.selectedValues.clear()
        // Only keys mapped to true are added, and they are not checked against the filter's
        // values.
        filters.forEach { (key, value) ->
            if (value) {
                cf.selectedValues.add(key)
            }
        }
    }
}
