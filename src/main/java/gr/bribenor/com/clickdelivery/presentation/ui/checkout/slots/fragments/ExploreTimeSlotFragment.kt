/*
 * Shows delivery time slots as tabs, one page per DomainDeliveryMethodSlots entry, in a ViewPager
 * linked to a TabLayout. onViewCreated reads the arguments written by newInstance, hands the slot
 * list and the selected slot to the presenter and sets the toolbar title. onAdapterSetUp then
 * receives the list and a tab position, builds the pager adapter and selects that tab. Each tab
 * gets a custom view inflated from tab_item_view, and updateTabFont restyles those views on
 * selection by matching titles. An empty slot list and onError both leave the screen through the
 * activity's back press.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import android.os.Bundle
import app.theme3.ThemeHelper.getThemeColor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodSlots
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ExploreTimeSlotBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import interactor.Interactor
import app.theme3.ThemeHelper

@AndroidEntryPoint
class ExploreTimeSlotFragment :
    Hilt_ExploreTimeSlotFragment<
        ExploreTimeSlotBinding,
        ExploreTimeSlotView,
        Interactor,
        TimeSlotPresenter>(),
    ExploreTimeSlotView, CustomSimpleToolbar.ToolbarListener,
    TabLayout.OnTabSelectedListener {

    private var exploreTimeSlotPagerAdapter: TimeSlotPagerAdapter? = null
    /**
     * Tab to select; onTabSelected and onAdapterSetUp overwrite it, and setSelectedTab resets it
     * to 0 when it is negative.
     */
    private var selectedTabPosition: Int = 0
    /**
     * Number of slot groups in the current list; updateTabFont does nothing while it is 0, as it
     * is before setPagerAdapter runs.
     */
    private var tabSize: Int = 0
    /**
     * Holds the last tab view inflated by getTabView; updateTabFont treats a non-null value as
     * proof that custom tab views exist.
     */
    private var customTabLayout: View? = null
    private var selectedSlot: DomainSelectedTransportMethod? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = ExploreTimeSlotBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
        setDefaultStatusBarTextColor()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            activity?.window?.statusBarColor =
                it.getThemeColor(
                    AttrIds.colorMainBackground,
                )
        }

        selectedSlot = arguments?.getParcelable(ARG_SELECTED_SLOT)
        // A missing list becomes an empty one, which setPagerAdapter treats as a reason to go
        // back.
        presenter?.setUpView(arguments?.getParcelableArrayList<DomainDeliveryMethodSlots>(ARG_TIME_SLOT) ?: arrayListOf(),
            selectedSlot)
        setUpToolbar(arguments?.getString(ARG_SLOT_TITLE))
    }

    override fun onAdapterSetUp(
        timeSlotList: List<DomainDeliveryMethodSlots>,
        selectedTabPosition: Int,
    ) {
        exploreTimeSlotPagerAdapter = TimeSlotPagerAdapter(childFragmentManager)
        // setPagerAdapter ends with setSelectedTab, which at that point still uses the previous
        // selectedTabPosition (0 on the first call); the lines below apply the new position.
        setPagerAdapter(timeSlotList)
        this.selectedTabPosition = selectedTabPosition
        binding?.exploreTimeSlotViewPager?.setCurrentItem(this.selectedTabPosition, true)
        setSelectedTab()
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() {
        // no-op
    }

    private fun setUpToolbar(toolbarTitle: String?) {
        binding?.apply {
            exploreTimeSlotToolbarView.setToolBarTitleVisibility(true)
            exploreTimeSlotToolbarView.setToolBarTitle(toolbarTitle ?: "")
            exploreTimeSlotToolbarView.listener = this@ExploreTimeSlotFragment
        }
    }

    private fun setPagerAdapter(list: List<DomainDeliveryMethodSlots>) {
        // With no slots there is nothing to page, so the screen backs out; any exception from the
        // back press is swallowed, and the adapter is left untouched.
        if (list.isEmpty() && activity != null) {
            try {
                activity?.onBackPressed()
            } catch (e: Exception) {
                // no-op
            }
            return
        }

        exploreTimeSlotPagerAdapter?.fragmentsDataList?.clear()
        exploreTimeSlotPagerAdapter?.selectedSlot = selectedSlot
        list.forEach {
            exploreTimeSlotPagerAdapter?.fragmentsDataList?.add(it)
        }

        tabSize = list.size
        // Order matters: the adapter must be on the ViewPager before setupWithViewPager creates
        // the tabs, and the tabs must exist before custom views are attached and a tab is
        // selected.
        setupTabWithViewPagerAdapter()
        setUpTabCustomView(tabSize)
        binding?.exploreTimeSlotTabLayout?.addOnTabSelectedListener(this)
        setSelectedTab()
    }

    private fun setupTabWithViewPagerAdapter() {
        binding?.run {
            exploreTimeSlotViewPager.offscreenPageLimit = 0
            exploreTimeSlotViewPager.adapter = exploreTimeSlotPagerAdapter
            exploreTimeSlotTabLayout.setupWithViewPager(exploreTimeSlotViewPager)
        }
    }

    private fun setUpTabCustomView(size: Int) {
        if (size >= 0) {
            // The range 0..size is inclusive, so it visits one index past the last tab. getTabAt
            // returns null there, so the safe-call assignment is skipped without evaluating
            // getTabView, and the return ends the loop. For example, size 3 attaches views to tabs
            // 0, 1 and 2.
            for (index in 0..size) {
                binding?.exploreTimeSlotTabLayout?.run {
                    getTabAt(index)?.customView = getTabView(index)
                }
                if (index == size) return
            }
        }
    }

    private fun getTabView(position: Int): View? {
        binding?.run {
            customTabLayout = LayoutInflater.from(context)
                .inflate(LayoutIds.tab_item_view, exploreTimeSlotTabLayout, false)
            // The layout must hold a TextView with id tabLayoutItemView; its title comes from the
            // adapter's getPageTitle for the same position.
            val tabTextView = customTabLayout?.findViewById<View>(ViewIds.tabLayoutItemView) as TextView
            tabTextView.text = exploreTimeSlotViewPager.adapter?.getPageTitle(position)
        }
        return customTabLayout
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectedTabPosition = tab?.position ?: 0
        updateTabFont(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // no-op
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // no-op
    }

    private fun setSelectedTab() {
        // Negative positions are clamped to the first tab. Positions past the last tab are not, so
        // getTabAt returns null, nothing is selected and every title gets the secondary style.
        if (selectedTabPosition < 0) { selectedTabPosition = 0 }
        val tab = binding?.exploreTimeSlotTabLayout?.getTabAt(selectedTabPosition)
        tab?.select()
        updateTabFont(tab)
    }

    private fun updateTabFont(tab: TabLayout.Tab?) {
        // Skipped until custom tab views have been inflated and the list is non-empty.
        if (customTabLayout != null && tabSize != 0) {
            for (i in 0 until (binding?.exploreTimeSlotTabLayout?.tabCount ?: 0)) {
                binding?.exploreTimeSlotTabLayout?.getTabAt(i)?.customView?.let { view ->
                    if (view is FrameLayout) {
                        (binding?.exploreTimeSlotTabLayout?.getTabAt(i)?.customView as? FrameLayout)?.getChildAt(
                            0)?.let { child ->
                            if (child is TextView) {
                                val tabTextView = child
                                // Tabs are matched by text, so every tab whose title equals the
                                // selected one is styled bold; with a null tab, no title matches.
                                if (tabTextView.text == tab?.text) {
                                    tabTextView.setTextAppearance(context, StyleResources.Text_Medium_Bold)
                                    context?.let {
                                        // The colour is set after the text appearance, so
                                        // colorTabText overrides the appearance's colour.
                                        tabTextView.setTextColor(
                                            it.getThemeColor(AttrIds.colorTabText),
                                        )
                                    }
                                } else {
                                    tabTextView.setTextAppearance(context, StyleResources.Text_Medium_Secondary)
                                }
                            }
                        }
                    }
                }
            }
            customTabLayout?.invalidate()
        }
    }

    override fun onError() {
        activity?.onBackPressed()
    }

    override val screenType: String get() = "other"

    companion object {
        private const val ARG_SELECTED_SLOT = "arg_selected_slot"
        private const val ARG_TIME_SLOT = "arg_time_slot"
        private const val ARG_SLOT_TITLE = "arg_slot_title"

        fun newInstance(
            timeSlotList: List<DomainDeliveryMethodSlots>,
            selectedSlot: DomainSelectedTransportMethod?,
            toolbarTitle: String?,
        ): ExploreTimeSlotFragment {
            val bundle = Bundle().apply {
                // putParcelableArrayList needs an ArrayList, so the list is copied into one.
                putParcelableArrayList(ARG_TIME_SLOT, ArrayList(timeSlotList))
                putParcelable(ARG_SELECTED_SLOT, selectedSlot)
                putString(ARG_SLOT_TITLE, toolbarTitle)
            }

            return ExploreTimeSlotFragment().apply {
                arguments = bundle
            }
        }
    }
}
