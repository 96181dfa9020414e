/*
 * Drives the search screen by turning the cart's selected address, or the stored area when no
 * address is selected, into a latitude and longitude, and sending those with the selected and
 * origin tabs to the search repository. The repository handles recent searches, autocomplete, full
 * search, saving and deleting. Tab and area setters must run before the request methods, since
 * each request reads that state when it is built. The recent-search list is loaded, refreshed with
 * shop info and cached. Deletion and the suggestion click event then reuse that cache, and click
 * events are posted to the event bus for tracking.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment

import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent
import gr.bribenor.com.clickdelivery.tracker.SearchResultParams
import api.request.ApiSearchRequest
import app.domain.result.ApiError
import app.search.items.SearchItem
import app.search.items.DomainShopAutoCompleteItem as ShopAutoCompleteItem
import app.search.items.DomainTermAutoCompleteItem as TermAutoCompleteItem
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.ShopSearchRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.greenrobot.eventbus.EventBus
import request.RestaurantApiRequestData

class SearchPresenter(
  private val searchUseCase: ShopSearchRepository,
  private val cartUseCase: CartUseCase,
  private val shopUseCase: ShopUseCase,
  private val eventBus: EventBus
) : SearchPresenterContract {

  /**
   * Fallback location source for getLatitude and getLongitude; its slug is also sent as the
   * request type.
   */
  private var area: DomainArea? = null
  /**
   * Tab the user came from; its vertical is sent as the page of a full search, or null when unset.
   */
  private var previousTab: SearchTab? = null
  private var originTab: SearchTab = SearchTab.All
  private var selectedTab: SearchTab = SearchTab.All

  private var recentSearches: List<SearchItem>? = null
  /**
   * Set by the first full search and never cleared; it switches the suggestion event from the
   * tab's vertical to its screen type.
   */
  private var hasSearchBeenInitated = false

  /**
   * Metadata kept from the previous full search call, used when the next call passes none.
   */
  private var latestMetadata: String? = null

  /**
   * Maps an origin view to a tab, e.g. "non_food" gives Shops; an unknown value gives All, and so
   * does null because All has a null originView.
   */
  override fun setOriginTab(originView: String?) {
    originTab = SearchTab.entries.find { tabInfo -> tabInfo.originView == originView }
      ?: SearchTab.All
  }

  override fun setPreviousTab(previousTab: SearchTab?) {
    this.previousTab = previousTab
  }

  /**
   * Accepts a vertical, vertical type or origin view in any case, e.g. "SUPERMARKET" gives
   * Supermarkets; anything unmatched gives All.
   */
  override fun setSelectedTab(tab: String?) {
    this.selectedTab = SearchTab.matchApiTabToTabInfo(tab)
  }

  override fun getSelectedTab(): SearchTab {
    return selectedTab
  }

  override fun setArea(area: DomainArea?) {
    this.area = area
  }

  /**
   * Each request method fails fast with an IllegalStateException, before the repository is called,
   * when neither the address nor the area yields a coordinate.
   */
  override fun getRecentSearches(): Single<List<SearchItem>> {
    val address = cartUseCase.selectedAddress()
    val latitude = getLatitude(address)
      ?: return Single.error(IllegalStateException("Location latitude is null"))
    val longitude = getLongitude(address)
      ?: return Single.error(IllegalStateException("Location longitude is null"))
    // Recent items are refreshed with shop info before caching, so the cache holds the updated
    // copies.
    return searchUseCase.getRecentSearches(latitude, longitude)
      .flatMap { items -> fetchAndUpdateItemsWithShopInfo(latitude, longitude, items) }
      .map { it.also { recentSearches = it } }
  }

  override fun getAutocompleteComponents(term: String): Single<ApiError> {
    val address = cartUseCase.selectedAddress()
    val latitude = getLatitude(address)
      ?: return Single.error(IllegalStateException("Location latitude is null"))
    val longitude = getLongitude(address)
      ?: return Single.error(IllegalStateException("Location longitude is null"))
    // Sort carries the selected tab's vertical and order the origin tab's vertical type, e.g. Food
    // selected from Shops sends "food" and "shops"; autocomplete sends no page.
    return searchUseCase.getComponents(
      query = ApiSearchRequest.SearchType.SEARCH_AUTOCOMPLETE.value,
      latitude = latitude,
      longitude = longitude,
      type = area?.slug,
      category = term,
      sort = selectedTab.vertical,
      order = originTab.verticalType,
      page = null
    )
  }

  override fun getSearchComponents(
    term: String,
    latestMetadata: String?,
    filters: List<Filter>
  ): Single<ApiError> {
    // Flagged before the location checks, so it is set even when the request then fails.
    hasSearchBeenInitated = true
    val address = cartUseCase.selectedAddress()
    val latitude = getLatitude(address)
      ?: return Single.error(IllegalStateException("Location latitude is null"))
    val longitude = getLongitude(address)
      ?: return Single.error(IllegalStateException("Location longitude is null"))
    // An empty metadata object falls back to the one stored from the previous search
    val metadata = when {
      // E.g. passing "{}" or null reuses the stored metadata, while any other string is sent as
      // is.
      latestMetadata != null && latestMetadata != "{}" -> latestMetadata
      else -> this.latestMetadata
    }
    this.latestMetadata = latestMetadata
    return searchUseCase.getComponents(
      query = ApiSearchRequest.SearchType.SEARCH.value,
      latitude = latitude,
      longitude = longitude,
      type = area?.slug,
      category = term,
      sort = selectedTab.vertical,
      order = originTab.verticalType,
      body = metadata,
      page = previousTab?.vertical,
      filters = filters
    )
  }

  override fun deleteRecentItem(dataModel: SearchSuggestionViewHolder.SearchSuggestionItem): Completable {
    val address = cartUseCase.selectedAddress()
    val latitude = getLatitude(address)
      ?: return Completable.error(IllegalStateException("Location latitude is null"))
    val longitude = getLongitude(address)
      ?: return Completable.error(IllegalStateException("Location longitude is null"))
    // Only items in the cached list can be deleted, matched by uuid; before recent searches load,
    // or for an unknown uuid, the result is an IllegalArgumentException.
    return recentSearches?.find { it.uuid == dataModel.uuid }?.let { item ->
      searchUseCase.deleteGlobalRecentSearchItem(item, latitude, longitude)
    } ?: Completable.error(IllegalArgumentException("Item not found"))
  }

  /** Stores a searched term (a SaveRecentTerm command) among the recent searches at the address's point. */
  override fun saveRecentTerm(term: String, description: String?, selectedTab: String?): Completable {
    val address = cartUseCase.selectedAddress()
    val latitude = getLatitude(address)
      ?: return Completable.error(IllegalStateException("Location latitude is null"))
    val longitude = getLongitude(address)
      ?: return Completable.error(IllegalStateException("Location longitude is null"))
    return searchUseCase.saveGlobalRecentSearchItem(TermAutoCompleteItem(term, selectedTab, description), latitude, longitude)
  }

  /**
   * Tracks a clicked result as a shop when a shop id is present and as a term otherwise.
   */
  private fun postSearchClickedEvent(
    searchTerm: String,
    title: String,
    shopId: Long?,
    position: Int
  ) {
    eventBus.post(
      SearchResultEvent(
        "shop_list_search",
        searchTerm,
        title,
        if (shopId != null) "shop" else "term",
        position
      )
    )
  }

  /**
   * Posts both the result click and the recent-list click, in that order, for the same position.
   */
  override fun postRecentTermClickedEvent(
    dataModel: SearchSuggestionViewHolder.SearchSuggestionItem,
    searchTerm: String,
    position: Int
  ) {
    postSearchClickedEvent(
      searchTerm, dataModel.title, dataModel.shopId, position
    )
    postSearchPredefinedListClicked(
      searchTerm, dataModel.shopId, position
    )
  }

  private fun postSearchPredefinedListClicked(
    searchTerm: String,
    shopId: Long?,
    position: Int
  ) {
    // A shop id adds the "items|shop" type; a plain term gets an empty string.
    eventBus.post(
      SearchResultParams(
        "RECENT_CATEGORY",
        searchTerm,
        if (shopId != null) "items|shop" else "",
        shopId,
        position
      )
    )
  }

  override fun postSearchSuggestionClickedEvent(
    searchTerm: String,
    title: String,
    shopId: Long?,
    position: Int
  ) {
    // Shop ids of the cached recent shop items are joined with Kotlin's default comma-and-space
    // separator, or empty when nothing is cached.
    eventBus.post(
      SearchMatchEvent(
        recentSearches
          ?.filterIsInstance<ShopAutoCompleteItem>()
          ?.joinToString { it.shop.id.toString() }
          .orEmpty(),
        selectedTab.vertical,
        searchTerm,
        title,
        if (hasSearchBeenInitated) {
          selectedTab.screenType
        } else {
          selectedTab.vertical
        },
        if (shopId != null) {
          "shop"
        } else {
          "term"
        },
        position,
        "",
        shopId,
        null
      )
    )
  }

  override fun detach() {
    super.detach()
  }

  /**
   * The address wins over the area whenever an address is selected, even if an area is also set.
   */
  private fun getLatitude(address: DomainAddress?): Double? {
    return if (address != null) {
      address.latitude
    } else {
      area?.latitude
    }
  }

  private fun getLongitude(address: DomainAddress?): Double? {
    return if (address != null) {
      address.longitude
    } else {
      area?.longitude
    }
  }

  // Refreshes the badges and vertical of shop items with the current shop info
  private fun fetchAndUpdateItemsWithShopInfo(
    latitude: Double,
    longitude: Double,
    items: List<SearchItem>
  ): Single<List<SearchItem>> {
    // Single.zip over no sources emits no list, so an empty input is answered directly.
    if (items.isEmpty()) return Single.just(emptyList())
    // Zip keeps results in item order, and one failed shop info lookup fails the whole list.
    return Single.zip(items.map { item ->
      if (item is ShopAutoCompleteItem) {
        val restaurantApiRequestData = RestaurantApiRequestData(
          restaurantId = item.shop.id,
          slug = "",
          latitude = latitude.toString(),
          longitude = longitude.toString()
        )
        shopUseCase.getShopInfo(restaurantApiRequestData).map(ShopInfoMerger(item))
      } else {
        Single.just(item)
      }
    }, ItemsToListMapper)
  }

  /**
   * Only built for ShopAutoCompleteItem entries, so the cast in apply holds.
   */
  private class ShopInfoMerger(
    private val item: SearchItem
  ) : Function<DomainShopInfo, ShopAutoCompleteItem> {
    override fun apply(shopInfo: DomainShopInfo): ShopAutoCompleteItem {
      // Badges are kept only when the shop is not open and serving: a closed shop keeps its
      // badges, while an open one has them cleared. The vertical always comes from the fresh shop
      // info.
      return (item as ShopAutoCompleteItem).copy(
        shop = item.shop.copy(
          badges = if (!shopInfo.isOpenAndServing()) shopInfo.badges else emptyList(),
          vertical = shopInfo.vertical
        )
      )
    }
  }

  /**
   * Zip hands its results over as an untyped array; each entry is cast back, since all come from
   * the merger or are untouched SearchItem values.
   */
  private object ItemsToListMapper : Function<Array<Any>, List<SearchItem>> {
    override fun apply(updatedItems: Array<Any>): List<SearchItem> {
      return updatedItems.map { it as SearchItem }
    }
  }
}
