/*
 * Declares what the launcher fragment can ask of its presenter: header setup and refresh, content
 * refresh that can be driven by a location Single, deeplink parameters, toolbar visibility,
 * tooltips and the refresh flag. It extends ComponentsDelegate.ComponentsPresenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import app.location2.LocationResultModel
import app.navigation.Command
import com.bribenor.domain.model.address.DomainArea
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import io.reactivex.rxjava3.core.Single

/**
 * The launcher presenter's contract (written from its implementer LauncherPresenter and its user
 * LauncherFragment).
 */
interface LauncherContractPresenter<V : MvpView> : ComponentsDelegate.ComponentsPresenter {
    fun checkForAddressTooltip(afterLogin: Boolean)

    fun checkIfShouldRefreshContentsAndLoadData()

    fun executeSearchCommand(query: String?)

    fun onRefreshHeader(unreadNotifications: Int)

    /**
     * The Single is nullable, so a refresh can be started without a location source.
     */
    fun onStartContentRefresh(locationObservable: Single<LocationResultModel>?)

    /**
     * Redeclared here without a body, which makes it abstract again in this interface. Every
     * implementer must therefore supply its own command rewrite instead of inheriting a
     * pass-through.
     */
    override fun overrideCommands(commands: List<Command>): List<Command>

    fun removeHeroBannerFromHeader()

    fun setupDeeplinkParams(area: DomainArea?, restaurantUid: String?, tabIndex: TabsNavigationFragment.Tab, updatedDeepLink: String?, isDeeplinkLoaded: String?)

    fun setupHeaderNavigationComponents()

    fun setupHeaderRequestView(source: String?)

    fun setupUnreadNotificationsCount(unreadNotifications: Int)

    /**
     * Both flags after forceRefresh are nullable Booleans, so callers may pass null for them.
     */
    fun setupView(forceRefresh: Boolean, showContentLoading: Boolean?, isNightModeEnabled: Boolean?)

    fun shouldShowToolbar(): Boolean

    fun showOnlyHeaderComponent()

    fun updateShouldRefreshData()
}
