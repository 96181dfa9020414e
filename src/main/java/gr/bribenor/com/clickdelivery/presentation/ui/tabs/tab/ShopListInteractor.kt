/*
 * Declares the data side of a shop list tab. setup takes the dynamic list parameters and a night
 * mode flag. The component loaders return a Single of ApiError, while the area, filter index,
 * header model and search command come back synchronously. Tracking and unread-message events are
 * emitted with no return value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import app.domain.result.ApiError
import app.navigation.Command
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.shopList.Filter
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import interactor.Interactor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * Written from TabListInteractor and ShopListTabPresenter (missing from the tree): the data side of
 * a shop list tab.
 */
interface ShopListInteractor : Interactor {
    fun setup(parameters: DynamicListParameters, isNightModeEnabled: Boolean)

    /**
     * Nullable, so a tab must cope with no area being known.
     */
    fun getArea(): DomainArea?

    fun getFiltersIndex(): Int

    /**
     * The caller creates and owns the processor of navigation buttons that the header model is
     * built with.
     */
    fun getHeaderDataModel(processor: BehaviorProcessor<NavigationButton>): LauncherHeaderView.DataModel

    fun getHeaderNavigationComponents(): Single<ApiError>

    /**
     * Takes the filters to load with; by type an empty list is allowed.
     */
    fun getShopListComponents(filters: List<Filter>): Single<ApiError>

    fun handleSearchCommand(): Command

    /**
     * Receives both the shown components and the filters, the same filter list type that
     * getShopListComponents takes.
     */
    fun emitTrackingEvents(components: List<ComponentDataModel>, filters: List<Filter>)

    fun emitUnreadMessagesEvent(unreadCount: Int)
}
