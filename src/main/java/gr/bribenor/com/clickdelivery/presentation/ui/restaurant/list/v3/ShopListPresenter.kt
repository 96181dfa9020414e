/*
 * A shop list presenter that adds no header. After each load it posts tracking events on the
 * default EventBus. Its search action posts vertical info and then opens global search for the
 * current area and vertical.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import com.bribenor.domain.model.shopList.Filter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.FilterState
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.tracker.EmptyScreenEvent
import gr.bribenor.com.clickdelivery.tracker.RestaurantListState
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalInfo
import org.greenrobot.eventbus.EventBus
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import app.navigation.GlobalSearchParameters
import app.tracing.TraceHandler

class ShopListPresenter(interactor: EmptyHeaderInteractor, performanceTracker: TraceHandler) :
    BaseShopListPresenter(interactor, performanceTracker), ShopListActions {

    override val filtersIndex: Int
        get() = 0

    /**
     * No header is inserted here, though the base class still reads interactor.headerDataModel to
     * place the filters row.
     */
    override fun addHeaderIfNeeded(components: MutableList<ComponentDataModel>) = Unit

    /**
     * Posts an empty-screen event, then a list state with up to the first ten shops as Restaurant
     * models. The state also carries the sort and filters from the third element of the legacy
     * filter mapping, and every filter field is null when that element is null.
     */
    override fun handleTracking(components: List<ComponentDataModel>) {
        EventBus.getDefault().post(EmptyScreenEvent())

        val cachedFilters: List<Filter> = view?.filtersDelegateViewCallbacks?.getCachedFilters() ?: listOf()
        val legacyFilters = cachedFilters.mapFiltersToLegacy()
        val filterState: FilterState? = legacyFilters.third

        EventBus.getDefault().post(RestaurantListState(
            components.filterIsInstance<ShopViewDataModel>().take(10)
                .map {
                    it.toRestaurant()
                },
            filterState?.sort,
            filterState?.selectedFilters,
            filterState?.selectedMultiFilters,
        ))
    }

    override fun onSwipeToRefresh() {
        // With showLoading false, LoadingConsumer shows no loading state on a swipe.
        // The second argument keeps the interface default (true).
        loadContent(false, true, true)
    }

    override fun executeSearchCommand() {
        EventBus.getDefault().post(ShopVerticalInfo("shop_list", null, "shops", "shops", null))

        // The command is wrapped with this presenter's tag and carries the interactor's area and
        // vertical at the time of the call.
        view?.executeCommands(
            CommandsContextWrapper(
                tag,
                listOf(
                    Destination.GlobalSearch(
                        GlobalSearchParameters(
                            area = interactor.area,
                            vertical = interactor.vertical
                        )
                    )
                )
            )
        )
    }
}
