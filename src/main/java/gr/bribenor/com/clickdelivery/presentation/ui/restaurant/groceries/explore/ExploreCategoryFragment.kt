/*
 * Shows a shop's grocery categories as tabs over a pager of product lists, with a search toolbar
 * and a cart bottom panel. A first view creation asks the presenter for categories. The presenter
 * answers through onCategoriesLoaded, which fills the pager adapter's shared data list, builds one
 * custom tab view per category and selects the requested tab. Page and tab listeners record how
 * the user changed category, so each selection posts a tracking event on the EventBus with the
 * matching origin. The fragment registers with the EventBus only between onViewCreated and
 * onDestroyView, so cart, timer and refresh events reach the bottom panel only while the view
 * exists.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import al.Category
import al.ShopInfo

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapper
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecTimerEvents
import gr.bribenor.com.clickdelivery.presentation.ui.base.JalnetecInfoActivity
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentStability as JalnetecRemovedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState as RestaurantRefreshRequestedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.BaseShopFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.ProductCategoriesNavigationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.ProductsListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.views.SearchToolbar
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecTimerState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelMapModel
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.presentation.global.ToolbarStateManager
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreClickedEvent
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreSwipedEvent
import gr.bribenor.com.clickdelivery.utils.extensions.ActivityExtensions
import gr.bribenor.com.clickdelivery.utils.extensions.RestaurantBottomPanelExtensions
import gr.bribenor.com.clickdelivery.utils.extensions.StatusBarExtensions
import gr.bribenor.com.clickdelivery.di.builder.grocceries.GroceriesComponent

import ik.ShopModel

import hp.NavigationCategory

import sl.Product

import uk.ProductOptions

import cp.CategoryAction
import cp.MaxQuantityEvent

import qn.ExploreCategoryBinding

import wn.ExploreCategoryFragmentModule

/**
 * Acts as its own view, tab listener, page listener, toolbar listener, navigation sheet listener
 * and product list listener, so these callbacks all share the fields below.
 */
