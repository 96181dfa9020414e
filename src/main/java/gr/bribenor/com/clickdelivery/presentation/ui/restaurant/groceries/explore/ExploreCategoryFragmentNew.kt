/*
 * Shows a grocery category's products in a two-column grid, with one tab per subcategory header,
 * and keeps the tabs and the list scroll position in step. Data comes from the presenter.
 * loadCategoryData asks for a category, onCategoriesLoaded stores the category list and sets up
 * the toolbar, and onCategoryEntries then builds the tabs and fills the adapter, so the tab count
 * and top padding depend on that call order. Tapping a tab scrolls the list to the header position
 * stored in the tab's tag, and scrolling the list selects the tab of the row under the toolbar.
 * Two flags stop each direction from re-triggering the other, and a third keeps the initial
 * programmatic selection from being reported as a click. The bottom cart panel is driven by
 * presenter refreshes and by EventBus events received while the view exists, and the host activity
 * supplies cart, product, offer and flowable handling through Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.ConsumableFlowableUseCase
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentStability
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.ProductCategoriesNavigationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel.ShopCategoriesDataViewModel
import gr.bribenor.com.clickdelivery.presentation.views.SearchToolbar
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.ViewJalnetecStateNew
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.handleRestaurantBottomPanelMoreClick
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet
import grocery.spacing.EdgeSpacingItemDecoration
import io.reactivex.rxjava3.core.Flowable
import app.binding.GroceriesExploreCategoryBinding
import app.component.LabelTextComponent
import app.domain.catalog.CategoryModel
import app.domain.catalog.MaxQuantityInfo
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.shop.ShopItem
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import app.restaurant.panel.getSnackViewText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import interactor.Interactor
import injection.InjectableContext
import dagger.hilt.android.internal.managers.FragmentComponentManager
import gr.bribenor.com.clickdelivery.FragmentInjectingComponent
import javax.inject.Inject

/**
 * A Fragment that shows all available products of a given category.
 */
