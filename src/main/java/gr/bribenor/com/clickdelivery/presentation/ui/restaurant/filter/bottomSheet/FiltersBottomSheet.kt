/*
 * A half-screen bottom sheet that lists shop filters and is driven by a presenter. newInstance
 * puts the filter list and the food-vertical flag into the arguments. onCreate reads the flag
 * before the lazy adapter is built, and onViewCreated hands the filters and a per-row cuisine
 * count to the presenter. The adapter reports selections to the presenter, which pushes lists back
 * through updateView and final results through applyFilters to the registered Callbacks. A search
 * screen opened for one filter returns its result to the presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import app.activityresult.ActivityResultCallback
import app.binding.FiltersBinding
import com.bribenor.domain.model.shopList.Filter
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2.BottomSheetListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivity
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import interactor.Interactor

class FiltersBottomSheet :
    Hilt_FiltersBottomSheet<FiltersBinding, FiltersView, Interactor, FilterBottomSheetPresenter>(),
    FiltersView,
    BottomSheetListener {

    companion object {
        /**
         * Request code used to match the search screen's result.
         */
        private const val FILTER_SEARCH = 912
        private const val ARG_FILTERS = "arg_filters"
        /**
         * Key under which the search result Intent carries the filter.
         */
        private const val ARG_FILTER = "arg_filter"

        private const val ARG_IS_IN_FOOD_VERTICAL = "arg_is_in_food_vertical"
        fun newInstance(filters: ArrayList<Filter>, isInFoodVertical: Boolean): FiltersBottomSheet =
            FiltersBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_FILTERS, filters)
                    putBoolean(ARG_IS_IN_FOOD_VERTICAL, isInFoodVertical)
                }
            }
    }

    interface Callbacks {
        fun onFiltersSelected(filters: List<Filter>)
    }

    /**
     * Set by the host; while it is null, applyFilters delivers nothing.
     */
    private var callbacks: Callbacks? = null

    override val shouldShowShadow: Boolean = false

    override val isHalfScreen: Boolean = true

    override val paddingTop: Int = AppUtils.convertDpToPixel(30)

    /**
     * Must be read from the arguments before filtersAdapter is first used, because the lazy
     * adapter captures the value only once.
     */
    private var isInFoodVertical = true

    /**
     * The selection lambda forwards the filter key and value to the presenter and does nothing if
     * the presenter is null.
     */
    private val filtersAdapter: FiltersAdapter by lazy {
        FiltersAdapter(isInFoodVertical) { filterKey, value ->
            presenter?.valueSelected(filterKey, value)
        }
    }

    /**
     * These three overrides call the BottomSheetListener default bodies explicitly through
     * super<BottomSheetListener>.
     */
    override fun onBottomSheetDismiss(state: BottomSheetDismissState) {
        super<BottomSheetListener>.onBottomSheetDismiss(state)
    }

    override fun updateScrollBehavior(scrollEnabled: Boolean) {
        super<BottomSheetListener>.updateScrollBehavior(scrollEnabled)
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        super<BottomSheetListener>.onFullScreenModeChange(isFullScreen)
    }

    override fun inflate(inflater: LayoutInflater) = FiltersBinding.inflate(inflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or a missing key both fall back to true.
        isInFoodVertical = arguments?.getBoolean(ARG_IS_IN_FOOD_VERTICAL, true) ?: true
        setBottomSheetListener(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().post(PageTypeHolder("shop_filters"))
        setToolbarTitle(getString(StringResourceIds.restaurant_filters_drawer_title))
        // If there are no filters or no presenter, the sheet dismisses itself and allows state
        // loss; setup runs only when both exist.
        arguments?.getParcelableArrayList<Filter>(ARG_FILTERS).let { filters ->
            if (filters != null) {
                val presenter = this.presenter
                if (presenter != null) {
                    // Renames the cuisine filter before the presenter receives the list.
                    fixCuisinesWording(filters)
                    presenter.setup(filters, getNumberOfCuisinesPerRow())
                } else {
                    dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        }
        // Apply only dismisses the sheet here; it calls no presenter method.
        binding?.applyButton?.setOnClickListener {
            onSafeDismiss()
        }
        binding?.resetButton?.setOnClickListener { presenter?.resetClicked() }

        setupRecyclerView()
    }

    /**
     * Changes the name of the first filter keyed "basic_cuisine" in place, and does nothing if no
     * filter has that key.
     */
    private fun fixCuisinesWording(filters: List<Filter>) {
        filters.firstOrNull { filter ->
            filter.key == "basic_cuisine"
        }?.name =
            if (isInFoodVertical) getString(StringResourceIds.filters_cuisine_food) else getString(StringResourceIds.filters_cuisine)
    }

    /**
     * Integer division of usable width by cuisine_width; for example, a 1080 px screen minus 48 px
     * spacing, divided by 240, gives 1032 / 240 = 4. With no activity the metrics width stays 0.
     */
    private fun getNumberOfCuisinesPerRow(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val displayWidth = displayMetrics.widthPixels - (context?.resources?.getDimensionPixelSize(
            ClickDeliveryDimens.generic_big_horizontal_spacing) ?: 0)
        val cuisineWidth = context?.resources?.getDimensionPixelSize(ClickDeliveryDimens.cuisine_width) ?: 0
        val numberOfCuisinesPerRow = displayWidth / cuisineWidth
        return numberOfCuisinesPerRow
    }

    override fun onDestroyView() {
        // The presenter is told before the base class tears down the view.
        presenter?.onDismiss()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so results are not delivered to a detached host.
        callbacks = null
    }

    override fun updateView(
        filters: List<FiltersAdapter.FilterItem>,
        showReset: Boolean,
        selectedKey: String?
    ) {
        filtersAdapter.setFilters(filters, selectedKey)
        binding?.resetButton?.visibility = if (showReset) View.VISIBLE else View.GONE
    }

    override fun applyFilters(filters: List<Filter>) {
        callbacks?.onFiltersSelected(filters)
    }

    override fun setBottomViewEndY(endY: Int) {
        // Puts the bottom edge of bottomView at endY; for example, endY 1500 and height 120 give y
        // 1380.
        binding?.bottomView?.y = (endY - (binding?.bottomView?.height ?: 0)).toFloat()
        binding?.bottomView?.elevation = 5f
    }

    override fun dismissBottomSheet() {
        onSafeDismiss()
    }

    /**
     * Runs only when the host is a BaseActivity; inside run, this refers to the activity, so the
     * presenter is reached through this@FiltersBottomSheet.
     */
    override fun openSearch(filter: Filter) {
        (activity as? BaseActivity<*>)?.run {
            activityResultDelegate.startActivityForResult(
                FilterSearchActivity.newIntent(
                    this,
                    filter,
                    isInFoodVertical
                ), object : ActivityResultCallback {
                    override fun getRequestCode() = FILTER_SEARCH
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // RESULT_OK applies the returned filter and RESULT_SAVE_FILTERS only updates it. Other
                        // codes, or a result without the filter extra, are ignored.
                        when (resultCode) {
                            Activity.RESULT_OK -> data?.getParcelableExtra<Filter>(ARG_FILTER)?.let {
                                this@FiltersBottomSheet.presenter?.applyFilterFromSearch(it)
                            }

                            FilterSearchActivity.RESULT_SAVE_FILTERS -> data?.getParcelableExtra<Filter>(ARG_FILTER)?.let {
                                this@FiltersBottomSheet.presenter?.updateFilterFromSearch(
                                    it
                                )
                            }
                        }
                    }
                })
        }
    }

    /**
     * Kept in a plain field and not in the arguments, so the host must set it again after the
     * sheet is recreated.
     */
    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filtersAdapter
        }
    }

    override fun contentLoaded() {
        super.contentLoaded()
    }
}
