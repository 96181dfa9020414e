/*
 * Lists the data operations behind the launcher screen: loading components, header components and
 * notifications, the selected address's name and label, deeplink parameters, tooltip and refresh
 * flags, and subscription events. loadLauncherDataAndCheckForNavigation combines a forced-update
 * flag with an optional location trigger and returns a destination paired with a location.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import app.component.DomainNotification
import app.domain.result.ApiError
import app.location2.DomainLocation
import app.location2.LocationResultModel
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.usecase.LauncherUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import interactor.Interactor
import io.reactivex.rxjava3.core.Single
import subscription.SubscriptionType

/**
 * The launcher screen's interactor (written from its implementer LauncherPresenterImpl and its user
 * LauncherPresenter).
 */
interface LauncherInteractor : Interactor {
    fun blacklistNotification(uuid: String)

    /**
     * Returns a plain Boolean rather than a Single, so the check runs synchronously on the
     * caller's thread.
     */
    fun checkForAddressTooltip(skipCheck: Boolean): Boolean

    /**
     * A null return means there is no subscription event. Within the pair, the String may also be
     * null.
     */
    fun consumeSubscriptionEvent(): Pair<SubscriptionType, String?>?

    fun getArea(): DomainArea?

    fun getComponentsDataModels(): List<ComponentDataModel>

    /**
     * The Single emits an ApiError value. What that value holds on a successful load is decided by
     * the implementer.
     */
    fun getComponentsObservable(): Single<ApiError>

    fun getHeaderNavigationComponents(): Single<ApiError>

    fun getNotificationsObservable(): Single<List<DomainNotification>>

    /**
     * Both the pair and its label are nullable, so callers must handle having no name at all and a
     * name without a label.
     */
    fun getSelectedAddressNameAndScope(withScope: Boolean): Pair<String, DomainAddress.Label?>?

    fun hasCachedContent(): Boolean

    fun hasChangedAddress(): Boolean

    /**
     * triggerLocationUpdate may be null. The DomainLocation in the result is nullable too, so a
     * destination can arrive without a location.
     */
    fun loadLauncherDataAndCheckForNavigation(forceUpdate: Boolean, triggerLocationUpdate: Single<LocationResultModel>?): Single<Pair<LauncherUseCase.Destination, DomainLocation?>>

    fun setupDeeplinkParams(area: DomainArea?, categorySlug: String?, tabIndex: TabsNavigationFragment.Tab, subscriptionModeValue: String?, eventOrigin: String?)

    fun setupHeaderRequestView(source: String?)

    /**
     * Synchronous flag. updateShouldRefreshData below is the call that changes the state it
     * reports.
     */
    fun shouldRefreshContents(): Boolean

    fun updateShouldRefreshData()
}
