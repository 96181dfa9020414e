/*
 * Turns server responses into component data models for one or more RecyclerViews, and runs the
 * commands attached to those components. A response goes through getComponentsDataModelObservable
 * or one of its variants, which does three things: it runs the response's jalnetec and init
 * commands, records each component's click, render and swipe events in eventsMap under an
 * identifier, and maps the components to styled data models. The ComponentCallbacks object given
 * to every adapter turns user actions back into commands by looking up those events by uuid. The
 * commands then pass through the presenter's overrides and reach the view callbacks. setup
 * registers the lifecycle observer, and onStart and onStop create and dispose the Rx
 * subscriptions, including delayed timer commands and the jalnetec launcher state observer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attachment.ActivityAttachment
import org.greenrobot.eventbus.EventBus
import app.checkout.MultiComponent
import app.component.GridComponent
import app.component.GroupComponent
import app.component.OfferComponent
import app.component.JalnetecComponent
import app.component.JalnetecDataComponent
import app.component.SwimlaneComponent
import app.domain.catalog.MaxQuantityInfo
import app.domain.result.ApiError
import app.event.Events
import app.list.ListComponentAdapter
import app.navigation.Action2
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.DeeplinkParameters
import app.navigation.Destination
import app.navigation.InvokeComponentCommand
import app.navigation.ReplaceComponentCommand
import app.navigation.SwitchCardViewsCommand
import app.navigation.TimerCommand
import app.navigation.TriggerCommand
import app.product.PopularProduct
import app.shop.ShopItem
import app.shop.carousel.ShopCarouselCallbacks
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.usecase.ConsumableFlowableUseCase
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.MultiDataModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager.LauncherState
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.RestaurantListComponentMapper
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter.ListUserAccountAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.tooltip.TooltipDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentInsetsHelper
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentStylingHelper
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import results.SearchAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.ShopCardItemAnimator
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.ThankYouComponentAdapter
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.tracker.ScreenItemParams
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import shop.layout.ComponentsToggleable
import shop.layout.LayoutType
import shop.layout.ShopLayoutPreferenceFactory
import timber.log.Timber

/**
 * Registers itself as a lifecycle observer only in setup, and only when the attached reference is
 * a LifecycleOwner. onStart, onStop and onDestroy therefore run only after such a setup.
 */
