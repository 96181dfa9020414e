/*
 * Loads launcher data through the interactor, then either sends the view to authentication,
 * address entry or a subscription flow, or renders the home component list with its header,
 * notifications and a header navigation button. Control runs from setupView, onStartContentRefresh
 * or checkIfShouldRefreshContentsAndLoadData into loadData, then onLoadDataSuccess, updateView,
 * observeComponents and finally handleComponentDataModels, which pushes models to the view. Header
 * navigation is fetched only after components have loaded, because componentsLoaded gates it. The
 * flags skipComponentsLoad, componentsLoaded, heroBannerViewDataModel and hasToolbar are shared
 * across these steps. Each subscription replaces its previous disposable, is added to
 * compositeDisposable and is disposed again on detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import com.braze.support.convertJSONObjectToMap
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.usecase.LauncherUseCase
import app.component.ButtonNavigationComponent
import app.component.DomainNotification
import app.component.OfferComponent
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.HeroBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalInfo
import gr.bribenor.com.clickdelivery.tracker.TitleEventParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import app.location2.DomainLocation
import app.location2.LocationResultModel
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import app.navigation.GlobalSearchParameters
import app.navigation.TrackCommand
import app.navigation.TriggerCommand
import org.json.JSONObject
import app.domain.result.ApiError
import subscription.SubscriptionType
import timber.log.Timber
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import java.util.UUID

class LauncherPresenter(
    interactor: LauncherPresenterImpl,
    private val performanceTracker: TraceHandler,
) : BasePresenter2<LauncherContractView, LauncherInteractor>(interactor), LauncherContractPresenter<LauncherContractView> {

    /**
     * Generated once per presenter, so every header model built here carries the same uuid across
     * rebuilds.
     */
    private val headerUuid: String = UUID.randomUUID().toString()
    /**
     * BehaviorProcessor keeps the latest value and replays it to new subscribers. Every header
     * model is handed this same instance, so counts pushed later still reach the header view.
     */
    private val unreadMessagesEmitter = BehaviorProcessor.create<Int>()
    /**
     * Shared with every header model in the same way as the unread counter; the header navigation
     * callbacks push button models into it.
     */
    private val navigationButtonEmitter = BehaviorProcessor.create<NavigationButton>()

    private var componentsDisposable: Disposable? = null
    private var headerNavigationComponentsDisposable: Disposable? = null
    private var notificationsDisposable: Disposable? = null
    private var loadDataDisposable: Disposable? = null

    /**
     * Set to true inside observeComponents once components arrive. setupHeaderNavigationComponents
     * does nothing while it is false.
     */
    private var componentsLoaded = false
    private var isNightModeEnabled: Boolean? = null
    private var heroBannerViewDataModel: HeroBannerView.DataModel? = null
    /**
     * loadData sets this to false. handleFirstComponentsLoad sets it back to true when cached
     * models have already been rendered, so the later success in observeComponents does not render
     * them a second time.
     */
    private var skipComponentsLoad = true
    /**
     * Starts false, because the banner model is still null at construction. Only
     * handleComponentDataModels recomputes it.
     */
    private var hasToolbar = heroBannerViewDataModel != null

    /**
     * Fills the header address in three steps. It tries the selected address name and label first,
     * then the stored area name, then an empty string. For example, with no selected address and
     * area "Kifisia", the address becomes "Kifisia" and the label stays as it was.
     */
    private fun addAddressData(headerDataModel: LauncherHeaderView.DataModel): LauncherHeaderView.DataModel {
        // Falls back to false when setupView has not yet supplied a night-mode value.
        val isNightModeEnabled = this.isNightModeEnabled ?: false
        val address: Pair<String, DomainAddress.Label?>? =
            interactor.getSelectedAddressNameAndScope(isNightModeEnabled)
        return if (address != null) {
            val (selectedAddress, selectedAddressLabel) = address
            headerDataModel.copy(
                address = selectedAddress,
                label = selectedAddressLabel,
            )
        } else {
            val storedAddress = interactor.getArea()?.name
            if (storedAddress != null) {
                headerDataModel.copy(
                    address = storedAddress,
                )
            } else {
                headerDataModel.copy(
                    address = "",
                )
            }
        }
    }

    /**
     * Returns the model unchanged. The unread count reaches the header through
     * unreadMessagesFlowable instead.
     */
    private fun addUnreadNotifications(headerDataModel: LauncherHeaderView.DataModel): LauncherHeaderView.DataModel {
        return headerDataModel
    }

    /**
     * Builds a fresh header from the current banner and toolbar state on each call. Callers must
     * therefore update heroBannerViewDataModel and hasToolbar first to get a consistent header.
     */
    private fun getHeaderDataModel(): LauncherHeaderView.DataModel {
        return LauncherHeaderView.DataModel(
            uuid = headerUuid,
            insets = null,
            style = null,
            unreadMessagesFlowable = unreadMessagesEmitter,
            navigationButtonFlowable = navigationButtonEmitter,
            hasSearch = !shouldShowToolbar(),
            heroBannerViewDataModel = heroBannerViewDataModel,
        ).let { initialHeaderDataModel ->
            addUnreadNotifications(initialHeaderDataModel)
        }.let { headerDataModel ->
            addAddressData(headerDataModel)
        }
    }

    /**
     * Maps a component result to a button model. When data is not a ButtonNavigationComponent, the
     * strings are empty and the final flag is false.
     */
    private fun getNavigationButtonDataModel(resource: ApiError): NavigationButton {
        val buttonComponent = resource.data as? ButtonNavigationComponent
        return NavigationButton(
            buttonComponent?.uuid ?: "",
            buttonComponent?.title ?: "",
            buttonComponent?.titleFloating,
            buttonComponent?.icon ?: "",
            buttonComponent != null,
        )
    }

    /**
     * Example: with components [SearchBar, A, HeroBanner], the banner sets hasToolbar, and the
     * list sent becomes [Header, SearchBar, A, HeroBanner]. With [SearchBar, A] and no banner,
     * only [A] is sent, and the header goes separately through updateHeaderComponent.
     */
    private fun handleComponentDataModels(componentDataModels: List<ComponentDataModel>) {
        setHeroBannerViewIfPresent(componentDataModels)
        // This must run before getHeaderDataModel, because hasSearch is derived from it.
        hasToolbar = heroBannerViewDataModel != null

        val headerDataModel = getHeaderDataModel()
        val dataModels: MutableList<ComponentDataModel> =
            componentDataModels.toMutableList()
        dataModels.add(0, headerDataModel)

        if (!shouldShowToolbar()) {
            // Removes both the header just inserted at index 0 and any search bar from the list,
            // since the separate header already carries search in this mode.
            dataModels.removeIf { dataModel ->
                dataModel is SearchBarView.DataModel || dataModel is LauncherHeaderView.DataModel
            }
            view?.updateHeaderComponent(headerDataModel)
        }
        view?.updateComponents(dataModels, true)
        view?.setupToolbar(
            shouldShowToolbar = heroBannerViewDataModel != null,
            navigateToTopOnReselect = false,
        )
    }

    /**
     * Renders components the interactor already holds, without waiting for the observable. It also
     * stops the home-loaded trace.
     */
    private fun handleFirstComponentsLoad() {
        // Use component data models if they are already available
        val componentsDataModels = interactor.getComponentsDataModels()
        if (componentsDataModels.isNotEmpty()) {
            handleComponentDataModels(componentsDataModels)
            performanceTracker.stopTrace(arrayOf(TraceEvent.HomeLoadedEvent))
            skipComponentsLoad = true
        }
    }

    private fun loadData(
        forceRefresh: Boolean,
        locationObservable: Single<LocationResultModel>?,
        showSkeleton: Boolean = true,
    ) {
        // Cleared so the upcoming component load is rendered, unless handleFirstComponentsLoad
        // finds cached models first.
        skipComponentsLoad = false
        // Cancels any load still in flight, so only the newest request reaches onLoadDataSuccess
        // or onLoadDataError.
        loadDataDisposable?.dispose()
        loadDataDisposable = interactor.loadLauncherDataAndCheckForNavigation(forceRefresh, locationObservable)
            .doOnSubscribe(LoadDataConsumer(showSkeleton, forceRefresh))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::onLoadDataError,
                onSuccess = ::onLoadDataSuccess,
            )
        // Also registered with the base presenter's composite, so it is disposed alongside the
        // other subscriptions.
        loadDataDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Still runs updateView after logging, so components, addresses and notifications are observed
     * even when the launcher check fails. Then it shows the error state.
     */
    private fun onLoadDataError(it: Throwable) {
        Timber.e(it, "Error while setting up launcher view")
        updateView()
        view?.showComponentsError()
    }

    private fun onLoadDataSuccess(it: Pair<LauncherUseCase.Destination, DomainLocation?>) {
        // Only the unlisted destinations fall through to updateView. The authentication and
        // address branches skip it, and the subscription branch may call it.
        when (it.first) {
            LauncherUseCase.Destination.USER_AUTHENTICATION -> {
                view?.goToUserAuthentication()
            }
            LauncherUseCase.Destination.ADD_ADDRESS -> {
                view?.goToAddressFlow()
            }
            LauncherUseCase.Destination.SUBSCRIPTION -> triggerSubscriptionIfNeeded()
            else -> updateView()
        }
        // Forwarded for every destination, whenever a location came back.
        it.second?.let { location -> view?.onLocation(location) }
    }

    /**
     * Draws cached models first, then subscribes for fresh components.
     */
    private fun observeComponents() {
        handleFirstComponentsLoad()
        componentsDisposable?.dispose()
        componentsDisposable =
            interactor.getComponentsObservable()
                .flatMap { resource ->
                    if (resource is ApiError.ApiCodedError) {
                        Single.error(Throwable("error in resource"))
                    } else {
                        // A missing view delegate throws an IllegalStateException inside flatMap,
                        // which also ends in onError.
                        view?.delegateForViewCallbacks?.getComponentsDataModelObservable(
                            resource,
                        ) ?: error("getDelegateForViewCallbacks() == null")
                    }
                }.flatMap {
                    // Runs on the upstream thread, before observeOn. It marks components as loaded
                    // so the header navigation request that follows is allowed.
                    this.componentsLoaded = true
                    setupHeaderNavigationComponents()
                    Single.just(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // Runs after both success and error, so the view always leaves its loading
                    // state.
                    view?.contentLoaded()
                }
                .subscribeBy(
                    onError = {
                        showOnlyHeaderComponent()
                        view?.showComponentsError()
                    },
                    onSuccess = {
                        if (!skipComponentsLoad) {
                            handleComponentDataModels(it)
                        }
                        view?.checkForPendingIndex()
                    },
                )
        componentsDisposable?.let { compositeDisposable.add(it) }
    }

    private fun observeNotifications() {
        notificationsDisposable?.dispose()
        notificationsDisposable = interactor.getNotificationsObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::onNotificationsError,
                onSuccess = ::onNotificationsLoaded,
            )
        notificationsDisposable?.let { compositeDisposable.add(it) }
    }

    private fun onNotificationsError(it: Throwable) {
        Timber.e(it, "Could not fetch notifications")
    }

    private fun onNotificationsLoaded(it: List<DomainNotification>) {
        view?.handleNotifications(it)
    }

    private fun setHeroBannerViewIfPresent(componentModels: List<ComponentDataModel>) {
        heroBannerViewDataModel =
            componentModels.filterIsInstance<HeroBannerView.DataModel>().firstOrNull()
    }

    /**
     * Wraps the failure as a coded error, so the button emitter receives a model instead of being
     * left without a value.
     */
    private fun onHeaderNavigationError(it: Throwable) {
        Timber.e(it)
        navigationButtonEmitter.onNext(
            getNavigationButtonDataModel(
                ApiError.ApiCodedError(
                    "error_empty_data",
                    it.message,
                ),
            ),
        )
    }

    private fun onHeaderNavigationLoaded(componentResource: ApiError) {
        navigationButtonEmitter.onNext(getNavigationButtonDataModel(componentResource))
    }

    /**
     * Does nothing when the interactor returns no pending subscription event. A missing source
     * defaults to "discovery".
     */
    private fun triggerSubscriptionIfNeeded() {
        val subscriptionFlowTypeWithSource = interactor.consumeSubscriptionEvent()
        if (subscriptionFlowTypeWithSource != null) {
            val flowType = subscriptionFlowTypeWithSource.first
            val source = subscriptionFlowTypeWithSource.second ?: "discovery"

            val subscriptionFlowTypes = listOf(
                SubscriptionType.QUICK_SUBSCRIPTION,
                SubscriptionType.SUBSCRIPTION_RE_ENROLMENT,
                SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT,
            )
            // Only these three flow types also load the launcher content. Every other type just
            // fires the subscription command.
            if (subscriptionFlowTypes.contains(flowType)) {
                updateView()
            }
            view?.executeCommands(
                CommandsContextWrapper(
                    owner = tag,
                    commands = listOf(
                        TriggerCommand(
                            null,
                            null,
                            Action.Subscription(flowType, source),
                        ),
                    ),
                ),
            )
        }
    }

    /**
     * The order is fixed: components first, then the view's address observation, then
     * notifications.
     */
    private fun updateView() {
        observeComponents()
        view?.observeAddresses()
        observeNotifications()
    }

    override fun checkForAddressTooltip(afterLogin: Boolean) {
        if (interactor.checkForAddressTooltip(afterLogin)) {
            view?.showAddressTooltip()
        }
    }

    /**
     * Three cases are handled. If a refresh is due, it reloads with force. If nothing is cached,
     * it runs a full setupView with loading shown. Otherwise it only asks the view to fetch
     * addresses.
     */
    override fun checkIfShouldRefreshContentsAndLoadData() {
        if (interactor.shouldRefreshContents()) {
            loadData(forceRefresh = true, locationObservable = null)
        } else {
            if (interactor.hasCachedContent().not()) {
                setupView(forceRefresh = true, showContentLoading = true, isNightModeEnabled = isNightModeEnabled)
            } else {
                view?.fetchAddresses()
            }
        }
    }

    /**
     * Each disposable is disposed here individually, in addition to whatever cleanup the base
     * class does.
     */
    override fun detach() {
        super.detach()
        componentsDisposable?.dispose()
        notificationsDisposable?.dispose()
        headerNavigationComponentsDisposable?.dispose()
        loadDataDisposable?.dispose()
    }

    /**
     * The query is not placed in the navigation command. It travels only in the ShopVerticalInfo
     * event posted on the default EventBus.
     */
    override fun executeSearchCommand(query: String?) {
        view?.executeCommands(
            CommandsContextWrapper(
                owner = tag,
                commands = listOf(
                    Destination.GlobalSearch(
                        GlobalSearchParameters(
                            area = interactor.getArea(),
                            vertical = null,
                        ),
                    ),
                ),
            ),
        )
        org.greenrobot.eventbus.EventBus.getDefault().post(
            ShopVerticalInfo(
                "discovery",
                null,
                query,
                null,
                null,
            ),
        )
    }

    override fun onRefreshHeader(unreadNotifications: Int) {
        setupUnreadNotificationsCount(unreadNotifications)
        view?.updateHeaderComponent(getHeaderDataModel())
    }

    override fun onStartContentRefresh(locationObservable: Single<LocationResultModel>?) {
        loadData(forceRefresh = true, locationObservable = locationObservable)
    }

    /**
     * Commands keep their order. Navigation commands get the current area or the "discovery"
     * source; other commands pass through unchanged.
     */
    override fun overrideCommands(commands: List<Command>): List<Command> {
        // Builds a new list in input order. DynamicList and GlobalSearch get the current area,
        // OrderTracking and ItemReplacement get the "discovery" origin, and every other command is
        // kept as is.
        val overridedCommands = mutableListOf<Command>()
        commands?.forEach {
            when (it) {
                is Destination.DynamicList -> {
                    overridedCommands.add(
                        Destination.DynamicList(
                            it.parameters.copy(
                                area = interactor.getArea(),
                            ),
                        ),
                    )
                }
                is Destination.GlobalSearch -> {
                    overridedCommands.add(
                        Destination.GlobalSearch(
                            it.parameters.copy(
                                area = interactor.getArea(),
                            ),
                        ),
                    )
                }
                is Destination.OrderTracking -> {
                    overridedCommands.add(
                        Destination.OrderTracking(
                            it.parameters.copy(
                                eventOrigin = "discovery",
                            ),
                        ),
                    )
                }
                is Destination.ItemReplacement -> {
                    overridedCommands.add(
                        Destination.ItemReplacement(
                            it.parameters.copy(
                                eventOrigin = "discovery",
                            ),
                        ),
                    )
                }
                is TrackCommand -> {
                    when (it.eventName) {
                        "SEARCH_BAR_CLICKED" -> {
                            // Converts the JSON parameters to a mutable map, or starts an empty
                            // map when they are absent.
                            val parameters = it.parameters?.convertJSONObjectToMap()
                                ?.toMutableMap() ?: mutableMapOf()
                            // These four keys overwrite any keys of the same name. For example,
                            // {"query":"x","screenType":"old"} becomes query x plus screenType,
                            // screenName, eventOrigin and verticalType set to the values below.
                            parameters["screenType"] = "discovery"
                            parameters["screenName"] = "discovery"
                            parameters["eventOrigin"] = "launcher_search"
                            parameters["verticalType"] = ""
                            overridedCommands.add(
                                TrackCommand(
                                    it.eventName,
                                    JSONObject(parameters.toMap()),
                                ),
                            )
                        }
                        else -> {
                            overridedCommands.add(it)
                        }
                    }
                }
                else -> {
                    overridedCommands.add(it)
                }
            }
        }
        return overridedCommands.toList()
    }

    /**
     * Posts the banner title, or an empty string if there is none, then drops the banner and
     * rebuilds the header. hasToolbar is not changed here.
     */
    override fun removeHeroBannerFromHeader() {
        org.greenrobot.eventbus.EventBus.getDefault().post(TitleEventParams(heroBannerViewDataModel?.title ?: ""))
        heroBannerViewDataModel = null
        view?.updateHeaderComponent(getHeaderDataModel())
    }

    override fun setupDeeplinkParams(
        area: DomainArea?,
        restaurantUid: String?,
        tabIndex: TabsNavigationFragment.Tab,
        updatedDeepLink: String?,
        isDeeplinkLoaded: String?,
    ) {
        interactor.setupDeeplinkParams(
            area,
            restaurantUid,
            tabIndex,
            updatedDeepLink,
            isDeeplinkLoaded,
        )
    }

    /**
     * Does nothing until observeComponents has marked components as loaded.
     */
    override fun setupHeaderNavigationComponents() {
        if (componentsLoaded) {
            headerNavigationComponentsDisposable?.dispose()
            headerNavigationComponentsDisposable =
                interactor.getHeaderNavigationComponents()
                .flatMap {
                    // A null value skips event registration. Non-null data of another type makes
                    // the cast throw, which reaches onHeaderNavigationError.
                    val navigationData = it.data as OfferComponent?
                    navigationData?.let {
                        view?.delegateForViewCallbacks?.addEventsForComponent(
                            component = navigationData,
                        )
                    }
                    Single.just(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::onHeaderNavigationError,
                    onSuccess = ::onHeaderNavigationLoaded,
                )
            headerNavigationComponentsDisposable?.let { compositeDisposable.add(it) }
        }
    }

    override fun setupHeaderRequestView(source: String?) {
        interactor.setupHeaderRequestView(source = source)
    }

    /**
     * If the emit throws, the counter receives 0 in its place.
     */
    override fun setupUnreadNotificationsCount(unreadNotifications: Int) {
        try {
            unreadMessagesEmitter.onNext(unreadNotifications)
        } catch (e: Exception) {
            unreadMessagesEmitter.onNext(0)
        }
    }

    /**
     * Stores the night-mode flag before loading, because addAddressData reads it when the header
     * is built. A null showContentLoading means the skeleton is shown.
     */
    override fun setupView(forceRefresh: Boolean, showContentLoading: Boolean?, isNightModeEnabled: Boolean?) {
        performanceTracker.startTrace(arrayOf(TraceEvent.DiscoveryScreenLoadedEvent))
        this.isNightModeEnabled = isNightModeEnabled
        loadData(forceRefresh = forceRefresh, locationObservable = null, showSkeleton = showContentLoading ?: true)
    }

    override fun shouldShowToolbar() = hasToolbar

    override fun showOnlyHeaderComponent() {
        view?.updateComponents(listOf(getHeaderDataModel()), false)
    }

    override fun updateShouldRefreshData() {
        interactor.updateShouldRefreshData()
    }

    /**
     * Runs when the load subscribes. If the skeleton is requested, it shows a header-only list. It
     * also shows the loading indicator when the load is forced or nothing is cached. Example:
     * skeleton on, not forced, cache present gives the header only, with no indicator.
     */
    private inner class LoadDataConsumer(
        private val showSkeleton: Boolean,
        private val forceUpdate: Boolean,
    ) : Consumer<Disposable> {

        @Throws(Throwable::class)
        override fun accept(it: Disposable) {
            if (showSkeleton) {
                showOnlyHeaderComponent()
                if (forceUpdate || interactor.hasCachedContent().not()) {
                    view?.showComponentsLoading()
                }
            }
        }
    }
}
