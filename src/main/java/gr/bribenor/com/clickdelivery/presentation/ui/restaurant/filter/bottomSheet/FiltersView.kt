package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import com.bribenor.domain.model.shopList.Filter
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Missing from the tree; written from its caller (FilterBottomSheetPresenter) and its
 * implementation (FiltersBottomSheet). The view side of the sort and filter sheet.
 */
interface FiltersView : MvpView {
    fun updateView(filters: List<FiltersAdapter.FilterItem>, showReset: Boolean, selectedKey: String? = null)

    fun applyFilters(filters: List<Filter>)

    fun dismissBottomSheet()

    fun openSearch(filter: Filter)

    /** Called by FiltersBottomSheet's override (super.contentLoaded()); a no-op by default. */
    fun contentLoaded() {}
}