open class ComponentsManager(
        private val memoryCache: DeliveryCache,
        lifecycleOwner: LifecycleOwner,
        private val mediaPlayerProvider: VideoPlayerPool?,
        private val dispatcher: CoroutineDispatcher,
        private val quantityCallbacks: ConsumableFlowableUseCase,
        private val shopCarouselCallbacks: ShopCarouselCallbacks,
) : ActivityAttachment<LifecycleOwner>(lifecycleOwner), ComponentsDelegate, DefaultLifecycleObserver {

    companion object {
        /**
         * Event group used by updateComponentsDataModelObservable when a replaced component is
         * mapped. Events are stored only if a group with this key already exists in eventsMap.
         */
        const val DEFAULT_IDENTIFIER = "default_identifier"

        /**
         * Milliseconds within which another throttled click is ignored; see shouldIgnoreClick.
         */
        private const val CLICK_THROTTLE = 1000L
    }

    /**
     * Can rewrite any command list before it runs. When this is null, or the presenter returns
     * null, the list passes unchanged.
     */
    private var presenterCallbacks: ComponentsDelegate.ComponentsPresenter? = null
    /**
     * Receives every executed command list. While this is null (before setup or after clear),
     * commands are dropped without error.
     */
    private var viewCallbacks: ComponentsDelegate.ComponentsCallbacks? = null
    /**
     * Shared by every adapter this manager creates, because each adapter gets the instance current
     * at its construction. clear sets it to null, and the next setup builds a new one.
     */
    final override var componentsCallbacks: ComponentCallbacks? = null
        private set
    /**
     * Holds command and component-update subscriptions. onStart replaces it because onStop
     * disposes it, and a disposed CompositeDisposable disposes anything added to it afterwards at
     * once.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Time in ms of the last click accepted by shouldIgnoreClick. It starts at 0, so the first
     * click always passes.
     */
    private var lastClicked = 0L
    private var jalnetecDisposable: Disposable? = null
    /**
     * When true, handleCommandsFromResource drops Destination commands from the next response. It
     * is set by ignoreNextInitNavigateCommands and reset to false after a response's commands have
     * been built.
     */
    internal var ignoreInitNavigateCommands = false

    /**
     * Owner written into every CommandsContextWrapper and into the key of each timer. Each
     * getComponentsDataModelObservable call overwrites it.
     */
    override var ownerTag: String? = null
    /**
     * setup sets this before it creates the first adapter, because each adapter receives the value
     * current when it is built.
     */
    final override var toggleable: ComponentsToggleable? = null
        private set

    /**
     * Created on first read using the tooltipContainerId of that moment, and the result is cached,
     * including null. It is null when the attached reference is not a LifecycleOwner.
     */
    override val tooltipDelegate: TooltipDelegate? by lazy {
        (getReference() as? LifecycleOwner)?.let { owner ->
            TooltipDelegate(owner, tooltipContainerId)
        }
    }

    /**
     * Two levels: identifier to component uuid to that component's Events. Lookups by uuid search
     * every identifier group and take the first match the map iteration yields. Concurrent maps
     * are used because writes happen on the computation scheduler while UI callbacks read.
     */
    private val eventsMap: ConcurrentHashMap<String, ConcurrentHashMap<String, Events>> = ConcurrentHashMap()
    /**
     * Applied as the last mapping step, and only on demand through lazy creation.
     */
    internal val exceptionsHandler: ComponentInsetsHelper by lazy {
        ComponentInsetsHelper()
    }

    /**
     * Each registered RecyclerView with the adapter built for it. mutableMapOf keeps insertion
     * order, so "first value" below always means the earliest registered adapter.
     */
    private var recyclerViews: MutableMap<RecyclerView, ComponentsAdapter> = mutableMapOf()
    private var tooltipContainerId: Int = ViewIds.tooltip_container_frame_layout

    /**
     * Timers that are scheduled but have not fired, keyed by owner tag and command hashCode. The
     * map is used to skip scheduling a timer twice and to reschedule the remaining ones when the
     * screen is shown again. generateTooltipsAndEvents empties it.
     */
    private var pendingTimerCommands = mutableMapOf<Pair<String?, Int>, TimerCommand>()
    /**
     * Holds only timer subscriptions, so timers can be cancelled without touching other
     * subscriptions.
     */
    private var timerDisposables = CompositeDisposable()

    init {
        // Callbacks must exist before any adapter is created, since getComponentsAdapter hands the
        // current componentsCallbacks to each new adapter.
        initializeComponentsCallbacks()
    }

    private fun consumeAndExecuteCommand(wrapper: CommandsContextWrapper) {
        // A null or empty list stops here, so neither the presenter nor the view is called for
        // components that have no events of this kind.
        if (!wrapper.commands.isNullOrEmpty()) {
            val commandsList = presenterCallbacks?.overrideCommands(wrapper.commands) ?: wrapper.commands
            executeCommands(commandsList ?: emptyList())
        }
    }

    /**
     * Click commands of the first Events found for the uuid. An unknown uuid gives an empty list.
     */
    private fun didClickComponentWith(uuid: String): CommandsContextWrapper {
        val events = getEventsForUuid(uuid)
        return CommandsContextWrapper(ownerTag, events?.click ?: emptyList())
    }

    /**
     * Render commands fire once per recorded Events. After they are read, the stored entry is
     * replaced by a copy with an empty render list. Binding the same uuid again then yields
     * nothing until its group is regenerated.
     */
    private fun didRenderComponentWith(uuid: String): CommandsContextWrapper {
        // Pairs the first identifier whose group holds the uuid with that uuid's Events.
        val eventMap = eventsMap.map { entry ->
            entry.value[uuid]?.let { entry.key to it }
        }.firstOrNull { it != null }
        if (eventMap != null) {
            // Writes back under the same identifier, so the click and swipe lists of the entry are
            // kept.
            eventsMap[eventMap.first]?.put(uuid, eventMap.second.copy(render = emptyList()))
            return CommandsContextWrapper(ownerTag, eventMap.second.render)
        }
        return CommandsContextWrapper(ownerTag, emptyList())
    }

    private fun didSwipeComponentWith(uuid: String): CommandsContextWrapper {
        val events = getEventsForUuid(uuid)
        return CommandsContextWrapper(ownerTag, events?.swipe ?: emptyList())
    }

    private fun executeCommands(commands: List<Command>) {
        // Timer commands are scheduled here and are also passed on to the view in the full list.
        // Their success commands come back through this method when the delay ends.
        handleTimerCommands(commands.filterIsInstance<TimerCommand>())
        viewCallbacks?.executeCommands(CommandsContextWrapper(ownerTag, commands))
    }

    internal fun generateTooltipsAndEvents(components: List<OfferComponent>, identifier: String) {
        // Replaces the group with an empty map, so events of earlier responses under this
        // identifier are dropped. It also forgets pending timers of every owner; callers clear
        // timerDisposables first, so both are dropped together.
        eventsMap[identifier] = ConcurrentHashMap()
        pendingTimerCommands = mutableMapOf()

        components.forEach { component ->
            addEventsForComponent(component, identifier)
        }
    }

    /**
     * Picks the adapter by exact class equality, so any other class, including subclasses of the
     * listed ones, gets a plain ComponentsAdapter. options is cast to the chosen adapter's
     * callback interface and becomes null when it does not implement it. Every adapter uses the
     * RecyclerView's own recycled view pool.
     */
    private fun <T : ComponentsAdapter> getComponentsAdapter(
            view: RecyclerView,
            c: Class<T>,
            options: AdapterOptions?
    ): ComponentsAdapter {
        return when (c) {
            ThankYouComponentAdapter::class.java -> ThankYouComponentAdapter(
                    dataModelList = ArrayList(),
                    callbacks = componentsCallbacks,
                    componentsToggleable = toggleable,
                    recycledViewPool = view.recycledViewPool,
                    videoPlayerPool = mediaPlayerProvider
            )
            RestaurantAdapter::class.java -> RestaurantAdapter(
                    componentsList = ArrayList(),
                    componentsCallbacks = componentsCallbacks,
                    toggleable = toggleable,
                    sharedPool = view.recycledViewPool,
                    playerProvider = mediaPlayerProvider,
                    restaurantCallbacks = options as? RestaurantAdapter.RestaurantCallbacks
            )
            ListUserAccountAdapter::class.java -> ListUserAccountAdapter(
                    dataModelList = ArrayList(),
                    componentCallbacks = componentsCallbacks,
                    componentsToggleable = toggleable,
                    recycledViewPool = view.recycledViewPool,
                    videoPlayerPool = mediaPlayerProvider,
                    customCallbacks = options as? ListUserAccountAdapter.UserAccountCallbacks
            )
            ListComponentAdapter::class.java -> ListComponentAdapter(
                    componentsList = ArrayList(),
                    componentsCallbacks = componentsCallbacks,
                    toggleable = toggleable,
                    sharedPool = view.recycledViewPool,
                    playerProvider = mediaPlayerProvider,
                    listComponentCallbacks = options as? ListComponentAdapter.ListComponentCallbacks
            )
            SearchAdapter::class.java -> SearchAdapter(
                    componentsList = ArrayList(),
                    componentsCallbacks = componentsCallbacks,
                    toggleable = toggleable,
                    sharedPool = view.recycledViewPool,
                    playerProvider = mediaPlayerProvider,
                    searchAdapterListener = options as? SearchAdapter.SearchAdapterListener
            )
            else -> ComponentsAdapter(
                    dataModelList = ArrayList(),
                    componentsCallbacks = componentsCallbacks,
                    toggleable = toggleable,
                    viewPool = view.recycledViewPool,
                    mediaPlayerProvider = mediaPlayerProvider
            )
        }
    }

    /**
     * Collects the uuid's Events from every identifier group and keeps the first one.
     */
    private fun getEventsForUuid(uuid: String): Events? {
        return eventsMap.mapNotNull { entry ->
            entry.value[uuid]
        }.firstOrNull()
    }

    /**
     * A linear list, or a two-span grid. Other view types span both columns, so a grid row holds
     * either two single-column items or one full-width item. With a null adapter every item is
     * full width.
     */
    private fun getLayoutManager(
            context: Context,
            componentsAdapter: ComponentsAdapter?,
            isGrid: Boolean
    ): RecyclerView.LayoutManager {
        return if (!isGrid) {
            LinearLayoutManager(context)
        } else {
            val grid = GridLayoutManager(context, 2)
            grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // view types 67 and 28 take a single column
                    return when (componentsAdapter?.getItemViewType(position)) {
                        67, 28 -> 1
                        else -> 2
                    }
                }
            }
            // Caches span indices so GridLayoutManager does not recompute them from position 0.
            // This fits because span size here depends only on view type.
            grid.spanSizeLookup.isSpanIndexCacheEnabled = true
            grid
        }
    }

    /**
     * Builds up to two TriggerCommands, one storing the jalnetec and one starting its timer, both
     * with empty success and failure lists.
     */
    private fun getJalnetecComponentCommands(offerComponent: OfferComponent?): List<Command> {
        val commands = mutableListOf<Command>()

        // Only the first jalnetec-type child is used. No children or no match yields no commands.
        val jalnetecComponent = offerComponent?.componentList?.firstOrNull { component ->
            component is JalnetecComponent || component is JalnetecDataComponent
        } ?: return commands

        if (jalnetecComponent is JalnetecDataComponent) {
            val jalnetec = jalnetecComponent.jalnetec
            // An already expired jalnetec is neither stored nor timed.
            if (jalnetec != null && jalnetec.remainingTime > 0.0) {
                commands.add(TriggerCommand(
                        failure = emptyList(),
                        success = emptyList(),
                        action = Action2.StoreJalnetec(jalnetec)
                ))
            }
        }

        // A remainingTime of zero or less starts no timer. For example, a JalnetecComponent with
        // remainingTime 0 yields an empty list.
        if (jalnetecComponent is JalnetecComponent) {
            val remainingTime = jalnetecComponent.remainingTime
            if (remainingTime > 0) {
                commands.add(TriggerCommand(
                        failure = emptyList(),
                        success = emptyList(),
                        action = Action2.StartJalnetecTimer(remainingTime)
                ))
            }
        }

        return commands
    }

    private fun handleCommandsFromResource(
            resource: ApiError,
            ignoreInvokeCommands: Boolean = false
    ) {
        // Without subscribeOn, both maps run synchronously on the calling thread at subscription.
        // ignoreInitNavigateCommands is therefore read before the caller resets it. Results are
        // executed later on the main thread, even when the list is empty. A response whose data is
        // not an OfferComponent yields an empty list.
        Single.just(resource)
                .map {
                    // Jalnetec commands come first, then the component's init commands. With
                    // ignoreInvokeCommands, InvokeComponentCommand entries are removed from the
                    // init commands.
                    val commands = mutableListOf<Command>()

                    // add jalnetec command
                    commands.addAll(
                            getJalnetecComponentCommands(
                                    offerComponent = it.data as? OfferComponent
                            )
                    )

                    // add init commands
                    val initCommands = if (!ignoreInvokeCommands) {
                        (it.data as? OfferComponent)?.initCommands
                    } else
                        (it.data as? OfferComponent)?.initCommands?.filter { command -> command !is InvokeComponentCommand }

                    initCommands?.let {
                        commands.addAll(it)
                    }

                    commands.toList()
                }
                .map {
                    // pass commands to presenter to modify
                    val finalCommands = if (ignoreInitNavigateCommands) {
                        // Destination commands are dropped only while the flag set by
                        // ignoreNextInitNavigateCommands has not yet been reset.
                        it.filter { command -> command !is Destination }
                    } else {
                        it
                    }

                    presenterCallbacks?.overrideCommands(
                            finalCommands
                    ) ?: finalCommands
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e("Could not execute parent component commands")
                        },
                        onSuccess = {
                            executeCommands(it)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Only positions with a currently bound view holder are affected.
     * findViewHolderForAdapterPosition returns null for off-screen positions, so they are skipped.
     */
    private fun handleMediaOnVisibilityChanged(
            visible: Boolean,
            view: RecyclerView,
            position: Int
    ) {
        // only threat if item on the given `position` is a StartStopComponent (video)
        (view.findViewHolderForAdapterPosition(position) as? StartStopComponent)?.let { playableComponent ->
            if (visible) {
                playableComponent.start()
            } else {
                playableComponent.stop()
            }
        }
    }

    /**
     * Works in two modes. With appVisible false (a new command), the expiration is set to now plus
     * seconds, and the timer is skipped when the same owner and hashCode is already pending. With
     * appVisible true (resuming), the stored expiration is kept and the delay is the whole seconds
     * still left. Example: a 30-second timer hidden with 12.5 s left resumes with a 12 s delay,
     * because of integer division.
     */
    private fun handleTimerCommands(
            commands: List<TimerCommand>,
            appVisible: Boolean = false
    ) {
        for (command in commands) {
            // set timestamp for command
            if (!appVisible) {
                command.expirationTimestamp = System.currentTimeMillis() + (command.seconds * 1000)
            }

            // skip this timer when it is already running
            val commandKey = Pair(ownerTag, command.hashCode())
            if (!appVisible && pendingTimerCommands.containsKey(commandKey)) {
                continue
            }

            // remaining seconds when resumed, zero if the timer already expired
            val delaySeconds = if (appVisible) {
                // A null expiration counts as now, which gives a zero delay, as does an expiration
                // already in the past.
                if (System.currentTimeMillis() > (command.expirationTimestamp ?: System.currentTimeMillis())) {
                    0L
                } else {
                    ((command.expirationTimestamp ?: System.currentTimeMillis()) - System.currentTimeMillis()) / 1000
                }
            } else {
                command.seconds.toLong()
            }

            // create timer
            Single.just(command.success ?: emptyList())
                    .doOnSubscribe {
                        Timber.d("[INVOKER] executing timer command > owner -> $ownerTag, seconds -> ${command.seconds}")
                        // Marked pending at subscription, before the delay, so a repeat call
                        // during the wait is skipped.
                        pendingTimerCommands[commandKey] = command
                    }
                    .delay(delaySeconds, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onSuccess = {
                                pendingTimerCommands.remove(commandKey)
                                executeCommands(it)
                            },
                            onError = {
                                pendingTimerCommands.remove(commandKey)
                            }
                    )
                    .addTo(timerDisposables)
        }
    }

    /**
     * Hiding clears timerDisposables. This cancels the delays but leaves pendingTimerCommands
     * filled, because disposal calls neither onSuccess nor onError. Showing reschedules each
     * remaining entry with its time left. clear keeps the composite usable, unlike the dispose in
     * onStop.
     */
    private fun handleTimers(appVisible: Boolean) {
        if (!appVisible) {
            timerDisposables.clear()
        } else {
            for (entry in pendingTimerCommands.entries) {
                handleTimerCommands(listOf(entry.value), true)
            }
        }
    }

    private fun initializeComponentsCallbacks() {
        // Builds the callbacks only when none exist, so the init call and setup's call share one
        // instance until clear sets it to null.
        if (componentsCallbacks == null) {
            componentsCallbacks = object : ComponentCallbacks {
                override fun onRender(uuid: String) {
                    consumeAndExecuteCommand(didRenderComponentWith(uuid))
                }

                override fun onClick(uuid: String) {
                    // Clicks, address, search and user-account taps all share one throttle. A tap
                    // on one blocks the others for CLICK_THROTTLE ms.
                    if (shouldIgnoreClick()) {
                        return
                    }

                    tooltipDelegate?.hideTooltip()
                    consumeAndExecuteCommand(didClickComponentWith(uuid))
                }

                override fun onSwipe(uuid: String) {
                    consumeAndExecuteCommand(didSwipeComponentWith(uuid))
                }

                // Starts or stops the video at every position each adapter reports in
                // videoPlayerIndices.
                override fun onScreenVisibilityChanged(visible: Boolean) {
                    for (entry in recyclerViews) {
                        for (mediaPosition in entry.value.videoPlayerIndices) {
                            handleMediaOnVisibilityChanged(visible, entry.key, mediaPosition)
                        }
                    }
                }

                override fun onAddressClicked() {
                    if (shouldIgnoreClick()) {
                        return
                    }

                    tooltipDelegate?.hideTooltip()
                    viewCallbacks?.toolbarHeaderClicked()
                }

                override fun onSearchClicked() {
                    if (shouldIgnoreClick()) {
                        return
                    }

                    tooltipDelegate?.hideTooltip()
                    viewCallbacks?.searchClicked()
                }

                override fun onUserAccountClicked() {
                    if (shouldIgnoreClick()) {
                        return
                    }

                    tooltipDelegate?.hideTooltip()
                    // Sends a fixed UserAccount destination straight to the view. This skips
                    // presenter overrides and the timer handling in executeCommands.
                    viewCallbacks?.executeCommands(
                            CommandsContextWrapper(
                                    owner = ownerTag,
                                    commands = listOf(
                                            Destination.UserAccount(
                                                    parameters = DeeplinkParameters(
                                                            deepLinkUrl = ""
                                                    )
                                            )
                                    )
                            )
                    )

                    // The tracking event is posted even when viewCallbacks is null.
                    postUserAccountClickedEvent()
                }

                override fun onPositionChanged(uuid: String, position: Int) {
                    tooltipDelegate?.hideTooltip()
                    updateTogglePosition(uuid, position)
                    // The position doubles as a LayoutType value. A matching type becomes the
                    // toggleable's layout type; with no match, only the adapters' toggle positions
                    // change.
                    LayoutType.values()
                            .find { it.value == position }
                            ?.let { toggleable?.layoutType = it }
                }

                override fun onTimerFinish(uuid: String) {
                    super.onTimerFinish(uuid)
                }

                override fun onScrollStateChange(recyclerView: RecyclerView) {}

                override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                    tooltipDelegate?.showTooltip(tooltipInfo, anchorView)
                }

                // Quantity limits come straight from quantityCallbacks.
                override fun getFlowable(shopItem: ShopItem, quantity: Int):
                        Flowable<MaxQuantityInfo> =
                    quantityCallbacks.getFlowable(shopItem, quantity)

                override fun removeFlowable(shopItem: ShopItem, position: Int) {
                    quantityCallbacks.removeFlowable(shopItem, position)
                }

                // Goes through executeCommands, so a TimerCommand here is scheduled, but presenter
                // overrides are not applied.
                override fun executeCommand(command: Command) {
                    executeCommands(listOf(command))
                }

                // Carousel data and loading are forwarded unchanged to shopCarouselCallbacks.
                override fun getShopCarouselFlowable(
                    sectionId: Long?
                ): Flowable<List<PopularProduct>> =
                    shopCarouselCallbacks.getShopCarouselFlowable(sectionId)

                override fun loadShopCarouselItems() {
                    shopCarouselCallbacks.loadShopCarouselItems()
                }

                override fun removeShopCarouselFlowable(sectionId: Long?) {
                    shopCarouselCallbacks.removeShopCarouselFlowable(sectionId)
                }

                override fun onCollapsedTermsSelected(
                        componentId: String,
                        recentTerms: List<SearchSuggestionViewHolder.SearchSuggestionItem>
                ) {
                    // Switches the component with this id for the recent terms in every adapter,
                    // then posts a search tracking event with fixed values.
                    replaceComponent(componentId, recentTerms)
                    EventBus.getDefault()
                            .post(
                                    SearchClickEvent(
                                            "",
                                            "shop_details_search",
                                            "recentSuggestions",
                                            "expand",
                                            null,
                                            null)
                            )
                }

                override fun onEmptyState(isEmpty: Boolean) {
                    // Forwards the adapter's empty-state signal to the view. Nothing happens while
                    // viewCallbacks is null.
                    viewCallbacks?.onEmptyState(isEmpty)
                }
            }
        }
    }

    private fun observeJalnetec() {
        // Disposes any earlier subscription first, so repeated onStart calls leave a single
        // observer. This subscription is not in compositeDisposable; onStop disposes it on its
        // own.
        jalnetecDisposable?.dispose()
        jalnetecDisposable = JalnetecManager.getInstance()
            .refreshLauncherObservable
            .subscribeBy(
            onNext = { state ->
                Timber.d("JALNETEC > startObservingJalnetec() > state > $state")
                when (state) {
                    // REJECTED or EXPIRED hides the jalnetec in every adapter. Other states change
                    // nothing.
                    LauncherState.REJECTED, LauncherState.EXPIRED -> {
                        recyclerViews.forEach {
                            it.value.hideJalnetec()
                        }
                    }

                    else -> {
                        // no-op
                    }
                }
            },
            onError = {
                Timber.e(it)
            }
        )
    }

    /**
     * Replaces the first ToggleHeaderDataModel with a copy whose position is the current layout
     * type's value, so a rebuilt list shows the layout already chosen. Lists without a toggle
     * header, or a manager without a layout type, come back unchanged.
     */
    internal fun overrideToggleAction(
            list: List<ComponentDataModel>
    ): List<ComponentDataModel> {
        val toggle = list.filterIsInstance<ToggleHeaderView.ToggleHeaderDataModel>().firstOrNull()
        val layoutType = toggleable?.layoutType
        return if (toggle != null && layoutType != null) {
            list.toMutableList().also {
                // indexOf uses equality, so the first element equal to the found header is the one
                // replaced.
                val index = list.indexOf(toggle)
                it[index] = toggle.copy(position = layoutType.value)
            }.toList()
        } else {
            list
        }
    }

    private fun postUserAccountClickedEvent() {
        // Tracking event with fixed values, posted on the default EventBus.
        EventBus.getDefault().post(ScreenItemParams("user_account", "home"))
    }

    /**
     * Stores the toggle both in memoryCache under SHOP_LIST_TOGGLE and in this manager, so
     * adapters built afterwards receive it.
     */
    private fun setupToggle(toggleKey: String?) {
        val toggleable = ShopLayoutPreferenceFactory.getShopListToggle(toggleKey)
        memoryCache[DeliveryCache.CacheKey.SHOP_LIST_TOGGLE] = toggleable
        this.toggleable = toggleable
    }

    /**
     * Accepts a click only when more than CLICK_THROTTLE ms have passed since the last accepted
     * one. Ignored clicks do not move the timestamp. Example: taps at t, t+900 and t+1100 let the
     * first and third through (900 ≤ 1000, 1100 > 1000).
     */
    private fun shouldIgnoreClick(): Boolean {
        if (System.currentTimeMillis() - lastClicked <= CLICK_THROTTLE) {
            return true
        }
        lastClicked = System.currentTimeMillis()
        return false
    }

    /**
     * Flattens a response into top-level components. Grid, swimlane and group components stay
     * whole. Any other OfferComponent is replaced by its children, or kept alone when it has none
     * or an empty list. Data that is not an OfferComponent gives an empty list. Example: a
     * component with three children yields those three; one with an empty child list yields
     * itself.
     */
    internal fun <T : OfferComponent> toComponentsDataModelObservable(resource: ApiError): List<OfferComponent> =
        (resource.data as? OfferComponent)?.let {
            when (it) {
                is GridComponent, is SwimlaneComponent, is GroupComponent -> {
                    listOf(it)
                }
                else -> {
                    var data = it.componentList ?: listOf(it)
                    if (data.isNullOrEmpty()) {
                        data = listOf(it)
                    }
                    data
                }
            }
        } ?: emptyList()

    /**
     * Swaps the component with this uuid for its replacement's data models in every adapter. The
     * replacement's commands run first, and its events go into the DEFAULT_IDENTIFIER group. A
     * null replacement or any error switches the uuid to an empty list.
     */
    private fun updateComponent(uuid: String, component: OfferComponent?) {
        // The let yields a Disposable, or null only when component is null. That null case is
        // handled below.
        val updateComponentError = component?.let {
            Single.just(ApiError.ApiPayloadError(it))
                    .doOnSuccess { data ->
                        handleCommandsFromResource(data)
                    }
                    .flatMap { data ->
                        ignoreInitNavigateCommands = false
                        updateComponentsDataModelObservable(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onSuccess = componentData@ { data ->
                                replaceComponent(uuid, data)
                            },
                            onError = {
                                replaceComponent(uuid, emptyList())
                            }
                    )
                    .addTo(compositeDisposable)
        }

        if (updateComponentError == null) {
            replaceComponent(uuid, emptyList())
        }
    }

    /**
     * Same mapping steps as getComponentsDataModelObservable for one component, without the toggle
     * override. It runs on the computation scheduler, and any error becomes an empty list.
     */
    private fun updateComponentsDataModelObservable(component: OfferComponent, identifier: String = DEFAULT_IDENTIFIER): Single<List<ComponentDataModel>> {
        return Single.just(component)
            .subscribeOn(Schedulers.computation())
            .doOnSuccess {
                addEventsForComponent(it, identifier)
            }
            .flattenAsFlowable {
                listOf(it)
            }
            .flatMapIterable {
                RestaurantListComponentMapper.toDataModel(it)
            }
            .toList()
            .map {
                ComponentStylingHelper.addStylingForComponents(it)
            }
            .map {
                exceptionsHandler.handleExceptions(it)
            }
            .onErrorReturn {
                emptyList()
            }
    }

    /**
     * Asks every adapter to refresh its shop items, for example after SwitchCardViewsCommand
     * changes the card layout.
     */
    private fun updateLayout() {
        for (entry in recyclerViews) {
            entry.value.notifyShops()
        }
    }

    /**
     * Every adapter receives the new toggle position for the uuid.
     */
    private fun updateTogglePosition(uuid: String, position: Int) {
        for (entry in recyclerViews) {
            entry.value.updateTogglePosition(uuid, position)
        }
    }

    /**
     * Checks only the first registered adapter. The result is false when no adapter is registered.
     */
    override fun adapterIsEmpty(): Boolean {
        return recyclerViews.values.firstOrNull()?.isEmpty == true
    }

    /**
     * Records events for the component and then every descendant, recursively. Nothing is stored
     * when the identifier group does not exist yet. A later record for the same uuid in the same
     * group overwrites the earlier one.
     */
    override fun addEventsForComponent(component: OfferComponent, identifier: String) {
        component.actualEvents?.let { eventsMap[identifier]?.put(component.uuid, it) }
        component.componentList?.let { components ->
            components.forEach { subComponent ->
                addEventsForComponent(subComponent, identifier)
            }
        }
    }

    override fun <T: ComponentsAdapter> addRecyclerView(
            recyclerView: RecyclerView?,
            adapterType: Class<T>,
            adapterOptions: AdapterOptions?,
            grid: Boolean
    ) {
        // A null view or one already registered is ignored, so a second setup with the same
        // RecyclerView keeps its first adapter and options.
        if (recyclerView != null && !recyclerViews.containsKey(recyclerView)) {
            recyclerViews[recyclerView] = getComponentsAdapter(recyclerView, adapterType, adapterOptions)
            // The adapter is created first because the grid span lookup holds it to read view
            // types.
            recyclerView.layoutManager = getLayoutManager(recyclerView.context, recyclerViews[recyclerView], grid)
            recyclerView.setHasFixedSize(true)

            // Restaurant adapters keep RecyclerView's default view cache size; all others cache 20
            // off-screen views.
            if (adapterOptions !is RestaurantAdapter.RestaurantCallbacks) {
                recyclerView.setItemViewCacheSize(20)
            }

            recyclerView.adapter = recyclerViews[recyclerView]
            recyclerView.itemAnimator = ShopCardItemAnimator()
        }
    }

    /**
     * Drops all event groups, adapters and callbacks. Timers and Rx subscriptions are not touched
     * here; onStop disposes them.
     */
    override fun clear() {
        eventsMap.clear()
        recyclerViews.clear()
        viewCallbacks = null
        presenterCallbacks = null
        componentsCallbacks = null
    }

    /**
     * Null or unregistered views give null, with no fallback to the first adapter.
     */
    override fun getAdapter(recyclerView: RecyclerView?): ComponentsAdapter? = recyclerViews[recyclerView]

    /**
     * Main entry for a response. It cancels running timers and picks an owner tag: the argument,
     * else the view callbacks' fragment tag, else their class name. It then runs the response's
     * commands, flattens it to top-level components, records their events under identifier, and
     * maps them to styled data models with the layout toggle applied. The tag is set at call time,
     * while commands run only when the returned Single is subscribed. Any error gives an empty
     * list.
     */
    override fun getComponentsDataModelObservable(
            resource: ApiError,
            ownerTag: String?,
            identifier: String,
            ignoreInvokeCommands: Boolean
    ): Single<List<ComponentDataModel>> {
        timerDisposables.clear()
        val tag = ownerTag
                ?: (viewCallbacks as? Fragment)?.tag
                ?: viewCallbacks?.javaClass?.simpleName
        this.ownerTag = tag
        return Single.just(resource)
            .flatMap {
                handleCommandsFromResource(resource, ignoreInvokeCommands)
                Single.just(toComponentsDataModelObservable<OfferComponent>(resource))
            }
            .subscribeOn(Schedulers.computation())
            .doOnSuccess {
                // Reset after flatMap's handleCommandsFromResource has read it. Event groups are
                // rebuilt before mapping, so callbacks from new views find them.
                ignoreInitNavigateCommands = false
                generateTooltipsAndEvents(it, identifier)
            }
            .flattenAsFlowable { it }
            .flatMapIterable { RestaurantListComponentMapper.toDataModel(it) }
            .toList()
            .map { ComponentStylingHelper.addStylingForComponents(it) }
            .map { exceptionsHandler.handleExceptions(it) }
            .map { overrideToggleAction(it) }
            .onErrorReturn { emptyList() }
    }

    /**
     * Same steps as the Rx variant, run on dispatcher, with invoke commands always kept. Any
     * Exception inside gives an empty list.
     */
    override suspend fun getComponentsDataModelSuspend(
        resource: ApiError,
        ownerTag: String?,
        identifier: String
    ): List<ComponentDataModel> {
        timerDisposables.clear()
        return withContext(dispatcher) {
            try {
                handleCommandsFromResource(resource)
                val components = toComponentsDataModelObservable<OfferComponent>(resource)
                ignoreInitNavigateCommands = false
                generateTooltipsAndEvents(components, identifier)

                val components1 = components.map {
                    RestaurantListComponentMapper.toDataModel(it)
                }.flatten()

                val components2 = ComponentStylingHelper.addStylingForComponents(
                    components1.toMutableList()
                )

                exceptionsHandler.handleExceptions(components2).let { overrideToggleAction(it) }
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    /**
     * True if any adapter holds a component with this uuid, or one whose parent is this uuid.
     */
    override fun hasComponentsWithUuid(uuid: String): Boolean {
        return recyclerViews.values.any { adapter ->
            adapter.components.any { component ->
                component.uuid == uuid || component.parent == uuid
            }
        }
    }

    /**
     * Counts the first adapter's components beyond one launcher header and one selected-filters
     * view. Example: header, filters and one more item give 3 > 2, true; only header and filters
     * give 2 > 2, false. With no adapter the result is false.
     */
    override fun hasRemoteComponents(): Boolean {
        recyclerViews.values.firstOrNull()?.let { adapter ->
            val hasJalnetec = adapter.components.any { it is LauncherHeaderView.DataModel }
            val hasFilters = adapter.components.any { it is SelectedFiltersView.DataModel }
            return adapter.components.size > ((if (hasJalnetec) 1 else 0) + (if (hasFilters) 1 else 0))
        }
        return false
    }

    override fun hideTooltip() {
        tooltipDelegate?.hideTooltip()
    }

    override fun ignoreNextInitNavigateCommands() {
        // Affects only the next command building. Each response resets the flag once its commands
        // are built.
        ignoreInitNavigateCommands = true
    }

    /**
     * Runs click commands without the throttle or tooltip hiding of the callback version.
     */
    override fun onClick(uuid: String) {
        consumeAndExecuteCommand(didClickComponentWith(uuid))
    }

    override fun onCommandReceived(command: Command) {
        // Only these two command types are handled here; any other is ignored.
        when (command) {
            is SwitchCardViewsCommand -> updateLayout()
            is ReplaceComponentCommand -> updateComponent(command.uuid, command.component)
        }
    }

    /**
     * Removes the observer while the reference is still attached, then drops state and detaches.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (getReference() as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        clear()
        detach()
    }

    /**
     * Videos and timers are paused or restarted together with screen visibility.
     */
    override fun onScreenVisibilityChanged(isVisible: Boolean) {
        componentsCallbacks?.onScreenVisibilityChanged(isVisible)
		handleTimers(isVisible)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Fresh composites are needed because onStop disposed the previous ones; observeJalnetec
        // then restarts the launcher observer.
        compositeDisposable = CompositeDisposable()
        timerDisposables = CompositeDisposable()
        observeJalnetec()
    }

    override fun onStop(owner: LifecycleOwner) {
        jalnetecDisposable?.dispose()
        // Dispose, not clear, so nothing can be added until onStart replaces these.
        compositeDisposable.dispose()
        timerDisposables.dispose()
    }

    /**
     * The same replacement by position goes to every adapter.
     */
    override fun replaceComponent(position: Int, componentsDataModel: ComponentDataModel) {
        for (recyclerView in recyclerViews) {
            recyclerView.value.replaceComponent(position, componentsDataModel)
        }
    }

    override fun setComponents(components: List<ComponentDataModel>, recyclerView: RecyclerView?) {
        // Falls back to the first adapter when the view is null or unregistered.
        recyclerViews[recyclerView]?.setComponents(components) ?: recyclerViews.values.firstOrNull()?.setComponents(components)
    }

    /**
     * Order matters. The container id must be set before tooltipDelegate is first read. Callbacks
     * and toggle must exist before addRecyclerView, because the new adapter receives their current
     * values.
     */
    override fun <T : ComponentsAdapter> setup(
            viewCallbacks: ComponentsDelegate.ComponentsCallbacks?,
            presenterCallbacks: ComponentsDelegate.ComponentsPresenter?,
            recyclerView: RecyclerView?,
            toggleKey: String?,
            tooltipContainerId: Int,
            adapterType: Class<T>,
            adapterOptions: AdapterOptions?,
            grid: Boolean
    ) {
        val reference = getReference()
        if (reference is LifecycleOwner) {
            reference.lifecycle.addObserver(this)
        }

        this.viewCallbacks = viewCallbacks
        this.presenterCallbacks = presenterCallbacks
        this.tooltipContainerId = tooltipContainerId

        initializeComponentsCallbacks()
        setupToggle(toggleKey)
        addRecyclerView(recyclerView, adapterType, adapterOptions, grid)
    }

    /**
     * Builds a new layout manager and gives it to the view and its adapter. For an unregistered
     * view, the grid lookup has no adapter, so every item is full width, and the manager is also
     * handed to the first adapter.
     */
    override fun setupLayoutManager(recyclerView: RecyclerView?, isGrid: Boolean) {
        if (recyclerView != null) {
            val layoutManager = getLayoutManager(recyclerView.context, recyclerViews[recyclerView], isGrid)
            recyclerView.layoutManager = layoutManager
            recyclerViews[recyclerView]?.setLayoutManager(layoutManager) ?: recyclerViews.values.firstOrNull()?.setLayoutManager(layoutManager)
        }
    }

    /**
     * Every adapter switches the uuid's component for the given list; an empty list is used as the
     * outcome when a replacement fails.
     */
    override fun replaceComponent(uuid: String, dataModelList: List<ComponentDataModel>) {
        for (recyclerView in recyclerViews) {
            recyclerView.value.switchComponents(uuid, dataModelList)
        }
    }

    /**
     * Processes components one after another with concatMapSingle, using each one's view value as
     * its identifier. Views whose list comes out empty are dropped, so the result can be shorter
     * than the input.
     */
    override fun getComponentsDataModelObservable(
        multi: List<MultiComponent>,
        ownerTag: String?,
        ignoreInvokeCommands: Boolean
    ): Single<List<MultiDataModel>> {
        return Flowable.fromIterable(multi)
            .concatMapSingle { multiComponent ->
                getComponentsDataModelObservable(
                    resource = ApiError.ApiPayloadError(data = multiComponent.component),
                    ownerTag = ownerTag,
                    identifier = multiComponent.view.value,
                    ignoreInvokeCommands = ignoreInvokeCommands
                ).map { data ->
                    MultiDataModel(multiComponent.view, data)
                }.onErrorReturn {
                    MultiDataModel(multiComponent.view, emptyList())
                }
            }
            .filter { action ->
                action.dataModel.isNotEmpty()
            }
            .toList()
    }

    /**
     * Marker for adapter options. getComponentsAdapter casts it to the chosen adapter's callback
     * interface.
     */
    interface AdapterOptions
}
