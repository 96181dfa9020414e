/*
 * Decides which tab, if any, gets a one-time tooltip in this app run, and builds the data to
 * display it. A stored session counter picks the tab in a fixed order. A flag in the in-memory
 * cache allows only one pick per run. Both public methods go through the same private selection,
 * so whichever is called first in a run takes the tooltip and the other then gets null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.cache.DeliveryCache.CacheKey
import com.bribenor.domain.repository.StorageRepository
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment.Tab as TabIndex
import gr.bribenor.com.clickdelivery.presentation.views.TooltipV2View
import gr.bribenor.com.clickdelivery.utils.AppUtils

class TooltipInteractor(
    private val storageRepository: StorageRepository,
    private val memoryCache: DeliveryCache
) :
    TooltipInteractorApi {
    /**
     * Read from storage once per instance, so saving the next value below does not change what
     * this instance sees.
     */
    private val tooltipSession: Int by lazy {
        storageRepository.loadIntData(PREF_KEY, INITIAL_TOOLTIP_SESSION) ?: INITIAL_TOOLTIP_SESSION
    }

    /**
     * Caps the counter. With 3 tabs, sessions 1 to 3 get tooltips and session 4 onward gets none.
     */
    private val tabsSize: Int = if (AppUtils.isFoodyFlavor()) 3 else 4

    // Each stored session shows the tooltip for the next tab, once per app run
    private fun getTooltipIndex(): TabIndex? {
        val isTooltipAlreadyPresented =
            memoryCache.get(CacheKey.TOOLTIP_ALREADY_PRESENTED, false) ?: false
        if (isTooltipAlreadyPresented) {
            return null
        }
        if (tooltipSession <= tabsSize) {
            // The counter is advanced and the run is marked before the tab is chosen. For example,
            // a stored 2 saves 3, sets the flag and yields SHOPS. A counter already past tabsSize
            // is left unchanged, so no further tooltips appear in any later run.
            storageRepository.saveIntData(PREF_KEY, tooltipSession + 1)
            memoryCache.set(CacheKey.TOOLTIP_ALREADY_PRESENTED, true)
            when (tooltipSession) {
                INITIAL_TOOLTIP_SESSION -> {
                    return TabIndex.FOOD
                }
                2 -> {
                    return TabIndex.SHOPS
                }
                3 -> {
                    return TabIndex.DISCOVER
                }
                4 -> {
                    return TabIndex.SUPERMARKETS
                }
                else -> null
            }
        }
        return null
    }

    /**
     * This uses up the run's tooltip, so getTooltipDataModel returns null if it is called later in
     * the same run, and the reverse also holds.
     */
    override fun getTabIndexToSelect(): Int? {
        return getTooltipIndex()?.value
    }

    /**
     * Pairs the chosen tab's title, description and icon with that tab's index and the current tab
     * count.
     */
    override fun getTooltipDataModel(): TooltipV2View.DataModel? {
        return when (getTooltipIndex()) {
            TabIndex.DISCOVER -> TooltipV2View.DataModel(
                StringResourceIds.discover_tab,
                StringResourceIds.tooltip_v2_description_discover,
                DrawableResources.ic_tabs_tooltip_discover,
                TabIndex.DISCOVER.value,
                tabsSize
            )
            TabIndex.FOOD -> TooltipV2View.DataModel(
                StringResourceIds.food_tab,
                StringResourceIds.tooltip_v2_description_food,
                DrawableResources.ic_tabs_tooltip_food,
                TabIndex.FOOD.value,
                tabsSize
            )
            TabIndex.SUPERMARKETS -> TooltipV2View.DataModel(
                StringResourceIds.supermarkets_tab,
                StringResourceIds.tooltip_v2_description_supermarkets,
                DrawableResources.ic_tabs_tooltip_supermarkets,
                TabIndex.SUPERMARKETS.value,
                tabsSize
            )
            TabIndex.SHOPS -> TooltipV2View.DataModel(
                StringResourceIds.shops_tab,
                StringResourceIds.tooltip_v2_description_stores,
                DrawableResources.ic_tabs_tooltip_shops,
                TabIndex.SHOPS.value,
                tabsSize
            )
            else -> null
        }
    }

    companion object {
        private const val PREF_KEY = "pref_tooltip_v2_session"
        private const val INITIAL_TOOLTIP_SESSION = 1
    }
}
