/*
 * Feeds a tab's shop-list screen with header data, requests for header and shop-list components,
 * search navigation and tracking events, all driven by the parameters passed to setup. Call setup
 * first: until then the parameters are null and each lookup uses its fallback, such as filter
 * position 1, an empty title and the shops search section. Location comes from the cart's selected
 * address when one exists, otherwise from the area in the parameters. Unread-message counts pass
 * through a replaying processor that the header model subscribes to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import api.request.ApiShopListRequest.ShopListType
import app.domain.result.ApiError
import app.navigation.Command
import app.navigation.Destination
import app.navigation.GlobalSearchParameters
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.mapFiltersToLegacy
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.toRestaurant
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.tracker.EmptyScreenEvent
import gr.bribenor.com.clickdelivery.tracker.RestaurantListState
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import org.greenrobot.eventbus.EventBus
import java.util.UUID

class TabListInteractor(
    private val cartUseCase: CartUseCase,
    private val shopListUseCase: ShopListUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val eventBus: EventBus
) : ShopListInteractor {

    private var selectedArea: DomainArea? = null
    private var isNightModeEnabled = false
    private var parameters: DynamicListParameters? = null
    private var view: ShopListType = ShopListType.SHOP_LIST

    /**
     * One id per interactor, so every header model it builds carries the same identity.
     */
    private val headerUuid: String = UUID.randomUUID().toString()
    /**
     * Replays its latest count to each new subscriber, so a count emitted before the header
     * subscribes is not lost.
     */
    private val unreadMessagesEmitter = BehaviorProcessor.create<Int>()
    private var isFirstLoad = true

    override fun setup(parameters: DynamicListParameters, isNightModeEnabled: Boolean) {
        selectedArea = parameters.area
        this.parameters = parameters
        this.isNightModeEnabled = isNightModeEnabled
        // Matches parameters.view against each ShopListType value. An unknown or null view becomes
        // OTHER.
        view = ShopListType.values().firstOrNull { it.value == parameters.view } ?: ShopListType.OTHER
    }

    override fun getArea(): DomainArea? {
        return selectedArea
    }

    override fun getFiltersIndex(): Int {
        // The food vertical uses filter position 2. Every other vertical, and any call made before
        // setup, uses 1.
        return if (parameters?.isFoodVertical() == true)
            FILTER_POSITION_FOR_FC
        else
            FILTER_POSITION_FOR_SUPERMARKET
    }

    override fun getHeaderDataModel(processor: BehaviorProcessor<NavigationButton>): LauncherHeaderView.DataModel {
        return LauncherHeaderView.DataModel(
            headerUuid,
            insets = null,
            style = null,
            viewText = getHeaderTitleResource(),
            address = getHeaderSubtitle(),
            unreadMessagesFlowable = unreadMessagesEmitter,
            navigationButtonFlowable = processor,
            showLoading = true,
            label = getAddressLabel()
        )
    }

    private fun getAddressLabel(): DomainAddress.Label {
        return cartUseCase.selectedAddress()?.label ?: DomainAddress.Label.PERSONAL
    }

    override fun getHeaderNavigationComponents(): Single<ApiError> {
        return launcherUseCase.getLauncherHeaderData(parameters?.view)
    }

    override fun getShopListComponents(filters: List<Filter>): Single<ApiError> {
        val cartAddress = cartUseCase.selectedAddress()
        // A cart address takes precedence over the area. Clearing selectedArea here lasts until
        // setup runs again, so later subtitles and searches also lose the area, even if the
        // address is removed afterwards.
        if (cartAddress != null) {
            selectedArea = null
        }

        // Read the flag, then clear it, so the first call on this instance sends isOpenNow = true
        // and every later call sends false.
        val isFirstLoadValue = isFirstLoad
        isFirstLoad = false
        return shopListUseCase.getShopListComponents(
            cartAddress?.latitude,
            cartAddress?.longitude,
            getArea()?.slug,
            filters,
            parameters?.parameters,
            true,
            isOpenNow = isFirstLoadValue
        )
    }

    override fun handleSearchCommand(): Command {
        val sectionName: String
        val repositoryName: String
        // Any vertical other than food or supermarket, including a null one before setup, is
        // tracked as shops.
        when (parameters?.vertical) {
            "food" -> {
                sectionName = "restaurants"
                repositoryName = "shop_list"
            }
            "supermarket" -> {
                sectionName = "supermarkets"
                repositoryName = "supermarkets"
            }
            else -> {
                sectionName = "shops"
                repositoryName = "shops"
            }
        }
        eventBus.post(
            ShopVerticalInfo(
                repositoryName,
                null,
                sectionName,
                sectionName,
                null
            )
        )
        // The search carries the current area, which is null once a cart address has cleared it.
        return Destination.GlobalSearch(
            GlobalSearchParameters(area = getArea(), vertical = parameters?.vertical)
        )
    }

    override fun emitTrackingEvents(components: List<ComponentDataModel>, filters: List<Filter>) {
        eventBus.post(EmptyScreenEvent())
        // Only the third part of the legacy filter mapping, the filter state, is used. If it is
        // null, the sort and all selected filters are sent as null.
        val (_, _, filterState) = (filters).mapFiltersToLegacy()
        // Tracks at most the first 10 shop components, in list order. Components of other types
        // are skipped and do not count toward the 10.
        eventBus.post(
            RestaurantListState(
                components.asSequence()
                    .filterIsInstance<ShopViewDataModel>().take(TOTAL_SHOPS_TRACKING)
                    .map { it.toRestaurant() }.toList(),
                filterState?.sort,
                filterState?.selectedFilters,
                filterState?.selectedMultiFilters,
            )
        )
    }

    private fun getHeaderSubtitle(): String {
        val cartAddress = cartUseCase.selectedAddress()
        return cartAddress?.addressShortened ?: (getArea()?.name ?: "")
    }

    private fun getHeaderTitleResource(): ViewText {
        // Verticals are checked in the order food, shops, supermarkets. If none matches, or setup
        // has not run, the navigation title is shown as plain text, or an empty string if it is
        // missing.
        return parameters?.run {
            when {
                isFoodVertical() -> ViewTextStringResource(StringResourceIds.food_tab)
                isShopsVertical() -> ViewTextStringResource(StringResourceIds.shops_tab)
                isSupermarketsVertical() -> ViewTextStringResource(StringResourceIds.supermarkets_tab)
                else -> null
            }
        } ?: ViewTextString(parameters?.navigationTitle ?: "")
    }

    override fun emitUnreadMessagesEvent(unreadCount: Int) {
        // If emitting throws, a count of 0 is emitted instead, so subscribers still receive a
        // value.
        try {
            unreadMessagesEmitter.onNext(unreadCount)
        } catch (ex: Exception) {
            unreadMessagesEmitter.onNext(0)
        }
    }

    companion object {
        private const val FILTER_POSITION_FOR_FC = 2
        private const val FILTER_POSITION_FOR_SUPERMARKET = 1
        const val CLEAR_ALL_FILTER_VALUE = "clear_all_filter_value"
        private const val TOTAL_SHOPS_TRACKING = 10
    }
}
