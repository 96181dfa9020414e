package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search

import com.bribenor.domain.model.shopList.Filter
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersAdapter

/**
 * Missing from the tree; written from its caller (RestaurantFilterSearchPresenter) and its
 * implementation (FilterSearchActivity). The view side of the filter-value search screen.
 */
interface FilterSearchView : MvpView {
    fun updateView(filters: List<FiltersAdapter.FilterItem>, showResetButton: Boolean, selectedValue: String? = null)

    fun saveFilterToBottomSheet(filter: Filter)

    fun applyFilter(filter: Filter)
}
