/*
 * Abstract base fragment that shows a list of components from the DynamicListParameters passed in
 * its arguments, switching between a shimmer placeholder, the RecyclerView and a StateView for
 * errors and empty results. The parameters are read in onCreate. After the view is created, and
 * again on refreshContentAndResources, init configures the toolbar, the components and filters
 * delegates, the presenter and the list background. The presenter then drives the screen through
 * the ListHeaderView callbacks: showLoading, updateComponents, updateViewsVisibility, onEmptyState
 * and showComponentsError. Subclasses supply the concrete views, the shimmer layout and the
 * toolbar handling.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import api.request.ApiShopListRequest
import com.bribenor.domain.model.component.command.DynamicListParameters
import injection.InjectableContext
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import javax.inject.Inject
import shop.layout.LayoutType
import app.navigation.Action2
import app.navigation.Command
import app.navigation.NavigationType
import app.navigation.SkeletonType
import app.theme3.ThemeHelper

abstract class ComponentsFragment<T : androidx.viewbinding.ViewBinding, P : BaseShopListPresenter, I : ShopListInteractor> :
    BaseMvpFragment<T, ListHeaderView, I, P>(),
    ListHeaderView, InjectableContext {

    companion object {
        private const val ARG_PARAMETERS = "arg_parameters"
    }

    /**
     * Implemented by the hosting activity; onAttach picks it up by a cast, so a host that does not
     * implement it gets no address-click events.
     */
    interface Callbacks {
        fun onAddressClicked()
    }

    /**
     * Null before attach, after onDetach, or when the host is not a Callbacks; every use is a
     * null-safe call, so clicks then do nothing.
     */
    protected var callbacks: Callbacks? = null

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    @Inject
    lateinit var filtersDelegate: FiltersDelegate

    /**
     * Read once in onCreate. When null, screenType falls back to "other", several flags read as
     * false, and setupPresenter closes the screen with a back press.
     */
    private var parameters: DynamicListParameters? = null

    /**
     * Cleared at the end of the first onResume, so shouldRefreshOnAppear reloads only when the
     * screen reappears, not on its first display.
     */
    protected var isFirstLoad = true

    abstract val recyclerView: RecyclerView?
    abstract val filterView: DefaultFiltersView?
    open val navigationButtonView: ImageView?
        get() = null
    abstract val shimmerView: ShimmerView?
    abstract val viewState: StateView?
    abstract val shimmerLayout: Int?
    abstract var isRefreshing: Boolean
    abstract fun setupToolbar(hasSubtitle: Boolean)
    abstract override fun updateToolbar(title: String, subtitle: String?)

    open fun setupViewState() = Unit
    abstract fun getDefaultShimmerTopPadding(hasSubtitle: Boolean): Int
    open fun setupBackButton() = Unit

    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    override val filtersDelegateViewCallbacks: FiltersDelegate
        get() = filtersDelegate

    override val screenType: String
        get() = parameters?.pageType ?: "other"

    protected val isCoverAssetType: Boolean
        get() = parameters?.navigationType == NavigationType.COVER_ASSET.value

    /**
     * A null toggleable or layout type compares unequal to LEGACY, so this yields false rather
     * than null in those cases.
     */
    override val isLegacyLayout: Boolean? get() {
        return componentsDelegate.toggleable?.layoutType == LayoutType.LEGACY
    }

    protected val skeletonType: SkeletonType?
        get() = parameters?.skeletonType

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    /**
     * isViewFullScreen is decided here, before the view exists, from whether the navigation type
     * is the cover-asset value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parameters = arguments?.getParcelable(ARG_PARAMETERS)
        isViewFullScreen = isCoverAssetType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Hands the injected delegate to the base class only after the base has built the view.
        super.setComponentsDelegateInternal(componentsDelegate)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // A reload is requested only on a later resume and only when the parameters explicitly ask
        // for it; null parameters never reload.
        if (!isFirstLoad && parameters?.shouldRefreshOnAppear == true) {
            presenter?.loadContent(true, true, false)
        }
        isFirstLoad = false
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        // Shows the shimmer with no subtitle, toolbar or image offsets, then rebuilds everything
        // through init.
        showLoadingState(false, false, false)
        init()
    }

    /**
     * Presenter setup runs after both delegates have been given the presenter and the
     * RecyclerView; the background is applied last.
     */
    private fun init() {
        setupToolbar(parameters?.navigationSubtitle?.isActionable == true)
        setupBackButton()
        setupViewState()
        setupComponentsDelegate()
        setupFiltersDelegate()
        setupPresenter()
        setupBackground()
    }

    private fun isShimmerVisible() = shimmerView?.isVisible == true

    private fun setupBackground() {
        // The offers list gets the secondary background colour. The products list gets the main
        // colour plus a bottom padding. Any other list type leaves the RecyclerView untouched.
        // With no context, the background is set to null.
        if (parameters?.view == ApiShopListRequest.ShopListType.SHOP_LIST_CB_OFFERS.value) {
            recyclerView?.background =
                context?.run {
                    ColorDrawable(
                        with(ThemeHelper) {
                            getThemeColor(AttrIds.colorSecondaryBackground)
                        }
                    )
                }
        } else if (parameters?.view == ApiShopListRequest.ShopListType.SHOP_LIST_CB_PRODUCTS.value) {
            recyclerView?.background =
                context?.run {
                    ColorDrawable(with(ThemeHelper) { getThemeColor(AttrIds.colorMainBackground) })
                }
            recyclerView?.run {
                val bottomPadding =
                    this@ComponentsFragment.resources.getDimensionPixelSize(ClickDeliveryDimens.shop_list_padding_bottom)
                setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
            }
        }
    }

    private fun setupComponentsDelegate() {
        // grid is true only when the parameters exist and report a grid layout; the vertical value
        // keys the delegate's toggle.
        componentsDelegate.setup(
            viewCallbacks = this,
            presenterCallbacks = presenter,
            recyclerView = recyclerView,
            toggleKey = parameters?.vertical,
            tooltipContainerId = ViewIds.shop_list_tooltip_container,
            adapterType = ComponentsAdapter::class.java,
            grid = parameters?.isGridLayout() == true
        )
    }

    private fun setupFiltersDelegate() {
        // The third argument is true only for the offers list type. The filter view is then given
        // the delegate's state so it reflects any current selection.
        filtersDelegate.setup(
            this,
            presenter,
            parameters?.view == ApiShopListRequest.ShopListType.SHOP_LIST_CB_OFFERS.value,
            recyclerView,
            parameters?.vertical,
            false,
            "shop_list"
        )
        filterView?.setState(filtersDelegate.state)
    }

    private fun setupPresenter() {
        // Without parameters there is nothing to load, so the screen backs out instead of setting
        // up the presenter.
        parameters?.let { presenter?.setup(it) } ?: activity?.onBackPressed()
    }

    override fun removeFilter(value: String) = filtersDelegate.onFilterRemoved(value)

    override fun setFilter(action: Action2.SetFilter) = filtersDelegate.onFilterSet(action)

    /**
     * Makes the list visible and drops the shimmer without animation before the delegate receives
     * the new data; it also clears the pull-to-refresh flag.
     */
    override fun updateComponents(dataModelList: MutableList<out ComponentDataModel>) {
        recyclerView?.isVisible = true
        dismissLoading(false)
        isRefreshing = false
        componentsDelegate.setComponents(dataModelList)
    }

    override fun showComponentsError() {
        // The error view appears only if nothing is displayed yet; when components are already
        // shown, an error leaves them in place.
        if (componentsDelegate.adapterIsEmpty()) {
            dismissLoading(false)
            showErrorView()
        }
    }

    override fun hasComponentsWithUuid(uuid: String): Boolean {
        return super.hasComponentsWithUuid(uuid)
    }

    override fun updateHeaderNavigationButton(dataModel: NavigationButton) {
        navigationButtonView?.run {
            // An empty icon leaves the button untouched, so it keeps whatever visibility it had.
            if (dataModel.icon.isEmpty()) return

            // The button is configured only while it has no image, so later calls are ignored once
            // an icon has been set, even with different data.
            if (drawable == null) {
                isVisible = true
                loadRectImage(dataModel.icon)
                contentDescription = dataModel.title
                singleClick {
                    componentsDelegate.onClick(dataModel.uuid)
                }
            }
        }
    }

    override fun handleCommand(command: Command) {
        super.handleCommand(command)
    }

    override fun searchClicked() {
        super.searchClicked()
    }

    override fun toolbarHeaderClicked() {
        callbacks?.onAddressClicked()
    }

    override fun onEmptyState(hasFilters: Boolean) {
        if (hasFilters) showUpdateFiltersView()
        else handleEmptyState()
    }

    override fun showLoading(hasSubtitle: Boolean, hasToolbar: Boolean, hasFilters: Boolean) {
        hideStateView()
        recyclerView?.scrollToPosition(0)
        showLoadingState(hasSubtitle, hasToolbar, hasFilters)
    }

    override fun dismissLoading(animate: Boolean) {
        shimmerView?.setVisibility(View.GONE, animate)
    }

    override fun updateViewsVisibility(hasComponents: Boolean, areFiltered: Boolean) {
        // The refreshing state is copied before any of the calls below run, and the flag is
        // cleared at the end. With components, a visible shimmer or a refresh in progress brings
        // the list back and fades the shimmer out. Otherwise the shimmer is just hidden. Without
        // components, a filtered result offers a filter change, and an unfiltered one shows the
        // no-results view.
        val isListRefreshing = isRefreshing // variable to preserve refreshing state
        if (hasComponents) {
            if (isShimmerVisible() || isListRefreshing) handleShopListWithComponents()
            else dismissLoading(false)
        } else {
            if (areFiltered) showUpdateFiltersView()
            else handleEmptyShopList()
        }
        isRefreshing = false
    }

    /**
     * Clears the selected filters on the parameters and sets up the presenter again with them.
     */
    fun refresh() {
        parameters?.removeSelectedFilters()
        setupPresenter()
    }

    private fun handleEmptyState() {
        showNoResultsView()
    }

    private fun handleEmptyShopList() {
        recyclerView?.isGone = true
        dismissLoading(false)
        showNoResultsView()
    }

    private fun handleShopListWithComponents() {
        hideStateView()
        recyclerView?.isVisible = true
        dismissLoading(true)
    }

    protected open fun getShimmerTopPadding(
        hasSubtitle: Boolean,
        hasToolbar: Boolean,
        hasFilters: Boolean,
        isGridLayout: Boolean
    ): Int? {
        // Without filters this returns null and the shimmer margins stay unchanged. Example with
        // filters, a subtitle and no toolbar: default padding + small menu image width + small
        // text size + spacing_24. With a toolbar, the toolbar height and generic small spacing are
        // added instead of spacing_24, still on top of the subtitle sizes.
        return if (hasFilters) {
            // The default padding is computed from the isGridLayout flag.
            var paddingDimension = getDefaultShimmerTopPadding(isGridLayout)
            if (hasSubtitle) {
                paddingDimension +=
                    resources.getDimensionPixelSize(ClickDeliveryDimens.menu_item_image_width_small)
                paddingDimension +=
                    resources.getDimensionPixelSize(ClickDeliveryDimens.text_size_small)
            }
            if (hasSubtitle && !hasToolbar) {
                paddingDimension +=
                    resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_24)
            }
            if (hasToolbar) {
                paddingDimension +=
                    resources.getDimensionPixelSize(ClickDeliveryDimens.simple_toolbar_height)
                paddingDimension +=
                    resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
            }
            paddingDimension
        } else {
            null
        }
    }

    private fun hideStateView() {
        viewState?.isGone = true
    }

    private fun showLoadingState(hasSubtitle: Boolean, hasToolbar: Boolean, hasImage: Boolean) {
        // Without a known layout type no shimmer is shown at all, not even the refresh
        // placeholder.
        if (componentsDelegate.toggleable?.layoutType == null) return
        shimmerView?.run {
            getShimmerTopPadding(
                hasSubtitle,
                hasToolbar,
                hasFilters = parameters?.skipCuisineFiltersExperiment == false,
                hasImage
            )?.let {
                // Only the top margin changes; the left, right and bottom values are taken from
                // the shimmer's own paddings.
                setMargins(paddingLeft, it, paddingRight, paddingBottom)
            }
            // The shimmer becomes visible only if the subclass provides a layout; a null layout
            // keeps it hidden.
            shimmerLayout?.let {
                setLayout(it)
                setVisibility(View.VISIBLE, false)
            }
        }
    }

    private fun showErrorView() {
        viewState?.run {
            setButtonText(StringResourceIds.retry)
            setDescriptionText(StringResourceIds.generic_error)
            // Retry is left to the presenter; this view only shows the message and button.
            setOnClickListener { presenter?.onErrorRetryClicked() }
            isVisible = true
        }
    }

    private fun showNoResultsView() {
        viewState?.run {
            val hasSubtitle = parameters?.navigationSubtitle?.isActionable == true
            // The change-address button appears only when the subtitle is actionable, yet the
            // click listener is set either way.
            if (hasSubtitle) setButtonText(StringResourceIds.restaurants_change_address)
            else setButtonVisibility(false)
            // A non-empty message from the parameters replaces the default no-results text.
            parameters?.emptyStateMessage
                ?.takeIf { it.isNotEmpty() }
                ?.run(this::setDescriptionText)
                ?: setDescriptionText(StringResourceIds.restaurants_no_results_description)
            setOnClickListener { callbacks?.onAddressClicked() }
            fadeInView()
        }
    }

    private fun showUpdateFiltersView() {
        dismissLoading(false)
        viewState?.run {
            setButtonText(StringResourceIds.shop_list_filters_change)
            setDescriptionText(StringResourceIds.shop_list_filters_no_results)
            // Tapping the state view simulates a tap on the filter view, sending the user back to
            // the filter controls.
            setOnClickListener { filterView?.performClick() }
            isVisible = true
        }
    }
}
