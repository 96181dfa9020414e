/*
 * Contract between the filter search screen and its presenter: setup receives the filter first,
 * and value taps carry the current search text, which may be null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search

import com.bribenor.domain.model.shopList.Filter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

interface FilterSearchPresenter : BasePresenter {

    fun setup(filter: Filter)

    fun valueSelected(key: String, value: String, term: String? = null)

    fun applyClicked()

    fun onSearchWithTerm(text: String?)

    fun resetClicked()

    fun saveFilters()
}
