/*
 * Shows a shop list with a search toolbar, pull-to-refresh and an image-preloading recycler view.
 * After the base onViewCreated, it wires the refresh listener and hands the injected
 * ImagePreloader to the list. A pull gesture goes through RefreshListener, which starts the
 * spinner and asks the presenter to reload. isRefreshing mirrors the spinner, so error handling
 * can stop it. Toolbar taps lead to back navigation, the address callback (only when a subtitle
 * exists) or the presenter's search command.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribenor.domain.model.component.command.DynamicListParameters
import app.binding.ShopListBinding
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.SearchToolbar
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import javax.inject.Inject
import shop.layout.LayoutType
import preloader.ImagePreloader

class ShopListFragment : Hilt_ShopListFragment<ShopListBinding, ShopListPresenter, EmptyHeaderInteractor>(),
    SearchToolbar.Listener  {

    companion object {
        private const val ARG_PARAMETERS = "arg_parameters"

        /**
         * Stores the parameters as a Parcelable in the arguments bundle under ARG_PARAMETERS.
         */
        fun newInstance(parameters: DynamicListParameters): ShopListFragment {
            val fragment = ShopListFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAMETERS, parameters)
            fragment.arguments = args

            return fragment
        }
    }

    /*
        region Hilt_ShopListFragment<ShopListBinding, ShopListPresenter, NavBackStackEntry>
     */

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ShopListBinding {
        return ShopListBinding.inflate(inflater, container, false)
    }

    /*
        endregion
     */

    /*
        region Base fragment
     */

    override val screenType: String get() = "shop_list"

    override val recyclerView: PreloadRecyclerView? get() = binding?.recyclerViewShops

    /**
     * The null branch matches both a missing toggleable and a null layoutType, and then there is
     * no shimmer. CARD gets the card layout, and every other type gets the legacy layout.
     */
    override val shimmerLayout: Int? get() {
        return when (componentsDelegate.toggleable?.layoutType) {
            null -> null
            LayoutType.CARD ->  LayoutIds.shimmer_shop_list_cards_with_header
            else ->  LayoutIds.shimmer_shop_list_legacy_with_header
        }
    }

    /**
     * Always 16 dp in pixels, whatever the subtitle.
     */
    override fun getDefaultShimmerTopPadding(hasSubtitle: Boolean): Int {
        return AppUtils.convertDpToPixel(16)
    }

    /**
     * This lateinit field is filled by Hilt field injection and read in setupRecyclerView during
     * onViewCreated; reading it before injection would throw.
     */
    @Inject
    lateinit var imagePreloader: ImagePreloader

    override val viewState: StateView? get() = binding?.viewState

    override val shimmerView: ShimmerView? get() = binding?.shimmerView

    override val filterView: DefaultFiltersView? get() = binding?.filtersView

    override fun setupToolbar(hasSubtitle: Boolean) {
        binding?.toolbar?.let { toolbar ->
            toolbar.setSearchToolbarListener(this)
        }
    }

    /**
     * With no subtitle, the title arrow is hidden instead of setting one. Elevation and the title
     * header are always turned off.
     */
    override fun updateToolbar(title: String, subtitle: String?){
        binding?.toolbar?.let { toolbar ->
            toolbar.setToolBarTitle(title)
            if (subtitle != null) {
                toolbar.setToolbarSubtitle(subtitle = subtitle)
            } else {
                toolbar.hideTitleArrow()
            }
            toolbar.enableElevation(false)
            toolbar.updateTitleHeaderVisibility(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSwipeToRefresh()
        setupRecyclerView()
    }

    /**
     * The spinner is stopped before the base error handling runs, so a failed refresh does not
     * leave it spinning.
     */
    override fun showComponentsError() {
        isRefreshing = false
        super.showComponentsError()
    }

    private fun setupRecyclerView() {
        recyclerView?.setImagePreloader(imagePreloader)
    }

    /*
        endregion
     */

    /*
        region Swipe to refresh
     */

    private fun setupSwipeToRefresh() {
        binding?.swipeToRefreshLayout?.let { swipeToRefreshLayout ->
            val refreshListener = RefreshListener(
                refreshLayout = swipeToRefreshLayout,
                fragment = this
            )
            swipeToRefreshLayout.setRefreshListener(refreshListener)
        }
    }

    /**
     * Reads false and drops writes when the binding or the refresh layout is absent.
     */
    override var isRefreshing: Boolean
        get() {
            return binding?.swipeToRefreshLayout?.isRefreshing == true
        }
        set(isRefreshing) {
            binding?.swipeToRefreshLayout?.isRefreshing = isRefreshing
        }

    /**
     * Holds the fragment directly to reach its presenter. If the presenter is null, a pull only
     * shows the spinner.
     */
    private class RefreshListener(
        private val refreshLayout: RefreshLayout,
        private val fragment: ShopListFragment
    ) : RefreshLayout.RefreshCallback {

        /*
            region Implement RefreshCallback
         */

        override fun onRefresh() {
            refreshLayout.setRefreshing(true)
            fragment.presenter?.onSwipeToRefresh()
        }

        /*
            endregion
         */
    }

    /*
        endregion
     */

    /*
        region SearchToolbarListener
     */

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onToolbarTitlePressed() {
        // A tap on the title opens the address flow only when the toolbar shows a subtitle.
        if (binding?.toolbar?.hasSubtitle() == true) {
            callbacks?.onAddressClicked()
        }
    }

    override fun onToolbarSearchPressed() {
        presenter?.executeSearchCommand()
    }

    /**
     * Both sticky-toolbar handlers only delegate to the base implementation.
     */
    override fun onStickyToolbarBackPressed() {
        super.onStickyToolbarBackPressed()
    }

    override fun onStickyToolbarSearchPressed() {
        super.onStickyToolbarSearchPressed()
    }

    /*
        endregion
     */
}