class ExploreCategoryFragment : BaseShopFragment<ExploreCategoryBinding, ExploreCategoryView,
        ShopModel, ExploreCategoryPresenter>(), ExploreCategoryView,
    TabLayout.OnTabSelectedListener,
    SearchToolbar.Listener,
    ProductCategoriesNavigationBottomSheet.Listener,
    ViewPager.OnPageChangeListener,
    ProductsListFragment.Listener{

    /**
     * Implemented by the host context; onAttach picks it up by a safe cast, so a host that does
     * not implement it turns product and cart clicks into no-ops.
     */
    interface Callbacks {
        fun onProductClicked(product: Product?, options: ProductOptions? = null)
        fun onCartClicked()
    }

    /**
     * Created once per fragment instance in onViewCreated. Its being non-null on a later view
     * creation marks a return with categories already loaded.
     */
    private var explorePagerAdapter: ExplorePagerAdapter? = null
    /**
     * Holds the most recently inflated tab view; updateTabFont does nothing until at least one tab
     * view has been built.
     */
    private var customTabLayout: View? = null
    private var selectedTabPosition = 0
    private var tabSize = 0
    /**
     * Starts empty and is replaced whole by onCategoriesLoaded; tab positions index into this
     * list.
     */
    private var categories: List<Category> = mutableListOf()
    private var parentCategoryName: String? = null
    private var showNavigationArrow: Boolean = true
    /**
     * Origin of the next page selection, reset to TAB_LAYOUT after each one is tracked; drags set
     * VIEW_PAGER and swimlane clicks set SWIMLANE.
     */
    private var lastCategoryAction: CategoryAction = CategoryAction.TAB_LAYOUT
    /**
     * This and loadedFromBanner are kept so a recreated view can replay onCategoriesLoaded without
     * asking the presenter again.
     */
    private var loadedTitle: String? = null
    private var loadedFromBanner: Boolean = false

    private var callbacks: Callbacks? = null

    /**
     * Inflates a new tab item without attaching it and copies in the adapter's title for that
     * position, so the title comes from the pager adapter and not from categories.
     */
    private fun getTabView(position: Int): View? {
        binding?.apply {
            customTabLayout = LayoutInflater.from(context).inflate(R.layout.tab_item_view, exploreCategoryTabLayout, false)
            val categoryTitle = customTabLayout?.findViewById<View>(R.id.tabLayoutItemView) as TextView
            categoryTitle.text = exploreCategoryViewPager.adapter?.getPageTitle(position)
        }
        return customTabLayout
    }

    override val screenType: String get() = "categories_explore"

    /**
     * Missing shop info falls back to empty strings and id 0. The category name is looked up by
     * position with getOrNull, so a position past the list sends an empty name rather than
     * throwing.
     */
    private fun postCategoriesExploreClickedEvent(shopInfo: ShopInfo?, origin: String, position: Int) {
        EventBus.getDefault().post(
            CategoriesExploreClickedEvent(
                screenType = screenType,
                shopName = shopInfo?.title ?: "",
                shopVertical = shopInfo?.vertical ?: "",
                shopId = shopInfo?.id ?: 0L,
                categoryPosition = position,
                categoryName = categories.getOrNull(position)?.name ?: "",
                shopState = shopInfo?.shopState ?: "",
                origin = origin
            )
        )
    }

    /**
     * Reports the parent category name, not the name of the page swiped to.
     */
    private fun postCategoriesExploreSwipedEvent(shopInfo: ShopInfo?) {
        EventBus.getDefault().post(
            CategoriesExploreSwipedEvent(
                shopName = shopInfo?.title ?: "",
                shopVertical = shopInfo?.vertical ?: "",
                shopId = shopInfo?.id ?: 0L,
                categoryName = parentCategoryName ?: "",
                shopState = shopInfo?.shopState ?: ""
            )
        )
    }

    /**
     * Called for every page selection. A drag sends both a clicked event with the VIEW_PAGER
     * origin and a swiped event; a tab tap or swimlane click sends only the clicked event. The
     * shop info comes from the cart manager's viewing shop at the time of the event.
     */
    private fun handleCategoriesExploreEvents(position: Int) {
        val shopInfo = CartManager.getInstance().viewingShop?.info
        postCategoriesExploreClickedEvent(shopInfo, lastCategoryAction.origin, position)
        if (lastCategoryAction == CategoryAction.VIEW_PAGER) {
            postCategoriesExploreSwipedEvent(shopInfo)
        }
        // Resetting here makes any selection not preceded by a drag or swimlane click count as a
        // tab tap.
        lastCategoryAction = CategoryAction.TAB_LAYOUT
    }

    private fun setPagerAdapter(newSelectedTabPosition: Int, fromBanner: Boolean) {
        // An empty result closes the screen with a delayed back press. If there is no activity,
        // the empty list goes on to build an empty pager.
        if (activity != null && categories.size == 0) {
            goBack()
            return
        }
        // The data list is held on the adapter class and not on this adapter instance, so it is
        // cleared before refilling to drop the categories of any earlier load.
        ExplorePagerAdapter.fragmentsDataList.clear()
        for (category in categories) {
            ExplorePagerAdapter.fragmentsDataList.add(
                ExplorePagerAdapter.FragmentData(
                    id = category.code, title = category.name, showIcon = category.consent, iconUrl = category.icon, tags = category.tags
                )
            )
            ExplorePagerAdapter.loadFromBannerCategories = fromBanner
        }

        // The order matters: the pager must have its adapter and be linked to the tab layout
        // before tabs exist to receive custom views.
        tabSize = categories.size
        setupTabWithViewPagerAdapter(tabSize)
        setUpTabCustomView(tabSize)

        // These listeners are added again on each call, so a replayed load adds them once more.
        binding?.exploreCategoryViewPager?.addOnPageChangeListener(this)
        binding?.exploreCategoryTabLayout?.addOnTabSelectedListener(this)

        // The tab is selected only after listeners are attached, so the selection can reach
        // onPageSelected and onTabSelected.
        selectedTabPosition = newSelectedTabPosition
        setSelectedTab()
        // A single category hides the tab strip. Example: one category gives tabSize 1, so the
        // strip is GONE; three categories show it.
        binding?.exploreCategoryTabLayout?.visibility = if (tabSize <= 1) View.GONE else View.VISIBLE
    }

    private fun setSelectedTab() {
        // Negative positions clamp to 0. A position past the last tab makes getTabAt return null,
        // so no tab is selected, but fonts are still restyled.
        if (selectedTabPosition < 0) {
            selectedTabPosition = 0
        }
        binding?.exploreCategoryTabLayout?.getTabAt(selectedTabPosition)?.select()
        updateTabFont()
    }

    private fun setUpTabCustomView(tabSize: Int) {
        // Each tab gets its own freshly inflated view. The loop runs to tabSize inclusive, and
        // getTabAt returns null for that last index, so the safe call skips it.
        if (tabSize >= 0) {
            for (index in 0..tabSize) {
                binding?.exploreCategoryTabLayout?.getTabAt(index)?.customView = getTabView(index)
            }
        }
    }

    private fun setUpToolbar(title: String) {
        binding?.apply {
            groceriesExploreCategoryToolbarView?.apply {
                setSearchToolbarListener(this@ExploreCategoryFragment)
                setToolBarTitleWithIcon(title)
                // The title header shows only when the global toolbar state is SHOW_TITLE and this
                // screen was opened with the navigation arrow enabled.
                updateTitleHeaderVisibility(ToolbarStateManager.getInstance().searchToolbarType == ToolbarStateManager.SearchToolbarType.SHOW_TITLE && showNavigationArrow)
                if (!showNavigationArrow) hideTitleArrow()
            }
        }
    }

    private fun setupTabWithViewPagerAdapter(tabSize: Int) {
        binding?.run {
            exploreCategoryViewPager.offscreenPageLimit = 0
            exploreCategoryViewPager.adapter = explorePagerAdapter
            exploreCategoryTabLayout.setupWithViewPager(exploreCategoryViewPager)
        }
    }

    private fun showProminentBar(showProminenTittlebar: Boolean) {
        binding?.apply {
            groceriesExploreCategoryToolbarView?.showProminentBar(showProminenTittlebar)
        }
    }

    /**
     * Styles the tab at selectedTabPosition bold with the tab text colour and all others
     * secondary. This assumes each custom view is a FrameLayout whose first child is the title
     * TextView; any other shape is left unstyled.
     */
    private fun updateTabFont() {
        if (customTabLayout != null) {
            if (tabSize != 0) {
                if (tabSize >= 0) {
                    for (index in 0..tabSize) {
                        if (binding?.exploreCategoryTabLayout?.getTabAt(index)?.customView is FrameLayout) {
                            val tabLayout =
                                binding?.exploreCategoryTabLayout?.getTabAt(index)?.customView as FrameLayout
                            if (tabLayout.getChildAt(0) is TextView) {
                                val innerTextView = tabLayout.getChildAt(0) as TextView
                                when (index) {
                                    selectedTabPosition -> {
                                        innerTextView.setTextAppearance(
                                            context,
                                            R.style.Text_Medium_Bold
                                        )
                                        context?.resources?.let {
                                            innerTextView.setTextColor(
                                                it.getColor(
                                                    R.color.colorTabText
                                                )
                                            )
                                        }
                                    }
                                    else -> {
                                        innerTextView.setTextAppearance(
                                            context,
                                            R.style.Text_Medium_Secondary
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                customTabLayout?.invalidate()
            }
        }
    }

    override fun goBack() {
        // The back press is posted 100 ms later on the main looper instead of called directly, so
        // it runs outside the current callback.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.onBackPressed()
        }, DISMISS_DELAY)
    }

    override fun goToCategoryList(categoryCode: String) {
        openFragment(CategoryListFragment.newInstance(categoryCode), true)
    }

    /**
     * Opens a new instance of this same screen for another category, with default title and arrow
     * settings.
     */
    override fun goToExploreCategory(mainCategoryCode: String?, categoryId: String) {
        openFragment(
            newInstance(
                mainCategoryCode,
                categoryId
            ), true
        )
    }

    override fun injectDependencies() {
        GroceriesComponent.builder()
            .applicationComponent(app?.component)
            .exploreCategoryFragmentModule(
                ExploreCategoryFragmentModule()
            )
            .build()
            .inject(this)
    }

    /**
     * Shows the shimmer until onCategoriesLoaded or onCategoryError hides it. With no explicit tab
     * category, the code of the currently selected category is sent. Example: selectedTabPosition
     * 2 with three categories sends categories[2].code, but with two categories it sends null.
     */
    override fun loadCategoryData(categoryCode: String?, exploreTabCategory: String?) {
        binding?.apply {
            shimmerView?.setVisibility(View.VISIBLE, false)
        }

        presenter?.getCategoriesById(
            categoryCode,
            exploreTabCategory ?: if (categories.size > selectedTabPosition) categories[selectedTabPosition].code else null,
            categoryActionBar = !showNavigationArrow
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    /**
     * Called through the EventBus only while the view is registered; the panel shows text built
     * from the event by the cart mapper.
     */
    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: MaxQuantityEvent) {
        binding?.bottomPanelView?.handleMaxQuantityAlertState(CartMapper.getSnackViewText(event))
    }

    /**
     * Show and update are paired: the first refreshes the panel with true and shows loading, the
     * second dismisses loading and refreshes with false.
     */
    override fun onCartValidationShowLoading() {
        presenter?.refreshPanelView(true)
        binding?.bottomPanelView?.handleShowCartLoadingState()
    }

    override fun onCartValidationUpdateEvent() {
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        presenter?.refreshPanelView(false)
    }

    /**
     * Called by the presenter and also replayed from onViewCreated with cached values. It caches
     * the arguments before building, so a later view recreation can rebuild the same tabs.
     */
    override fun onCategoriesLoaded(
        categories: List<Category>,
        tabPosition: Int,
        title: String?,
        fromBanner: Boolean,
        parentCategoryName: String?
    ) {
        this.categories = categories
        this.parentCategoryName = parentCategoryName
        this.loadedTitle = title
        this.loadedFromBanner = fromBanner

        binding?.apply {
            shimmerView?.setVisibility(View.GONE, showAnimation = true)
        }

        setPagerAdapter(tabPosition, fromBanner)

        // Title priority is the NAVIGATION_TITLE argument, then the loaded title, then the default
        // categories string.
        setUpToolbar(arguments?.getString(NAVIGATION_TITLE, null) ?: title ?: getString(R.string.groceries_categories_title))
    }

    /**
     * Marking the action as SWIMLANE before selecting makes the resulting page selection be
     * tracked with that origin.
     */
    override fun onCategoryClicked(position: Int) {
        lastCategoryAction = CategoryAction.SWIMLANE
        selectedTabPosition = position
        setSelectedTab()
    }

    override fun onCategoryError(errorMsg: String?) {
        binding?.apply {
            shimmerView?.setVisibility(View.GONE, showAnimation = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any view is built.
        isViewFullScreen = true
        setDefaultStatusBarTextColor()
    }

    override fun onDestroyView() {
        // Unregistering here mirrors the registration in onViewCreated, so events stop once the
        // view is destroyed while the fragment may live on in the back stack.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDetach() {
        context?.let {
            // Resets the status bar colour that onViewCreated set to the main background.
            activity?.window?.statusBarColor = ContextCompat.getColor(it, R.color.colorTransparent)
        }
        callbacks = null
        super.onDetach()
    }

    override fun onLoadShopError() {
        activity?.onBackPressed()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        /* no op */
    }

    /**
     * Only a drag start marks the action. A settle that follows a programmatic selection does not
     * change it.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastCategoryAction = CategoryAction.VIEW_PAGER
        }
    }

    override fun onPageSelected(position: Int) {
        handleCategoriesExploreEvents(position)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        /* no op */
    }

    /**
     * Sticky, so an event posted before this view registered is still delivered on register.
     * Removing it right away keeps later screens from receiving the same event.
     */
    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(event: JalnetecRemovedEvent) {
        EventBus.getDefault().removeStickyEvent(JalnetecRemovedEvent::class.java)
        presenter?.refreshPanelView(false)
    }

    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecTimerEvents.Tick) {
        binding?.bottomPanelView?.handleUpdateJalnetecTimerState(JalnetecTimerState.Tick(millisUntilFinished = event.millisLeft))
    }

    override fun onProductCategoryNavigationChanged(categoryCode: String) {
        presenter?.handleNavigationCategorySelected(categoryCode)
    }

    override fun onProductClicked(product: Product) {
        callbacks?.onProductClicked(product)
    }

    override fun onProductListScrolledDown() {
        showProminentBar(false)
    }

    override fun onProductListScrolledUp() {
        showProminentBar(true)
    }

    /**
     * Shows the shimmer again and makes the presenter re-observe the viewing shop before
     * refreshing the panel with true.
     */
    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: RestaurantRefreshRequestedEvent) {
        binding?.apply {
            shimmerView?.setVisibility(View.VISIBLE, false)
        }
        presenter?.apply {
            observeOnViewingShop()
            refreshPanelView(true)
        }
    }

    /**
     * Each resume refreshes the panel and clears any leftover loading state. The cart is validated
     * only when the cart manager reports that it needs it.
     */
    override fun onResume() {
        super.onResume()
        presenter?.refreshPanelView(false)
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        if (CartManager.getInstance().needsOrderValidate()) {
            presenter?.validateCart()
        }
    }

    /**
     * Back on the sticky toolbar only collapses the prominent bar; it does not leave the screen.
     */
    override fun onStickyToolbarBackPressed() {
        onProductListScrolledDown()
    }

    override fun onStickyToolbarSearchPressed() {
        openFragment(CatalogSearchFragment.newInstance(), true)
    }

    /**
     * A null tab counts as position 0. Selecting a tab also collapses the prominent bar.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectedTabPosition = tab?.position ?: 0
        updateTabFont()
        showProminentBar(false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) { /* no op */ }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onToolbarSearchPressed() {
        openFragment(CatalogSearchFragment.newInstance(), true)
    }

    override fun onToolbarTitlePressed() {
        // The category navigation sheet is reachable from the title only when the navigation arrow
        // is shown.
        if (showNavigationArrow) {
            presenter?.getNavigationCategoriesById()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)
        activity?.window?.statusBarColor = ContextCompat.getColor(view.context, R.color.colorMainBackground)
        binding?.viewRoot?.let {
            StatusBarExtensions.applyStatusBarTopPadding(it)
        }

        // The argument is missing when the fragment was not built by newInstance; it then defaults
        // to true, matching newInstance's own default.
        showNavigationArrow = arguments?.getBoolean(SHOW_NAVIGATION_ARROW) ?: true

        // A null adapter means a first view creation, so categories are fetched from the
        // arguments. Otherwise the view was recreated and cached categories are replayed, unless
        // none were loaded yet, in which case nothing is requested again.
        if (explorePagerAdapter == null) {
            explorePagerAdapter = ExplorePagerAdapter(childFragmentManager)
            loadCategoryData(arguments?.getString(CATEGORY_ID, null), arguments?.getString(SUB_CATEGORY_ID, null))
        } else if (categories.isNotEmpty()) {
            onCategoriesLoaded(categories, selectedTabPosition, loadedTitle, loadedFromBanner, parentCategoryName)
        }

        binding?.bottomPanelView?.setCallback(
            object : RestaurantBottomPanelView.Callback {
                override fun onCartClicked() {
                    callbacks?.onCartClicked()
                }

                override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: RestaurantBottomPanelMapModel) {
                    RestaurantBottomPanelExtensions.handleRestaurantBottomPanelMoreClick(this@ExploreCategoryFragment, restaurantBottomPanelMapModel)
                }

                // The info sheet opens only when the host activity is a JalnetecInfoActivity;
                // otherwise the click does nothing.
                override fun onJalnetecViewClicked() {
                    val jalnetecActivity = activity as? JalnetecInfoActivity
                    if (jalnetecActivity != null) {
                        ActivityExtensions.showJalnetecInfoBottomSheet(jalnetecActivity)
                    }
                }

                override fun onDeliveryTiersCostsClicked() {
                    presenter?.getDeliveryTiers()
                }

                override fun onSmallOrderFeeInfoClicked() {
                    presenter?.onSmallOrderFeeInfoClicked()
                }

                override fun onAddMoreClicked() = Unit
            }
        )
    }

    /**
     * popAll pops once per fragment in the activity manager except one. Example: four fragments
     * give three pops, and no fragments give none. Otherwise it pops one entry, or two when
     * singlePop is false.
     */
    override fun popFragments(popAll: Boolean, singlePop: Boolean) {
        if (popAll) {
            for (i in 0 until ((activity?.supportFragmentManager?.fragments?.size ?: 0) - 1)) {
                activity?.supportFragmentManager?.popBackStack()
            }
        } else {
            activity?.supportFragmentManager?.popBackStack()
            if (!singlePop) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * The sheet reports the chosen category back through onProductCategoryNavigationChanged, which
     * hands it to the presenter.
     */
    override fun showNavigationBottomSheet(categories: List<NavigationCategory>, title: String?) {
        ProductCategoriesNavigationBottomSheet.newInstance(
            categories,
            title ?: getString(R.string.groceries_categories_title),
            true,
            false
        ).apply {
            setProductCategoriesNavigationListener(this@ExploreCategoryFragment)
            show(this@ExploreCategoryFragment.childFragmentManager, tag)
        }
    }

    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel) {
        SmallOrderFeeInfoBottomSheet.newInstance(viewModel)
            .also {
                it.show(childFragmentManager, SmallOrderFeeInfoBottomSheet::class.simpleName)
            }
    }

    override fun updatePanelMapModel(restaurantBottomPanelMapModel: RestaurantBottomPanelMapModel) {
        binding?.bottomPanelView?.update(restaurantBottomPanelMapModel)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) = ExploreCategoryBinding.inflate(inflater, viewGroup, false)

    companion object {
        // All four values travel in the arguments bundle and are read back in onViewCreated,
        // loadCategoryData and onCategoriesLoaded. Null codes and titles are stored as null.
        fun newInstance(
            mainCategoryCode: String?,
            subCategoryCode: String?,
            categoryName: String? = null,
            showNavigationArrow: Boolean = true
        ): ExploreCategoryFragment {
            val fragment =
                ExploreCategoryFragment()
            val bundle = Bundle()
            bundle.putString(
                CATEGORY_ID,
                mainCategoryCode
            )
            bundle.putString(SUB_CATEGORY_ID, subCategoryCode)
            bundle.putString(NAVIGATION_TITLE, categoryName)
            bundle.putBoolean(SHOW_NAVIGATION_ARROW, showNavigationArrow)
            fragment.arguments = bundle
            return fragment
        }

        const val CATEGORY_ID = "key_category_id"
        const val SUB_CATEGORY_ID = "key_sub_category_id"
        const val NAVIGATION_TITLE = "navigation_title"
        const val SHOW_NAVIGATION_ARROW = "show_navigation_arrow"

        // Milliseconds that goBack waits before pressing back.
        private const val DISMISS_DELAY = 100L
    }
}
