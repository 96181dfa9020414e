package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import com.bribenor.domain.model.shopList.Filter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Missing from the tree; written from its implementation (FilterBottomSheetPresenter) and its
 * caller (FiltersBottomSheet). The presenter side of the sort and filter sheet.
 */
interface FiltersBottomSheetPresenter : BasePresenter {
    fun setup(filters: List<Filter>, maxCuisinesPerRow: Int)

    fun valueSelected(filterKey: String, value: String)

    fun resetClicked()

    fun onDismiss()

    fun applyFilterFromSearch(filter: Filter)

    fun updateFilterFromSearch(filter: Filter)
}
