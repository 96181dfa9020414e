/*
 * Screen for searching and choosing the values of one filter, which arrives through the extras
 * built by newIntent. onCreate reads the filter and the food-vertical flag, passes the filter to
 * the presenter, then sets up the search view, the buttons and the list. Typing, taps and button
 * presses go to the presenter. The presenter answers through updateView to refill the adapter, or
 * through saveFilterToBottomSheet or applyFilter, which return the filter under a separate result
 * code and finish.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribenor.domain.model.shopList.Filter
import interactor.Interactor
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityFilterSearchBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersAdapter
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import transition.TransitionType

@AndroidEntryPoint
class FilterSearchActivity :
    Hilt_FilterSearchActivity<ActivityFilterSearchBinding, FilterSearchView, Interactor, RestaurantFilterSearchPresenter>(),
    FilterSearchView,
    CustomSearchView.SearchListener {

    /**
     * Read from the extras in onCreate before the presenter is set up, so it is already set when
     * anything first touches the lazy adapter.
     */
    private var isInFoodVertical: Boolean = true

    /**
     * Built on first use with the flag's value at that moment. Each tap is forwarded with the
     * current search text.
     */
    private val filtersAdapter: FiltersAdapter by lazy {
        FiltersAdapter(isInFoodVertical) { key, value ->
            presenter?.valueSelected(key, value, binding?.searchView?.getText())
        }
    }

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    override fun inflate(inflater: LayoutInflater): ActivityFilterSearchBinding {
        return ActivityFilterSearchBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = intent?.extras
        // Must be read before setup on the next line, since setup can lead to updateView and so
        // create the adapter.
        isInFoodVertical = args?.getBoolean(ARG_IS_IN_FOOD_VERTICAL, true) ?: true
        args?.getParcelable<Filter>(ARG_FILTER)?.let {
            // A missing filter extra or a null presenter leads to onBackPressed, which also asks
            // the presenter to save.
            presenter?.setup(it) ?: onBackPressed()
        } ?: onBackPressed()

        binding?.searchView?.apply {
            if (isInFoodVertical) {
                setHint(StringResourceIds.filters_food_search_placeholder)
            } else {
                setHint(StringResourceIds.filters_search_placeholder)
            }
            // Registers this activity as the search listener for the callbacks below.
            init(3, 50, true, this@FilterSearchActivity)
        }

        binding?.searchView?.apply {
            setBackButtonContentDescription(
                getString(StringResourceIds.search_accessibility_back_autocomplete)
            )
            setCloseButtonContentDescription(
                getString(StringResourceIds.search_accessibility_clear_autocomplete)
            )
        }
        binding?.applyButton?.setOnClickListener { presenter?.applyClicked() }
        // Clears the search text and focus before the presenter resets the selections.
        binding?.resetButton?.setOnClickListener {
            binding?.searchView?.apply {
                clearSearch(); clearSearchFocus()
            }
            presenter?.resetClicked()
        }

        setupRecyclerView()
    }

    /**
     * Search-bar back arrow: hides the keyboard and asks the presenter to save, without the
     * default back handling.
     */
    override fun onSearchBackPressed() {
        binding?.searchView?.apply {
            clearSearchFocus()
            AppUtils.closeKeyboard(this)
        }
        presenter?.saveFilters()
    }

    override fun onSearchDone(query: String) {
        // Submitting runs the same search as typing, then drops focus and the keyboard.
        presenter?.onSearchWithTerm(query)
        binding?.searchView?.apply {
            clearSearchFocus()
            AppUtils.closeKeyboard(this)
        }
    }

    override fun onBackPressed() {
        // The presenter is asked to save before the default back handling closes the screen.
        presenter?.saveFilters()
        super.onBackPressed()
    }

    override fun onClosePressed() {
        binding?.searchView?.apply {
            clearSearchFocus()
        }
    }

    fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filtersAdapter
        }
    }

    override fun onAfterTextChanged(text: String) {
        // Every text change triggers a search, so the list follows the typing.
        presenter?.onSearchWithTerm(text)
    }

    override fun updateView(
        filters: List<FiltersAdapter.FilterItem>,
        showResetButton: Boolean,
        selectedValue: String?,
    ) {
        // selectedValue is passed straight to the adapter and may be null.
        filtersAdapter.setFilters(filters, selectedValue)
        binding?.resetButton?.visibility =
            if (showResetButton) View.VISIBLE else View.GONE
    }

    override fun saveFilterToBottomSheet(filter: Filter) {
        val data = Intent().apply {
            putExtra(ARG_FILTER, filter)
        }
        // RESULT_SAVE_FILTERS, unlike RESULT_OK in applyFilter, lets the caller tell a save from
        // an apply; both return the filter under ARG_FILTER.
        setResult(RESULT_SAVE_FILTERS, data)
        finish()
    }

    override fun applyFilter(filter: Filter) {
        val data = Intent().apply {
            putExtra(ARG_FILTER, filter)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {

        /**
         * The same key carries the filter into this screen and back out in both results.
         */
        private const val ARG_FILTER = "arg_filter"
        private const val ARG_IS_IN_FOOD_VERTICAL = "arg_is_in_food_vertical"

        /**
         * Custom result code, distinct from the RESULT_OK used by applyFilter.
         */
        const val RESULT_SAVE_FILTERS = 13

        fun newIntent(packageContext: Context, filter: Filter, isInFoodVertical: Boolean): Intent {
            return Intent(packageContext, FilterSearchActivity::class.java).apply {
                putExtra(ARG_FILTER, filter)
                putExtra(ARG_IS_IN_FOOD_VERTICAL, isInFoodVertical)
            }
        }
    }
}