@AndroidEntryPoint
class ExploreCategoryFragmentNew :
    BaseMvpFragment<GroceriesExploreCategoryBinding, ExploreCategoryView, Interactor, GroceriesExplorePresenter>(),
    ExploreCategoryView,
    SearchToolbar.Listener,
    ProductCategoriesNavigationBottomSheet.ProductCategoriesNavigationListener,
    RestaurantAdapter.RestaurantCallbacks, GroceriesProductListAdapter.ConsentClickListener,
    InjectableContext {

    /**
     * Implemented by the host activity and picked up in onAttach. Because it extends
     * ConsumableFlowableUseCase, getFlowable and removeFlowable are forwarded straight to it.
     */
    interface Callbacks : ConsumableFlowableUseCase {
        fun onCartClicked()

        fun onProductClicked(product: Product, reminder: Reminder?)

        fun onRefreshShopAction()

        fun onOfferClicked(offer: Offer, source: String?)
    }

    /**
     * Null when the host context does not implement Callbacks, and cleared in onDetach. Every use
     * is null-safe, so the forwarded actions then do nothing.
     */
    private var callbacks: Callbacks? = null
    /**
     * Read from the CATALOG_BODY argument in onViewCreated and passed unchanged to the presenter
     * on every category load.
     */
    private var catalogBody: String? = null

    @Inject
    lateinit var remoteConfigManager: RemoteConfigFlags

    @Inject
    lateinit var filtersDelegate: FiltersDelegate

    /**
     * Holds the most recently inflated tab view. It is non-null only after at least one tab has
     * been built, and updateTabFont uses that as its guard.
     */
    private var customTabLayout: View? = null
    /**
     * Mirrors categories.size as of the last setUpTabs call. Zero makes updateTabFont return
     * early.
     */
    private var tabSize: Int = 0
    /**
     * Index of the current tab. It is also written by onConsentClicked, so a later
     * loadCategoryData without a subcategory reloads the subcategory of this tab.
     */
    private var selectedTabPosition = 0

    /**
     * Replaced wholesale by onCategoriesLoaded. Tab count, top padding and the fallback
     * subcategory code all read from it.
     */
    private var categories = mutableListOf<CategoryModel>()
    private var showNavigationArrow = true
    /**
     * Created once per fragment instance, so it keeps its entries across view recreation.
     * onViewCreated relies on this to skip reloading when the adapter is not empty.
     */
    private val productListAdapter: GroceriesProductListAdapter by lazy {
        GroceriesProductListAdapter(this, this)
    }

    /**
     * Also lives for the whole fragment instance. onDestroyView detaches it from the old
     * RecyclerView so that the next view's RecyclerView can take it.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 2)
    }

    /**
     * Drives two behaviours: the prominent toolbar bar follows the scroll direction, and the tab
     * follows the first row visible under the toolbar.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Any scroll toward later items shows the prominent bar, and any scroll back hides it.
            // This runs even while tab syncing is paused.
            if (dy > 0) { //Scrolling up
                onProductListScrolledUp()
            } else if (dy < 0) { //Scrolling down
                onProductListScrolledDown()
            }

            // Tab syncing is skipped during the programmatic scroll started by a tab tap, while
            // scrollListenerIsEnabled is false.
            if (dy == 0 || !scrollListenerIsEnabled) return

            val rv = binding?.productListRecyclerView ?: return
            val offset = resources.getDimension(ClickDeliveryDimens.generic_spacing)
            val toolbarHeight = binding?.groceriesExploreCategoryToolbarView?.height ?: 0
            // Probes a point just inside the left spacing and 30 dp below the toolbar's bottom
            // edge, so the child found is the first row that is actually visible beneath the
            // toolbar.
            val view: View = rv.findChildViewUnder(offset, (toolbarHeight + AppUtils.convertDpToPixel(30)).toFloat()) ?: return

            val pos = binding?.productListRecyclerView?.getChildAdapterPosition(view) ?: return
            // Each entry carries the tab index of its section. A negative value or a missing entry
            // leaves the tab selection unchanged.
            val tabIndex = productListAdapter.getEntry(pos)?.tabPosition
            if (tabIndex != null && tabIndex > -1 && binding
                    ?.exploreCategoryTabLayout
                    ?.selectedTabPosition != tabIndex
            ) {
                // Cleared before selecting so that onTabSelected only updates the font and
                // position and does not scroll the list back to the header. For example, if the
                // row under the toolbar belongs to tab 3 while tab 1 is selected, tab 3 is
                // selected without the list moving, and onTabSelected then resets the flag to
                // true.
                tabScrollIsEnabled = false
                binding?.exploreCategoryTabLayout?.getTabAt(tabIndex)?.select()
            }
        }
    }

    /**
     * False only between a scroll-driven select() and the onTabSelected call it causes.
     */
    private var tabScrollIsEnabled = true
    /**
     * False for 200 ms after a tab-driven scroll, so the list movement cannot reselect tabs
     * partway through.
     */
    private var scrollListenerIsEnabled = true
    /**
     * Set false just before the initial programmatic selection in setUpTabs, so only user-driven
     * selections post the tab-clicked event. onTabSelected sets it back to true either way.
     */
    private var shouldPostTabClickedEvent = true

    private val tabSelectListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabSelected(tab: TabLayout.Tab) {
            selectedTabPosition = tab.position
            updateTabFont()
            // When false, the selection came from the scroll listener, so the list is already in
            // place. Only the flag is restored.
            if (tabScrollIsEnabled) {
                showProminentBar(false)
                scrollToPosition(tab)
                if (shouldPostTabClickedEvent) {
                    presenter?.postCategoriesTabClickedEvent(selectedTabPosition, categories)
                }
                shouldPostTabClickedEvent = true
            } else {
                tabScrollIsEnabled = true
            }
        }

        // Tapping the current tab again scrolls back to its header but posts no event.
        override fun onTabReselected(tab: TabLayout.Tab) = scrollToPosition(tab)

        private fun scrollToPosition(tab: TabLayout.Tab) {
            scrollListenerIsEnabled = false
            // The tag is the header entry's list position, set in setUpTabs. A missing tag scrolls
            // to the top.
            val position = tab.tag as? Int ?: 0
            with(gridLayoutManager) {
                // Scrolls only once the grid has at least one completely visible item. The
                // divider-height offset leaves a small gap above the header.
                if (findFirstCompletelyVisibleItemPosition() > -1) {
                    scrollToPositionWithOffset(
                        position,
                        resources.getDimensionPixelOffset(ClickDeliveryDimens.divider_height)
                    )
                }
            }
            // Re-enables tab syncing after a fixed 200 ms rather than on scroll completion.
            Handler().postDelayed({ scrollListenerIsEnabled = true }, 200)
        }
    }

    companion object {
        /**
         * Builds an instance of [ExploreCategoryFragmentNew]
         *
         * @param categoryId           the ID of the main category [ExploreCategoryFragmentNew] shows
         * @param subCategoryId        the ID of the child category
         * @param showNavigationArrow determined whether a dropdown triangle will appear or not
         * @param navigationTitle     the title to be shown in the Fragment
         * @return an instance of [ExploreCategoryFragmentNew]
         */
        fun newInstance(
            categoryId: String?,
            subCategoryId: String?,
            navigationTitle: String? = null,
            showNavigationArrow: Boolean = true,
            catalogBody: String? = null
        ): ExploreCategoryFragmentNew {
            // Each value is stored under the key constant of the same name and read back in
            // onViewCreated, initCategoryData and onCategoriesLoaded. catalogBody is passed to the
            // presenter on every load.
            val bundle = Bundle()
            bundle.putString(CATEGORY_ID, categoryId)
            bundle.putString(SUB_CATEGORY_ID, subCategoryId)
            bundle.putString(NAVIGATION_TITLE, navigationTitle)
            bundle.putBoolean(SHOW_NAVIGATION_ARROW, showNavigationArrow)
            bundle.putString(CATALOG_BODY, catalogBody)
            val exploreCategoryFragment = ExploreCategoryFragmentNew()
            exploreCategoryFragment.arguments = bundle
            return exploreCategoryFragment
        }

        /**
         * Delay in milliseconds before goBack triggers onBackPressed.
         */
        private const val DISMISS_DELAY = 100L
        const val CATEGORY_ID = "key_category_id"
        const val SUB_CATEGORY_ID = "key_sub_category_id"
        const val NAVIGATION_TITLE = "navigation_title"
        const val SHOW_NAVIGATION_ARROW = "show_navigation_arrow"
        const val CATALOG_BODY = "catalog_body"
    }

    /**
     * Explicitly chooses ExploreCategoryView's implementation, because more than one supertype
     * provides this property.
     */
    override val isLegacyLayout: Boolean? get() = super<ExploreCategoryView>.isLegacyLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // @AndroidEntryPoint without its generated base: the members (presenter, filtersDelegate, remoteConfigManager) are injected here
        (FragmentComponentManager(this).generatedComponent() as FragmentInjectingComponent).injectExploreCategoryFragmentNew(this)
        // A safe cast, so a host that does not implement Callbacks leaves the field null instead
        // of throwing.
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lasts while the view exists and is matched by unregister in onDestroyView.
        EventBus.getDefault().register(this)

        // The true fallback applies only when arguments is null. If the bundle exists but lacks
        // the key, getBoolean yields false.
        showNavigationArrow = arguments?.getBoolean(SHOW_NAVIGATION_ARROW) ?: true
        catalogBody = arguments?.getString(CATALOG_BODY)

        // The grid must be wired to the adapter before any entries arrive from the presenter.
        initAdapters()
        // After view recreation the retained adapter still holds entries, so data is loaded only
        // on the first creation.
        if (productListAdapter.isAdapterEmpty()) {
            initCategoryData()
        }
        setupFiltersDelegate()
        binding?.bottomPanelView?.setCallback(object : RestaurantBottomPanelView.BottomPanelCallback {
            override fun onCartClicked() {
                callbacks?.onCartClicked()
            }

            override fun onDeliveryTiersCostsClicked() {
                presenter?.getDeliveryTiers()
            }

            // Left empty, so the panel's add-more action has no effect on this screen.
            override fun onAddMoreClicked() {
            }

            override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: CartViewState) {
                handleRestaurantBottomPanelMoreClick(restaurantBottomPanelMapModel)
            }

            override fun onSmallOrderFeeInfoClicked() {
                presenter?.onSmallOrderFeeInfoClicked()
            }

            override fun onJalnetecViewClicked() {
                (activity as? BaseActivity<*>)?.showJalnetecInfoBottomSheet()
            }
        })
    }

    /**
     * These pass-throughs name RestaurantAdapter.RestaurantCallbacks explicitly, because Kotlin
     * needs the implementation chosen when several supertypes supply the same member.
     */
    override fun onDeleteRecentSearchClicked(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        super<RestaurantAdapter.RestaurantCallbacks>.onDeleteRecentSearchClicked(item, position)
    }

    override fun onLoadShopError() {
        activity?.onBackPressed()
    }

    override fun onAction(action: ShopProfileViewHolder.HeaderAction) {
        // Ignored
    }

    override fun onStickyToolbarBackPressed() {
        onProductListScrolledDown()
    }

    override fun onStickyToolbarSearchPressed() {
        openFragment(CatalogSearchFragment.newInstance(), true)
    }

    /**
     * A null title falls back to the generic categories title. Choices made in the sheet come back
     * through onProductCategoryNavigationChanged.
     */
    override fun showNavigationBottomSheet(categories: MutableList<ShopCategoriesDataViewModel>, title: String?) {
        var navigationTitle = title
        if (navigationTitle == null) {
            navigationTitle = getString(StringResourceIds.groceries_categories_title)
        }
        val categoriesBottomSheet =
            ProductCategoriesNavigationBottomSheet.newInstance(categories, navigationTitle, true, false)
        categoriesBottomSheet.setProductCategoriesNavigationListener(this)
        categoriesBottomSheet.show(childFragmentManager, categoriesBottomSheet.tag)
    }

    override fun onRecentTermClicked(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        super<RestaurantAdapter.RestaurantCallbacks>.onRecentTermClicked(item, position)
    }

    /**
     * Logic that occurs whenever the [ExploreCategoryFragmentNew] is shown for any reason
     *
     * @param requestUpdateStatus whether the shop info needs to be loaded again
     */
    override fun initCategoryData(requestUpdateStatus: Boolean) {
        // Check if category id is passed as an argument
        val categoryId = arguments?.getString(CATEGORY_ID, null)
        // A null subcategory lets loadCategoryData fall back to the category of the currently
        // selected tab.
        val subCategory = arguments?.getString(SUB_CATEGORY_ID, null)
        loadCategoryData(categoryId, subCategory, requestUpdateStatus)
    }

    override fun loadCategoryData(categoryId: String?, subCategory: String?, requestUpdateStatus: Boolean) {
        // The shimmer stays visible until onCategoryEntries or onCategoryError hides it.
        binding?.shimmerView?.setVisibility(View.VISIBLE, false)
        var subCategoryId = subCategory
        // Only when categories from an earlier load exist and the selected index is in range. For
        // example, with 4 categories and selectedTabPosition 2, the reload requests
        // categories[2].code. On a first load the list is empty and the id stays null.
        if (subCategoryId == null && categories.size > selectedTabPosition) {
            subCategoryId = categories[selectedTabPosition].code
        }
        // The inverted arrow flag is passed as one of the presenter's request flags.
        presenter?.getCategoriesById(categoryId, subCategoryId, !showNavigationArrow, catalogBody, requestUpdateStatus)
    }

    /**
     * Must run before onCategoryEntries, whose tab and padding setup reads the list stored here.
     */
    override fun onCategoriesLoaded(categories: MutableList<CategoryModel>, index: Int, title: String?) {
        this.categories = categories
        var navigationTitle = title
        // Title precedence: the NAVIGATION_TITLE argument first, then the presenter's title, then
        // the default string.
        arguments?.getString(NAVIGATION_TITLE, null)?.let {
            navigationTitle = it
        } ?: run {
            if (navigationTitle == null) {
                // Default title value to be used when no title is provided
                navigationTitle = getString(StringResourceIds.groceries_categories_title)
            }
        }
        setUpToolbar(navigationTitle)
    }

    override fun onCategoryEntries(entries: List<GroceriesProductListAdapter.Entry>, index: Int) {
        // Steps run in order. setUpTabs posts its selection to the RecyclerView's queue, so that
        // selection runs after setAdapter has handed the entries to the adapter.
        binding?.shimmerView?.setVisibility(View.GONE, true)
        filtersDelegate.getFiltersDataModel()
        setupEmptyState(entries)
        setUpTabs(entries, index)
        setAdapter(entries)
    }

    override fun getFlowable(shopItem: ShopItem, catalogRequestId: Int): Flowable<MaxQuantityInfo>? {
        return callbacks?.getFlowable(shopItem, catalogRequestId)
    }

    override fun removeFlowable(shopItem: ShopItem, catalogRequestId: Int) {
        callbacks?.removeFlowable(shopItem, catalogRequestId)
    }

    /**
     * The same screen name is passed to the filters delegate in setupFiltersDelegate.
     */
    override val screenType: String get() {
        return "categories_explore"
    }

    /**
     * Shows the empty state when the category could not be loaded
     */
    override fun onCategoryError(errorMessage: String?) {
        // The error message is not shown. An empty list switches the screen to the default empty
        // state, keeping whatever description the container already has.
        binding?.shimmerView?.setVisibility(View.GONE, false)
        filtersDelegate.onComponentsError()
        setupEmptyState(emptyList())
    }

    override fun onCategorySelected(category: CategoryModel, index: Int) {
    }

    override fun onCategoryInfoSelected(category: CategoryModel) {
    }

    override fun onUnavailableItemSelected(category: CategoryModel) {
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onToolbarSearchPressed() {
        openFragment(CatalogSearchFragment.newInstance(), true)
    }

    /**
     * With the arrow hidden, tapping the title does nothing. Otherwise the presenter is asked for
     * the navigation categories.
     */
    override fun onToolbarTitlePressed() {
        if (showNavigationArrow) {
            presenter?.getNavigationCategoriesById()
        }
    }

    override fun goToExploreCategory(mainCategory: String?, subCategory: String) {
        // The new instance takes the defaults for the arrow, title and catalog body, so the arrow
        // shows and no catalog body is sent.
        openFragment(newInstance(mainCategory, subCategory), true)
    }

    override fun showAllergens() {
        // Ignored
    }

    /**
     * When isLastFragment is true, the stack is popped once for every fragment currently in the
     * activity's manager except one. For example, 4 fragments give 3 pops. Otherwise one pop is
     * made, plus a second one unless the filters screen should reopen.
     */
    override fun popFragments(isLastFragment: Boolean, shouldOpenFiltersAgain: Boolean) {
        if (isLastFragment) {
            repeat(activity?.supportFragmentManager?.fragments?.size?.minus(1) ?: 0) {
                activity?.supportFragmentManager?.popBackStack()
            }
        } else {
            activity?.supportFragmentManager?.popBackStack()
            if (shouldOpenFiltersAgain.not()) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun goBack() {
        // Posting to the main looper lets the caller finish and anything dismissing settle for
        // DISMISS_DELAY ms before going back.
        Handler(Looper.getMainLooper()).postDelayed({ activity?.onBackPressed() }, DISMISS_DELAY)
    }

    override val filtersDelegateViewCallbacks: FiltersDelegate get() {
        return filtersDelegate
    }

    override fun removeFilter(categoryFilter: String) {
        filtersDelegate.onFilterRemoved(categoryFilter)
    }

    override fun setFilter(setFilter: Action.SetFilter) {
        filtersDelegate.onFilterSet(setFilter)
    }

    override fun onMediaPlayerRequest() = super<RestaurantAdapter.RestaurantCallbacks>.onMediaPlayerRequest()

    override fun onMediaPlayerClear(productPassed: String?) =
        super<RestaurantAdapter.RestaurantCallbacks>.onMediaPlayerClear(productPassed)

    override fun onMenuItemSelected(item: Product) {
        callbacks?.onProductClicked(item, null)
    }

    override fun onPreviousOrderSelected(menuOrder: DomainUserOrder) {
    }

    override fun onSuggestionSelected(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        super<RestaurantAdapter.RestaurantCallbacks>.onSuggestionSelected(item, position)
    }

    override fun saveProductIndexToCache(position: Int) {
        super<RestaurantAdapter.RestaurantCallbacks>.saveProductIndexToCache(position)
    }

    override fun hideDeliveryMethodsTooltip() {
        super<RestaurantAdapter.RestaurantCallbacks>.hideDeliveryMethodsTooltip()
    }

    override fun showCategories() {
        super<RestaurantAdapter.RestaurantCallbacks>.showCategories()
    }

    override fun goToCategoryList(categoryId: String, catalogRequestId: Int) {
        openFragment(CategoryListFragment.newInstance(categoryId, false, catalogRequestId), true)
    }

    /**
     * Replaces the toolbar listener so that title and search taps do nothing, while back still
     * goes to this fragment's back handling. It then shows the reorder title without the arrow or
     * the search icon, and shows the empty state with the reorder message.
     */
    override fun showReorderEmptyState() {
        binding?.apply {
            groceriesExploreCategoryToolbarView.setSearchToolbarListener(object :
                SearchToolbar.Listener {
                override fun onToolbarTitlePressed() {
                }

                override fun onToolbarSearchPressed() {
                }

                // The sticky actions fall back to the SearchToolbar.Listener defaults rather than
                // this fragment's overrides.
                override fun onStickyToolbarBackPressed() {
                    super.onStickyToolbarBackPressed()
                }

                override fun onStickyToolbarSearchPressed() {
                    super.onStickyToolbarSearchPressed()
                }

                override fun onToolbarBackPressed() {
                    this@ExploreCategoryFragmentNew.onToolbarBackPressed()
                }
            })
            groceriesExploreCategoryToolbarView.apply {
                setToolBarTitle(StringResourceIds.reorder_title)
                hideTitleArrow()
                setSearchIconVisibility(false)
            }
            shimmerView.isVisible = false
        }
        showEmptyState(getString(StringResourceIds.reorder_empty_state))
    }

    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel) {
        SmallOrderFeeInfoBottomSheet.newInstance(viewModel).apply {
            show(
                this@ExploreCategoryFragmentNew.childFragmentManager,
                SmallOrderFeeInfoBottomSheet::class.simpleName
            )
        }
    }

    override fun updatePanelMapModel(restaurantBottomPanelMapModel: CartViewState) {
        binding?.bottomPanelView?.update(restaurantBottomPanelMapModel)
    }

    override fun onOfferSelected(offer: Offer) {
        callbacks?.onOfferClicked(offer, null)
    }

    override fun postProductImpressionLoadedEvent(product: Product, listPosition: Int) {
        presenter?.postProductImpressionLoadedEvent(product, listPosition)
    }

    override fun postCategoriesNavigationClickedEvent(navigationName: String?) {
        super<RestaurantAdapter.RestaurantCallbacks>.postCategoriesNavigationClickedEvent(navigationName)
    }

    private fun initAdapters() {
        gridLayoutManager.apply {
            // Product cells take one of the two columns, so products sit two per row. Every other
            // view type, such as headers, spans the full width.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (productListAdapter.getItemViewType(position) ==
                        productListAdapter.VIEW_ITEM
                    ) {
                        1
                    } else {
                        2
                    }
            }
        }
        binding?.productListRecyclerView?.apply {
            layoutManager = gridLayoutManager
            adapter = productListAdapter
            addItemDecoration(
                EdgeSpacingItemDecoration(ClickDeliveryDimens.generic_spacing)
            )
            // Each new view gets a new RecyclerView, so the decoration and listener are attached
            // once per view, not once per fragment.
            addOnScrollListener(scrollListener)
        }
    }

    private fun setupEmptyState(categoryEntries: List<GroceriesProductListAdapter.Entry>) {
        if (categoryEntries.isEmpty()) {
            showEmptyState()
        } else {
            hideEmptyState()
        }
    }

    private fun onProductListScrolledUp() = showProminentBar(true)

    private fun showProminentBar(shouldShow: Boolean) {
        binding?.groceriesExploreCategoryToolbarView?.showProminentBar(shouldShow)
    }

    private fun onProductListScrolledDown() = showProminentBar(false)

    override fun onProductCategoryNavigationChanged(categoryId: String, index: Int) {
        presenter?.handleNavigationCategorySelected(categoryId, index)
    }

    private fun showEmptyState(description: String? = null) {
        binding?.apply {
            productListRecyclerView.isVisible = false
            // Without a description, the container keeps its current text and only the view is
            // switched on.
            description?.let {
                noResultContainer.setEmptyStateDescription(it)
            }
            noResultContainer.enableNoResultView(true)
        }
    }

    private fun hideEmptyState() {
        binding?.apply {
            productListRecyclerView.isVisible = true
            noResultContainer.enableNoResultView(false)
        }
    }

    private fun setAdapter(categoryEntries: List<GroceriesProductListAdapter.Entry>) {
        var topPadding = resources.getDimensionPixelSize(ClickDeliveryDimens.divider_height)

        // With a single category no tabs are shown, so the list gets the larger medium spacing at
        // the top instead of the divider height.
        if (categories.size == 1) {
            topPadding = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_medium_horizontal_spacing)
        }
        binding?.productListRecyclerView?.apply {
            setPadding(
                paddingLeft,
                topPadding,
                paddingRight,
                paddingBottom
            )
        }
        // The skeleton is turned off before the real entries replace it.
        productListAdapter.disableSkeleton()
        productListAdapter.set(categoryEntries)
    }

    private fun setUpTabs(categoryEntries: List<GroceriesProductListAdapter.Entry>, index: Int) {
        tabSize = categories.size
        // A negative index from the presenter means no preferred tab, so the first tab is used.
        selectedTabPosition = if (index < 0) {
            0
        } else {
            index
        }
        binding?.exploreCategoryTabLayout?.apply {
            // Tabs are built only for more than one category, one per header entry, each tagged
            // with its list position. A single category just scrolls the list to the top.
            if (tabSize > 1) {
                removeAllTabs()
                visibility = View.VISIBLE
                categoryEntries.filterIsInstance<GroceriesProductListAdapter.Entry.HeaderEntry>()
                    .forEach { entry ->
                        createCategoryTab(entry.title, entry.listPosition)?.let { addTab(it, false) }
                    }
                addOnTabSelectedListener(tabSelectListener)
                // Posted so the selection runs after setAdapter. shouldPostTabClickedEvent is
                // cleared first so this selection is not reported as a user click.
                binding?.productListRecyclerView?.post {
                    shouldPostTabClickedEvent = false
                    getTabAt(selectedTabPosition)?.select()
                }
            } else {
                binding?.productListRecyclerView?.scrollToPosition(0)
            }
        }
    }

    private fun setUpToolbar(title: String?) {
        binding?.groceriesExploreCategoryToolbarView?.apply {
            setSearchToolbarListener(this@ExploreCategoryFragmentNew)
            setToolBarTitleWithIcon(title.orEmpty())
            // The title header shows only when remote config asks for SHOW_TITLE and the
            // navigation arrow is enabled.
            updateTitleHeaderVisibility(
                RemoteConfigFlags.instance.getSearchToolbarType() == RemoteConfigFlags.SearchToolbarType.SHOW_TITLE &&
                    showNavigationArrow
            )
            if (!showNavigationArrow) {
                hideTitleArrow()
            }
        }
    }

    private fun setupFiltersDelegate() {
        filtersDelegate.setup(
            this,
            this.presenter,
            false,
            binding?.productListRecyclerView,
            null,
            true,
            "categories_explore"
        )
        // The filters view reflects the delegate's state, which is available once setup has run.
        binding?.filtersView?.setState(filtersDelegate.state)
    }

    private fun createCategoryTab(tabTitle: String, tag: Any): TabLayout.Tab? {
        // Returns null when the binding is gone, and setUpTabs then skips that tab.
        return getTabView(tabTitle)?.let { binding?.exploreCategoryTabLayout?.newTab()?.setTag(tag)?.setCustomView(it) }
    }

    private fun getTabView(tabTitle: String): View? {
        return binding?.exploreCategoryTabLayout?.let {
            // Inflated without attaching. setCustomView on the new tab is what places it in the
            // layout.
            customTabLayout = LayoutInflater.from(context).inflate(LayoutIds.tab_item_view, it, false)
            customTabLayout?.findViewById<TextView>(ViewIds.tabLayoutItemView)?.let { textView ->
                textView.setTranslatableText(tabTitle)
            }
            customTabLayout
        }
    }

    private fun updateTabFont() {
        if (customTabLayout == null || tabSize == 0) return
        for (i in 0..tabSize) {
            // Only tabs whose custom view is a FrameLayout with a TextView as its first child are
            // restyled. The selected index gets the bold style and themed colour, and all others
            // get the secondary style.
            if (binding?.exploreCategoryTabLayout?.getTabAt(i)?.customView is FrameLayout) {
                val tab = binding?.exploreCategoryTabLayout?.getTabAt(i)?.customView as FrameLayout
                if (tab.getChildAt(0) is TextView) {
                    val textView = tab.getChildAt(0) as TextView
                    if (i == selectedTabPosition) {
                        textView.setTextAppearance(context, StyleResources.Text_Medium_Bold)
                        context?.let { textView.setTextColor(it.getThemeColor(AttrIds.colorTabText)) }
                    } else {
                        textView.setTextAppearance(context, StyleResources.Text_Medium_Secondary)
                    }
                }
            }
        }
        customTabLayout?.invalidate()
    }

    override fun onRefreshShopAction() {
        callbacks?.onRefreshShopAction()
    }

    /**
     * Runs on an address refresh. It shows the shimmer again and has the presenter re-observe the
     * viewed shop, refresh the panel and handle the refresh.
     */
    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: AddressRefreshState) {
        binding?.shimmerView?.setVisibility(View.VISIBLE, false)
        presenter?.observeOnViewingShop()
        presenter?.refreshPanelView(true)
        presenter?.onRefreshEvent()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the panel and clears any cart loading state left from before the pause.
        presenter?.refreshPanelView(false)
        binding?.bottomPanelView?.handleDismissCartLoadingState()
    }

    override fun executeCommand(command: Command) {
        // The single command is wrapped with a null tag.
        executeCommands(CommandsContextWrapper(null, listOf(command)))
    }

    override fun onConsentCategorySelected(category: CategoryModel) {}

    override fun onConsentClicked(consent: LabelTextComponent, selectedTabPosition: Int) {
        // Remembers the tab so a reload keeps the user on it. The click events run only when the
        // host is a BaseMvpActivity, and otherwise the tap has no effect.
        this.selectedTabPosition = selectedTabPosition
        (activity as? BaseMvpActivity<*, *, *, *>)?.commandInvoker?.executeCommands(
            CommandsContextWrapper(tag, consent.events?.click)
        )
    }

    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        binding?.bottomPanelView?.handleUpdateJalnetecTimerState(ViewJalnetecStateNew.UpdateTimer(event.millisLeft))
    }

    /**
     * As a sticky subscriber it also receives an event posted before registration. Removing it
     * right away means it is handled once and is not delivered again at the next registration.
     */
    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(event: RestaurantFragmentStability) {
        EventBus.getDefault().removeStickyEvent(RestaurantFragmentStability::class.java)
        presenter?.refreshPanelView(false)
    }

    /**
     * Shows the panel's loading state while validation runs. onCartValidationUpdateEvent dismisses
     * it and refreshes again.
     */
    override fun onCartValidationShowLoading() {
        presenter?.refreshPanelView(true)
        binding?.bottomPanelView?.handleShowCartLoadingState()
    }

    override fun onCartValidationUpdateEvent() {
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        presenter?.refreshPanelView(false)
    }

    override fun onCartItemSelected(product: CartProduct?) = Unit

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: GroceriesCartInfoUpdate) {
        binding?.bottomPanelView?.handleMaxQuantityAlertState(event.getSnackViewText())
    }

    override fun onDetach() {
        // Cleared before super so that no forwarded call reaches the departing activity.
        callbacks = null
        super.onDetach()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Detaches the retained GridLayoutManager from this RecyclerView, because a LayoutManager
        // can serve only one RecyclerView and the next view's list reuses it.
        binding?.productListRecyclerView?.layoutManager = null
        super.onDestroyView()
    }

    /**
     * Inflated without attaching to the parent.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = GroceriesExploreCategoryBinding.inflate(inflater, parent, false)
}
