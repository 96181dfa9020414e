/*
 * Hosts a three-page ViewPager2 (discover, food, shops) that changes page only through a bottom
 * navigation bar, because swiping is turned off. Selecting a menu item posts a page-type event on
 * the default EventBus, moves the pager and hides the tooltip. Reselecting an item notifies the
 * host's Callbacks and then the matching child page, found by its navigation tag. Outside callers
 * switch tabs through selectTab, which sets the bar's selected item so the same listener path
 * runs. The menu is inflated lazily on resume behind the inflateNavigation flag, which init and
 * refreshContentAndResources reset, and the pager adapter reads back the arguments stored by
 * newInstance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TabsNavigationFragmentBinding as TabsNavigationBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment
import gr.bribenor.com.clickdelivery.presentation.views.TooltipV2View
import gr.bribenor.com.clickdelivery.tracker.PageTypeData
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.component.command.DynamicListParameters as TabParams

@AndroidEntryPoint
class TabsNavigationFragment :
    Hilt_TabsNavigationFragment<TabsNavigationBinding, TabsNavigationView, TooltipInteractorApi, TabsNavigationPresenter>(),
    TabsNavigationView {

    /**
     * Values double as ViewPager2 positions. SUPERMARKETS holds Int.MAX_VALUE, which matches no
     * page (the adapter has 3) and no branch in selectTab, so selecting it changes nothing.
     */
    @Parcelize
    enum class Tab(val value: Int) : Parcelable {
        DISCOVER(0),
        FOOD(1),
        SHOPS(2),
        SUPERMARKETS(Int.MAX_VALUE)
    }

    /**
     * Each string is handed to a child page as its navigation tag and matched back by
     * getNavFragmentByTag.
     */
    enum class FragmentTag(val value: String) {
        DISCOVER("tag_fragment_discover"),
        FOOD("tag_fragment_food"),
        SHOPS("tag_fragment_shops")
    }

    /**
     * Implemented by the host context; if the host does not implement it, every call here is
     * skipped through the null reference.
     */
    interface Callbacks {
        fun reselect(tab: Tab)
        fun initStatusBar()
        fun initGlobalSearch(origin: String)
    }

    private var callbacks: Callbacks? = null

    private var pagerAdapter: TabPagerAdapter? = null
    private var tooltipV2View: TooltipV2View? = null

    /**
     * True means the next inflateBottomNavigationView call must rebuild the menu; it is cleared
     * once that happens, so later resumes skip the rebuild.
     */
    private var inflateNavigation: Boolean = true

    /**
     * The first matching state wins, so checked items get colorIconPrimary and every other item
     * gets colorIconSecondary. Returns null when no context is attached, and callers assign that
     * null as the tint list.
     */
    private fun getInitialColorStateListForBottomNavigationIcons(): ColorStateList? {
        val colorStateList = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        return ColorStateList(
            colorStateList,
            intArrayOf(
                context?.let { ContextCompat.getColor(it, R.color.colorIconPrimary) } ?: return null,
                context?.let { ContextCompat.getColor(it, R.color.colorIconSecondary) } ?: return null
            )
        )
    }

    /**
     * Pages come from an adapter built on the activity, while this lookup scans
     * parentFragmentManager; it returns null when no NavigableTab there carries the tag.
     */
    private fun getNavFragmentByTag(tag: FragmentTag): NavigableTab? {
        return parentFragmentManager.fragments.filterIsInstance<NavigableTab>()
            .find { it.getNavigationTag() == tag.value }
    }

    private fun inflateBottomNavigationView() {
        binding?.bottomNavigationContainer?.bottomNavigation?.itemIconTintList = getInitialColorStateListForBottomNavigationIcons()

        if (inflateNavigation) {
            binding?.bottomNavigationContainer?.bottomNavigation?.apply {
                // Clearing first stops a second inflation from appending duplicate items.
                menu.clear()
                inflateMenu(R.menu.tabs_menu)

                inflateNavigation = false

                // Inflating leaves the first item checked while the pager may sit elsewhere. For
                // example, with the pager on position 2, selectTab(2) checks R.id.shops; a null
                // tab falls back to 0.
                if (getCurrentTabIndex() != Tab.DISCOVER) {
                    selectTab(getCurrentTabIndex()?.value ?: 0)
                }
            }

            // Attached only after inflation, because the discover item view exists only once the
            // menu is built.
            setupDiscoverLongClickListener()
        }
    }

    private fun inflateTooltipV2View() {
        if (tooltipV2View == null) {
            // A ViewStub can be inflated only once, so the null check keeps later shows reusing
            // the same view.
            tooltipV2View = binding?.tooltipViewStub?.inflate() as? TooltipV2View
        }
    }

    /**
     * Called from onViewCreated with a fresh binding, so the flag and tooltip reference from the
     * old view are reset. Presenter setup runs last, so calls it makes back, such as showTooltip,
     * find the bar and pager ready.
     */
    private fun init() {
        inflateNavigation = true
        tooltipV2View = null
        setupStatusBar()
        setupBottomNavigation()
        setupViewPager()

        presenter?.setup()
    }

    private fun setupBottomNavigation() {
        binding?.apply {
            bottomNavigationContainer.bottomNavigation.itemIconTintList = getInitialColorStateListForBottomNavigationIcons()

            // Also fires on programmatic selectTab calls. Clearing the tint drops the initial
            // two-state list after the first selection, and returning true keeps the item checked.
            bottomNavigationContainer.bottomNavigation.setOnItemSelectedListener { item: MenuItem ->
                bottomNavigationContainer.bottomNavigation.itemIconTintList = null

                EventBus.getDefault().post(PageTypeData(getScreenType(item.itemId)))

                when (item.itemId) {
                    R.id.discover -> viewPager.currentItem = Tab.DISCOVER.value
                    R.id.food -> viewPager.currentItem = Tab.FOOD.value
                    R.id.shops -> viewPager.currentItem = Tab.SHOPS.value
                }

                hideTooltip()

                true
            }

            // The host is notified before the child page, and the tooltip is hidden on reselection
            // too.
            bottomNavigationContainer.bottomNavigation.setOnItemReselectedListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.discover -> {
                        callbacks?.reselect(Tab.DISCOVER)
                        getNavFragmentByTag(FragmentTag.DISCOVER)?.onReselect()
                    }
                    R.id.food -> {
                        callbacks?.reselect(Tab.FOOD)
                        getNavFragmentByTag(FragmentTag.FOOD)?.onReselect()
                    }
                    R.id.shops -> {
                        callbacks?.reselect(Tab.SHOPS)
                        getNavFragmentByTag(FragmentTag.SHOPS)?.onReselect()
                    }
                }

                hideTooltip()
            }
        }
    }

    private fun setupDiscoverLongClickListener() {
        binding?.bottomNavigationContainer?.bottomNavigation?.findViewById<View>(R.id.discover)?.setOnLongClickListener {
            callbacks?.initGlobalSearch(EVENT_ORIGIN)
            true
        }
    }

    private fun setupStatusBar() {
        callbacks?.initStatusBar()
    }

    private fun setupViewPager() {
        activity?.let { activity ->
            pagerAdapter = TabPagerAdapter(activity)

            binding?.viewPager?.apply {
                // With three pages and a limit of 1, standing on FOOD keeps all three pages alive.
                offscreenPageLimit = 1
                adapter = pagerAdapter
                isUserInputEnabled = false
            }
        }
    }

    /**
     * Returns null when the binding is gone or the pager position matches no Tab value.
     */
    fun getCurrentTabIndex(): Tab? {
        return Tab.entries.find { tab -> tab.value == binding?.viewPager?.currentItem }
    }

    override val screenType: String
        get() {
        // Stays "discovery" whatever tab is shown; the per-tab value travels through PageTypeData
        // instead.
        return "discovery"
    }

    override fun hideTooltip() {
        tooltipV2View?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The as? cast leaves callbacks null when the host does not implement Callbacks.
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isViewFullScreen = null
    }

    override fun onDetach() {
        callbacks = null

        super.onDetach()
    }

    /**
     * Returns true when it handled back by returning to DISCOVER. It returns false on DISCOVER or
     * without a view, so the caller handles back itself.
     */
    fun onNavBackPressed(): Boolean {
        val currentItem = binding?.viewPager?.currentItem
        if (currentItem != null && currentItem != Tab.DISCOVER.value) {
            selectTab(Tab.DISCOVER.value)
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()

        inflateBottomNavigationView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun refreshContentAndResources() {
        super.refreshContentAndResources()

        // Forces the menu to rebuild even after an earlier resume has already inflated it, then
        // reselects the pager's current page.
        inflateNavigation = true
        inflateBottomNavigationView()

        val current = binding?.viewPager?.currentItem ?: 0
        selectTab(current)
    }

    /**
     * Changes pages only indirectly: setting selectedItemId triggers the listeners from
     * setupBottomNavigation, which move the pager. An unknown index maps to null and nothing
     * happens.
     */
    override fun selectTab(tabIndex: Int) {
        val itemId: Int? = when (tabIndex) {
            Tab.DISCOVER.value -> R.id.discover
            Tab.FOOD.value -> R.id.food
            Tab.SHOPS.value -> R.id.shops
            else -> null
        }

        itemId?.let { binding?.bottomNavigationContainer?.bottomNavigation?.selectedItemId = it }
    }

    fun selectTabWithParams(tabIndex: Tab, params: TabParams? = null) {
        when (tabIndex) {
            // Params reach the page only if it already exists. Otherwise the lookup returns null,
            // the params are dropped, and the adapter later builds the page with its default
            // parameters.
            Tab.FOOD -> getNavFragmentByTag(FragmentTag.FOOD)?.onRefreshParams(params)
            Tab.SHOPS -> getNavFragmentByTag(FragmentTag.SHOPS)?.onRefreshParams(params)
            else -> {}
        }

        selectTab(tabIndex.value)
    }

    /**
     * The view is inflated on first use, and callbacks are set again on each show. A dismiss hides
     * the tooltip, and a click is passed to the presenter.
     */
    override fun showTooltip(data: TooltipV2View.DataModel) {
        inflateTooltipV2View()

        tooltipV2View?.apply {
            setDataModel(data)

            setCallbacks(
                object : TooltipV2View.TooltipCallbacks {
                    override fun onDismiss() {
                        hideTooltip()
                    }

                    override fun onTooltipClicked() {
                        presenter?.onTooltipClicked()
                    }
                }
            )

            visibility = View.VISIBLE
        }
    }

    private fun getScreenType(itemId: Int): String {
        return when (itemId) {
            R.id.food -> "food"
            R.id.shops -> "shops"
            else -> "discovery"
        }
    }

    /**
     * Inner, so it can read the fragment's resources and arguments. The tab names are resolved
     * once, when the adapter is built.
     */
    private inner class TabPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        private val foodVerticalName = resources.getString(R.string.food_tab)
        private val shopsVerticalName = resources.getString(R.string.shops_tab)

        /**
         * Fixed at 3, so positions 0 to 2 line up with the DISCOVER, FOOD and SHOPS values.
         */
        override fun getItemCount(): Int = 3

        /**
         * Any position other than 0 or 1 builds the shops page. The food JSON carries
         * vertical_title and filters, while the shops JSON carries vertical_name and no filters.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                Tab.DISCOVER.value -> LauncherFragment.newInstance(
                    area = arguments?.getParcelable("extra_area"),
                    categorySlug = arguments?.getString("extra_category_slug"),
                    tab = Tab.DISCOVER,
                    navigationTag = FragmentTag.DISCOVER.value
                )
                Tab.FOOD.value -> {
                    TabFragment.newInstance(
                        navigationTag = FragmentTag.FOOD.value,
                        parameters = TabParams(
                            area = arguments?.getParcelable("extra_area"),
                            vertical = "food",
                            verticalName = foodVerticalName,
                            parameters = "{\"vertical\":\"food\",\"vertical_title\":\"$foodVerticalName\",\"filters\":{\"vertical\":\"food\"},\"view\":\"disco.food\"}",
                            view = "disco.food"
                        )
                    )
                }
                else -> {
                    TabFragment.newInstance(
                        navigationTag = FragmentTag.SHOPS.value,
                        parameters = TabParams(
                            area = arguments?.getParcelable("extra_area"),
                            vertical = "non_food",
                            verticalName = shopsVerticalName,
                            parameters = "{\"vertical\":\"non_food\",\"vertical_name\":\"$shopsVerticalName\",\"view\":\"disco.non_food\"}",
                            view = "disco.non_food"
                        )
                    )
                }
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabsNavigationBinding {
        return TabsNavigationBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Passed as the origin when the discover item is long-pressed.
         */
        const val EVENT_ORIGIN = "discovery_button"

        @JvmStatic
        fun newInstance(
            area: DomainArea? = null,
            categorySlug: String? = null,
            subscriptionMode: String? = null,
            eventOrigin: String? = null
        ): TabsNavigationFragment {
            return TabsNavigationFragment().apply {
                // Keys must match those the pager adapter reads: extra_area for every page and
                // extra_category_slug for DISCOVER.
                arguments = bundleOf(
                    "extra_area" to area,
                    "extra_category_slug" to categorySlug,
                    "extra_subscription_mode" to subscriptionMode,
                    "extra_event_origin" to eventOrigin
                )
            }
        }
    }
}
