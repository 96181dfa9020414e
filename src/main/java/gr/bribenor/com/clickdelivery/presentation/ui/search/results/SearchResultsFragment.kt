/*
 * Shows one tab of search results (shops, items or offers) as a list, with the tab chosen by a
 * type saved in the fragment arguments. The host pushes data through the public update(viewState,
 * callbacks), which stores both and rebuilds the list. initLayout runs the same rebuild once the
 * view exists, so data given before or after view creation is shown. Non-empty results get one
 * trailing CrdItem, and empty results fall back to the cuisines list. Row clicks go to the host
 * callbacks, and result rows are also posted as a RestaurantClickEvent on the default EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum as ShopType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2 as BaseBindingFragment
import gr.bribenor.com.clickdelivery.tracker.RestaurantClickEvent
import qn.SearchResultsBinding
import org.greenrobot.eventbus.EventBus

class SearchResultsFragment : BaseBindingFragment<SearchResultsBinding>() {

    companion object {
        private const val ARGS_TYPE = "args_type"
        private const val RESTAURANT_TAB_CATEGORY = "restaurants"
        private const val ITEMS_TAB_CATEGORY = "items"
        private const val OFFERS_TAB_CATEGORY = "offers"

        /**
         * The enum is stored as its int value and mapped back in onCreate; for example ITEM is
         * written as 1.
         */
        fun newInstance(type: SearchType): SearchResultsFragment =
            SearchResultsFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARGS_TYPE, type.value)
                }
            }
    }

    interface Callbacks {
        fun onSearchResultClicked(searchResultItem: SearchResultItem)
        fun onCrdClicked()
    }

    enum class SearchType(val value: Int) {
        SHOP(0), ITEM(1), OFFER(2)
    }

    private var type: SearchType? = null
    private var viewSearchResults: SearchResultsViewState = SearchResultsViewState()
    private var callbacks: Callbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
        // With no arguments the lookup compares against null, nothing matches and type stays null.
        // A Bundle lacking the key returns 0 from getInt, which selects SHOP.
        type = SearchType.values().firstOrNull { it.value == arguments?.getInt(ARGS_TYPE) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    private fun initLayout() {
        // The layout manager is set before update() so the adapter it attaches has a layout to
        // render into.
        context?.let { binding?.itemRecyclerView?.layoutManager = LinearLayoutManager(it) }
        update()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): SearchResultsBinding = SearchResultsBinding.inflate(inflater, parent, false)

    /**
     * Both values are kept so a later internal update(), such as the one from initLayout, reuses
     * them.
     */
    fun update(viewSearchResults: SearchResultsViewState, callbacks: SearchResultsFragment.Callbacks?) {
        this.viewSearchResults = viewSearchResults
        this.callbacks = callbacks
        update()
    }

    private fun update() {
        // With a null type the method returns at once, so no background or adapter is set.
        when (type ?: return) {
            SearchType.SHOP -> {
                // SHOP uses the main background color, while ITEM and OFFER share the secondary
                // one.
                binding?.container?.background =
                    context?.let { AppCompatResources.getDrawable(it, R.color.colorMainBackground) }
                updateData(viewSearchResults.shops)
            }
            SearchType.ITEM -> {
                binding?.container?.background =
                    context?.let { AppCompatResources.getDrawable(it, R.color.colorSecondaryBackground) }
                updateData(viewSearchResults.items)
            }
            SearchType.OFFER -> {
                binding?.container?.background =
                    context?.let { AppCompatResources.getDrawable(it, R.color.colorSecondaryBackground) }
                updateData(viewSearchResults.offers)
            }
        }
    }

    /**
     * Exactly one CrdItem goes at the end; three results become four rows.
     */
    private fun appendCdrDescription(list: List<SearchResultItem>): List<SearchResultItem> {
        return list + CrdItem()
    }

    /**
     * Each call builds a new adapter instead of changing the existing one's items.
     */
    private fun updateData(newData: List<SearchResultItem>) {
        val finalList =
            if (newData.isEmpty()) {
                // The cuisines fallback is shown as is, with no CrdItem added.
                viewSearchResults.cuisines
            } else {
                appendCdrDescription(newData)
            }
        binding?.itemRecyclerView?.adapter =
            SearchResultsAdapter(
                items = finalList,
                onItemClickListener = { searchResultItem, index ->
                    if (searchResultItem is CrdItem) {
                        callbacks?.onCrdClicked()
                    } else {
                        callbacks?.onSearchResultClicked(searchResultItem)
                        trackSearchResultItemClickEvent(searchResultItem, index)
                    }
                }
            )
    }

    /**
     * Counts come from the view state, not from the rows built, so the trailing CrdItem and the
     * cuisines fallback never change them. A null type gives 0.
     */
    fun getItemCount(): Int =
        when (type) {
            SearchType.SHOP -> viewSearchResults.shopCount
            SearchType.ITEM -> viewSearchResults.itemCount
            SearchType.OFFER -> viewSearchResults.offerCount
            else -> 0
        }

    private fun trackSearchResultItemClickEvent(searchResultItem: SearchResultItem, index: Int) {
        // The label depends on the item class: ShopListItem and ShopResultItem report
        // "Restaurant". Any other SearchResultItem subtype, CrdItem included, posts nothing, and a
        // missing position is sent as 0.
        when (searchResultItem) {
            is ShopListItem -> EventBus.getDefault().post(
                RestaurantClickEvent(
                    this.screenType,
                    searchResultItem.shop.restaurantId,
                    searchResultItem.position ?: 0,
                    "Restaurant",
                    getCategoryName()
                )
            )
            is ItemResultItem -> EventBus.getDefault().post(
                RestaurantClickEvent(
                    this.screenType,
                    searchResultItem.shop.restaurantId,
                    searchResultItem.position ?: 0,
                    "Items",
                    getCategoryName()
                )
            )
            is OfferResultItem -> EventBus.getDefault().post(
                RestaurantClickEvent(
                    this.screenType,
                    searchResultItem.shop.restaurantId,
                    searchResultItem.position ?: 0,
                    "Offers",
                    getCategoryName()
                )
            )
            is ShopResultItem -> EventBus.getDefault().post(
                RestaurantClickEvent(
                    this.screenType,
                    searchResultItem.shop.restaurantId,
                    searchResultItem.position ?: 0,
                    "Restaurant",
                    getCategoryName()
                )
            )
        }
    }

    /**
     * A null type falls back to the offers category, matching the screenType fallback below.
     */
    fun getCategoryName(): String {
        return when (this.type) {
            SearchType.SHOP  -> RESTAURANT_TAB_CATEGORY
            SearchType.ITEM -> ITEMS_TAB_CATEGORY
            SearchType.OFFER -> OFFERS_TAB_CATEGORY
            else -> OFFERS_TAB_CATEGORY
        }
    }

    /**
     * This value is used as the screen field of every RestaurantClickEvent this fragment posts.
     */
    override val screenType: String get() {
        return when (this.type) {
            SearchType.SHOP -> "search_list_tab_restaurants"
            SearchType.ITEM -> "search_list_tab_items"
            SearchType.OFFER -> "search_list_tab_offers"
            else -> "search_list_tab_offers"
        }
    }

    /**
     * Holds the data of one chosen offer together with its shop. The last four fields are optional
     * and default to null.
     */
    data class OfferSelectedEvent(
        val shopId: Long,
        val shopName: String?,
        val slug: String?,
        val isChain: Boolean,
        val shopType: ShopType,
        val offerId: Long,
        val offerPrice: Double,
        val offerName: String,
        val searchTerm: String? = null,
        val eventOrigin: String? = null,
        val verticalType: String? = null,
        val pageType: String? = null
    )
}
