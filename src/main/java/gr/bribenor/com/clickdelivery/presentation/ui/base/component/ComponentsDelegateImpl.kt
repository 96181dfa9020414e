/*
 * Turns a Resource holding a component tree into styled display models for RecyclerView adapters,
 * records each component's click, render and swipe events per identifier, and runs the commands
 * that those events, init commands and timers produce. setup registers this object on the
 * referenced lifecycle, stores the callbacks, builds the toggle and then the adapter. onStart
 * recreates the disposables and subscribes to launcher state, onStop disposes them, and onDestroy
 * clears state and detaches. All commands pass through executeCommands, which schedules
 * TimerCommands keyed by owner tag and hash code before handing the batch to the view callbacks.
 * Adapters report user actions back through one shared ComponentsCallbacks object that throttles
 * clicks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import La.ComponentModel
import La.LeafComponent
import La.JalnetecComponent
import La.SpacerComponent
import La.TimerComponent
import Ma.ActionItem
import Ma.ComponentAction
import Ma.ComponentUpdateCommand
import Ma.Command
import Ma.CommandBatch
import Ma.NavigationCommand
import Ma.ScreenArgs
import Ma.SkipInitCommand
import Ma.TimerCommand
import Ma.UpdateLayoutCommand
import Na.ComponentEvents
import Pc.ReferenceDelegate
import Ta.ComponentQuantity
import Ea.Resource
import Ue.Logger
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.domain.cache.MemoryCache
import com.bribenor.domain.usecase.QuantityCallbacks
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.RestaurantListMapper
import gr.bribenor.com.clickdelivery.data.source.local.manager.LauncherManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.LauncherState
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.tooltip.TooltipDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentStyler
import gr.bribenor.com.clickdelivery.presentation.ui.components.ExceptionsHandler
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.ListItemAnimator
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.ToggleFactory
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.ToggleLayoutType
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.Toggleable
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedStateAdapter
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.tracker.TrackingEvent
import gr.bribenor.com.clickdelivery.video.VideoPlayerProvider
import hb.QuantityRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import wd.TooltipInfo

/**
 * videoPlayerProvider is passed to every adapter this class creates, dispatcher is used only by
 * the suspend loading path, and quantityCallbacks serves the quantity flowables that adapters
 * request.
 */
open class ComponentsDelegateImpl(
    private val memoryCache: MemoryCache,
    lifecycleOwner: LifecycleOwner,
    private val videoPlayerProvider: VideoPlayerProvider?,
    private val dispatcher: CoroutineDispatcher,
    private val quantityCallbacks: QuantityCallbacks
) : ReferenceDelegate(lifecycleOwner), ComponentsDelegate, DefaultLifecycleObserver {

    /**
     * Only an instance of RestaurantAdapter.Extras has any effect, and only when a
     * RestaurantAdapter is built; any other extras become null there and are never passed to the
     * other adapters.
     */
    interface AdapterExtras

    /**
     * Built on first access with the tooltipContainerId held at that moment, so setup must store
     * the container id before any tooltip is shown. It stays null when the reference is not a
     * LifecycleOwner.
     */
    override val tooltipDelegate: TooltipDelegate? by lazy {
        (reference as LifecycleOwner?)?.let { owner ->
            TooltipDelegate(owner, tooltipContainerId)
        }
    }

    override var ownerTag: String? = null

    override var toggleable: Toggleable? = null

    /**
     * Applied after styling on every load and update path, so it receives lists that are already
     * styled.
     */
    internal val exceptionsHandler: ExceptionsHandler by lazy { ExceptionsHandler() }

    /**
     * Built once by initializeComponentsCallbacks and shared by every adapter; clear sets it to
     * null and setup builds a new one.
     */
    private var componentsCallbacks: ComponentsCallbacks? = null
    private var viewCallbacks: ComponentsDelegate.ViewCallbacks? = null
    private var presenterCallbacks: ComponentsDelegate.PresenterCallbacks? = null

    /**
     * onStart replaces both composites because in RxJava a disposed CompositeDisposable disposes
     * anything added to it afterwards.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Cleared rather than disposed when a load starts or the screen hides, so the same container
     * can take new timers.
     */
    private var timerDisposables = CompositeDisposable()
    private var jalnetecDisposable: Disposable? = null

    /**
     * Default container for tooltips, overwritten by the containerId passed to setup.
     */
    private var tooltipContainerId = R.id.tooltip_container_frame_layout

    /**
     * While true, NavigationCommands are dropped from resource commands. The filter runs
     * synchronously inside handleCommandsFromResource, before the load or update path sets the
     * flag back to false, so it covers exactly one load.
     */
    internal var ignoreInitNavigateCommands = false

    /**
     * Key : the identifier for getting the correct events for each component
     */
    private val eventsMap = mutableMapOf<String, MutableMap<String, ComponentEvents>>()

    /**
     * Each registered view maps to its own adapter; most updates go to every adapter, while
     * hasRemoteComponents and adapterIsEmpty look only at the first one.
     */
    private var recyclerViews = mutableMapOf<RecyclerView, ComponentsAdapter>()

    // Key: owner tag and the hash code of the timer command
    private var pendingTimerCommands: MutableMap<Pair<String?, Int>, TimerCommand> = mutableMapOf()

    /**
     * Time in milliseconds of the last click that passed the throttle.
     */
    private var lastClicked = 0L

    init {
        // Runs before any adapter exists, so adapters built later receive callbacks that are not
        // null.
        initializeComponentsCallbacks()
    }

    /**
     * Public functions
     */

    override fun <T : ComponentsAdapter> addRecyclerView(view: RecyclerView?, adapterType: Class<T>, extras: AdapterExtras?) {
        // Null views and views already registered are ignored, so calling this again never
        // replaces an adapter.
        if (view != null && !recyclerViews.containsKey(view)) {
            // The adapter captures the current componentsCallbacks and toggleable, which is why
            // setup prepares both before calling this.
            recyclerViews[view] = getComponentsAdapter(view, adapterType, extras)
            view.layoutManager = LinearLayoutManager(view.context)
            view.setHasFixedSize(true)
            // Keeps up to 20 off-screen item views bound so that scrolling back does not rebind
            // them.
            view.setItemViewCacheSize(20)
            view.adapter = recyclerViews[view]
            view.itemAnimator = ListItemAnimator()
        }
    }

    /**
     * Subscriptions and pending timer commands are left untouched here; only callbacks, events and
     * the registry of adapters are dropped.
     */
    override fun clear() {
        eventsMap.clear()
        recyclerViews.clear()
        viewCallbacks = null
        presenterCallbacks = null
        componentsCallbacks = null
    }

    /**
     * Returns null for a null view or one that was never registered.
     */
    override fun getAdapter(view: RecyclerView?): ComponentsAdapter? {
        return recyclerViews[view]
    }

    override fun getComponentsDataModelObservable(
        resource: Resource,
        tag: String?,
        identifier: String,
        ignoreInvokeCommands: Boolean
    ): Single<List<ComponentDataModel>> {
        // Stops delayed timers from an earlier load so they cannot fire into the new content.
        timerDisposables.clear()
        // Owner tag resolution: an explicit tag wins, then the Fragment tag, then the simple class
        // name. For example, with a null tag and a Fragment tagged "home" the owner tag is "home".
        ownerTag = tag ?: (viewCallbacks as? Fragment)?.tag
            ?: viewCallbacks?.javaClass?.simpleName
        return Single.just(resource)
            .flatMap { componentRse -> // handle the commands from the parent component
                handleCommandsFromResource(componentRse, ignoreInvokeCommands)
                // Parent commands are queued first; the step then yields the top-level children
                // that will be mapped.
                return@flatMap Single.just(componentRse.toComponentsDataModelObservable<ComponentModel>())
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { component ->
                ignoreInitNavigateCommands = false
                // Runs on the main thread, and only after the commands have been filtered, so the
                // flag reset cannot affect this load's commands.
                generateTooltipsAndEvents(component, identifier)
            }
            .observeOn(Schedulers.computation())
            .flattenAsFlowable { component -> component }
            .flatMapIterable { component -> RestaurantListMapper.toDataModel(component) }
            .toList()
            .map { ComponentStyler.addStylingForComponents(it) }
            .map { exceptionsHandler.handleExceptions(it) }
            .map { list -> overrideToggleAction(list) }
            .onErrorReturn { emptyList() }
    }


    /**
     * Coroutine form of the Rx loader. It never ignores invoke commands and returns an empty list
     * on any exception.
     */
    override suspend fun getComponentsDataModelSuspend(
        resource: Resource,
        tag: String?,
        identifier: String
    ): List<ComponentDataModel> {
        // Stops delayed timers from the previous load, as the Rx path does.
        timerDisposables.clear()
        return withContext(dispatcher) {
            try {
                // Commands are executed later on the main thread through the Rx chain, not inside
                // this dispatcher block.
                handleCommandsFromResource(resource)
                val component = resource.toComponentsDataModelObservable<ComponentModel>()

                // Reset after the commands were filtered above, so a prior
                // ignoreNextInitNavigateCommands call affects only this load.
                ignoreInitNavigateCommands = false
                generateTooltipsAndEvents(component, identifier)

                // Each top-level component can map to several display models; flatten keeps them
                // in component order.
                val dataMap = component.map { comp -> RestaurantListMapper.toDataModel(comp) }.flatten()
                val styledList = dataMap.toMutableList().let { list -> ComponentStyler.addStylingForComponents(list) }
                val listWithExc = exceptionsHandler.handleExceptions(styledList)

                // The result of the whole block, returned from withContext.
                overrideToggleAction(listWithExc)
            } catch (e: Exception) {
                emptyList()
            }
        }
    }


    /**
     * Matches a component by its own uuid or by its parent, across every registered adapter.
     */
    override fun hasComponentsWithUuid(uuid: String): Boolean {
        recyclerViews.values.forEach { adapter ->
            if (adapter.getComponents().any { it.uuid == uuid || it.parent == uuid }) {
                return true
            }
        }
        return false
    }

    /**
     * Only the first adapter is checked, and without an adapter the result is false.
     */
    override fun hasRemoteComponents(): Boolean {
        val adapter: ComponentsAdapter? = recyclerViews.values.firstOrNull()
        if (adapter != null) {
            val hasLauncherHeaderView = adapter.getComponents().any { it is LauncherHeaderView.Model }
            val hasFilters = adapter.getComponents().any { it is SelectedFiltersView.Model }
            // Local header and filters items are not counted as remote. Example: [LauncherHeader,
            // Filters, X] has size 3, which is greater than 2, so the result is true;
            // [LauncherHeader, Filters] gives false.
            val remoteComponents = adapter.getComponents().size > (if (hasLauncherHeaderView) 1 else 0) + (if (hasFilters) 1 else 0)
            return remoteComponents
        }
        return false
    }

    override fun hideTooltip() {
        tooltipDelegate?.hideTooltip()
    }

    /**
     * One-shot switch that the next load or component update resets.
     */
    override fun ignoreNextInitNavigateCommands() {
        ignoreInitNavigateCommands = true
    }

    /**
     * Unlike the adapter callback, this path neither throttles nor hides the tooltip.
     */
    override fun onClick(uuid: String) {
        consumeAndExecuteCommand(didClickComponentWith(uuid))
    }

    /**
     * Command types other than layout and component updates are ignored.
     */
    override fun onCommandReceived(command: Command) {
        when (command) {
            is UpdateLayoutCommand -> updateLayout()
            is ComponentUpdateCommand -> updateComponent(command.uuid, command.component)
        }
    }

    /**
     * Removes the observer before clearing so no further lifecycle events reach a cleared
     * delegate.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (reference as LifecycleOwner?)?.lifecycle?.removeObserver(this)
        clear()
        detach()
    }

    /**
     * Carousels are paused or resumed first, then timers are stopped or re-armed.
     */
    override fun onScreenVisibilityChanged(visible: Boolean) {
        componentsCallbacks?.onScreenVisibilityChanged(visible)
        handleTimers(visible)
    }

    /**
     * Fresh composites are needed because onStop disposed the previous ones.
     */
    override fun onStart(owner: LifecycleOwner) {
        compositeDisposable = CompositeDisposable()
        timerDisposables = CompositeDisposable()
        // Re-subscribes to launcher state on every start.
        observeJalnetec()
    }

    /**
     * Pending timer commands stay in their map, so a later show can re-arm them.
     */
    override fun onStop(owner: LifecycleOwner) {
        jalnetecDisposable?.dispose()
        compositeDisposable.dispose()
        timerDisposables.dispose()
    }

    /**
     * The position is applied to every adapter, not just one.
     */
    override fun replaceComponent(position: Int, model: ComponentDataModel) {
        recyclerViews.values.forEach { it.replaceComponent(position, model) }
    }

    /**
     * Falls back to the first adapter when the view is null or unregistered; with no adapters
     * nothing happens.
     */
    override fun setComponents(components: List<ComponentDataModel>, view: RecyclerView?) {
        val adapter = recyclerViews[view]
        if (adapter != null) adapter.setComponents(components)
        else recyclerViews.values.firstOrNull()?.setComponents(components)
    }

    /**
     * Order matters: callbacks and container id first, then the toggle, then the adapter, because
     * the adapter captures both callbacks and toggle when it is built.
     */
    override fun <T : ComponentsAdapter> setup(
        viewCallbacks: ComponentsDelegate.ViewCallbacks?,
        presenterCallbacks: ComponentsDelegate.PresenterCallbacks?,
        view: RecyclerView?,
        toggleKey: String?,
        containerId: Int,
        adapterType: Class<T>,
        extras: AdapterExtras?
    ) {
        (reference as LifecycleOwner?)?.lifecycle?.addObserver(this)
        this.viewCallbacks = viewCallbacks
        this.presenterCallbacks = presenterCallbacks
        this.tooltipContainerId = containerId
        initializeComponentsCallbacks()
        setupToggle(toggleKey)
        addRecyclerView(view, adapterType, extras)
    }

    /**
     * Swaps the components under uuid in every adapter; an empty list removes them.
     */
    override fun replaceComponent(uuid: String, new: List<ComponentDataModel>) {
        recyclerViews.values.forEach { it.switchComponents(uuid, new) }
    }

    /**
     * Private functions
     */

    private fun consumeAndExecuteCommand(commandBatch: CommandBatch) {
        // Null or empty batches do nothing.
        if (!commandBatch.commands.isNullOrEmpty()) {
            // Without presenter callbacks the batch becomes empty, but an empty batch still
            // reaches the view callbacks.
            val extendedCommands = presenterCallbacks?.overrideCommands(commandBatch.commands) ?: emptyList()
            executeCommands(extendedCommands)
        }
    }

    /**
     * Lookup covers all identifiers; the first map holding the uuid wins.
     */
    private fun didClickComponentWith(uuid: String): CommandBatch {
        getEventsForUuid(uuid)?.let { componentEvents ->
            componentEvents.click?.let { commands ->
                return CommandBatch(ownerTag, commands)
            }
        }
        return CommandBatch(ownerTag, emptyList())
    }

    private fun didRenderComponentWith(uuid: String): CommandBatch {
        // Iterates a snapshot copy because the loop writes back into eventsMap.
        eventsMap.toMap().forEach { (tooltipKey, map) ->
            map[uuid]?.let { componentEvents ->
                val newEvents = componentEvents.copy(render = emptyList())
                // Render commands fire once: the stored events lose their render list, so later
                // renders of the same uuid yield an empty batch.
                eventsMap[tooltipKey]?.put(uuid, newEvents)
                // Returns the render commands taken before they were cleared.
                return CommandBatch(ownerTag, componentEvents.render)
            }
        }
        return CommandBatch(ownerTag, emptyList())
    }

    private fun didSwipeComponentWith(uuid: String): CommandBatch {
        getEventsForUuid(uuid)?.let { componentEvents ->
            componentEvents.swipe?.let { commands ->
                return CommandBatch(ownerTag, commands)
            }
        }
        return CommandBatch(ownerTag, emptyList())
    }

    /**
     * Timers are scheduled first; the view still receives the full batch, timer commands included.
     */
    private fun executeCommands(commands: List<Command>) {
        handleTimerCommands(commands.filterIsInstance<TimerCommand>())
        viewCallbacks?.executeCommands(CommandBatch(ownerTag, commands))
    }

    internal fun generateTooltipsAndEvents(componentList: List<ComponentModel>, identifier: String) {
        // Replaces only this identifier's events; other identifiers keep theirs.
        eventsMap[identifier] = mutableMapOf()
        // Resets pending timers for every owner, so earlier timers cannot be re-armed after a new
        // load.
        pendingTimerCommands = mutableMapOf()
        componentList.forEach { addEventsForComponent(it, identifier) }
    }

    private fun <T : ComponentsAdapter> getComponentsAdapter(
        view: RecyclerView,
        adapterType: Class<T>,
        extras: AdapterExtras?
    ): ComponentsAdapter {
        // Matches the exact class; a subclass of either adapter gets the plain ComponentsAdapter.
        return when (adapterType) {
            AcceptedStateAdapter::class.java -> AcceptedStateAdapter(
                mutableListOf(),
                componentsCallbacks,
                toggleable,
                view.recycledViewPool,
                videoPlayerProvider
            )

            RestaurantAdapter::class.java -> RestaurantAdapter(
                mutableListOf(),
                componentsCallbacks,
                toggleable,
                view.recycledViewPool,
                videoPlayerProvider,
                extras = extras as? RestaurantAdapter.Extras
            )

            else -> ComponentsAdapter(mutableListOf(), componentsCallbacks, toggleable, view.recycledViewPool, videoPlayerProvider)
        }
    }

    /**
     * Entries are visited in insertion order, so the identifier registered first wins for a
     * duplicate uuid.
     */
    private fun getEventsForUuid(uuid: String): ComponentEvents? {
        eventsMap.entries.forEach { (_, map) ->
            map[uuid]?.let { componentEvents ->
                return componentEvents
            }
        }
        return null
    }

    private fun getJalnetecComponentCommands(parentComponent: ComponentModel?): MutableList<Command> {
        val commands = mutableListOf<Command>()
        // Only the first child that is a timer or jalnetec counts, so a component never yields both
        // a jalnetec and a timer action. A remaining time of zero or less yields no command.
        val commandComponent = parentComponent?.componentList?.find { cl -> cl is TimerComponent || cl is JalnetecComponent }
        (commandComponent as? JalnetecComponent)?.let { jalnetecComponent ->
            val jalnetec = jalnetecComponent.jalnetec
            // A null jalnetec yields no command.
            if (jalnetec != null && jalnetec.remainingTime > 0) {
                val jalnetecComponentAction = ComponentAction.Jalnetec(jalnetec)
                commands.add(
                    ActionItem(
                        emptyList(),
                        emptyList(),
                        jalnetecComponentAction
                    )
                )
            }
        }
        (commandComponent as? TimerComponent)?.let { timerComponent ->
            if (timerComponent.remainingTime > 0) {
                // The timer action carries the remaining time as given by the component.
                val timerComponentAction = ComponentAction.Timer(timerComponent.remainingTime)
                commands.add(
                    ActionItem(
                        emptyList(),
                        emptyList(),
                        timerComponentAction
                    )
                )
            }
        }
        return commands
    }

    /**
     * Default false keeps every init command, SkipInitCommand included.
     */
    private fun handleCommandsFromResource(
        resource: Resource,
        ignoreInvokeCommands: Boolean = false
    ) {
        // Everything up to observeOn runs synchronously in the caller, so both filters see the
        // flags as they are at call time; execution happens on the main thread.
        Single.just(resource)
            .map {
                // Jalnetec or timer commands come before the init commands. With
                // ignoreInvokeCommands set, only SkipInitCommand entries are dropped from the init
                // commands.
                getJalnetecComponentCommands(it.data as ComponentModel?) +
                        ((if (ignoreInvokeCommands) {
                            (it.data as ComponentModel?)?.initCommands?.filter { command -> command !is SkipInitCommand }
                        } else {
                            (it.data as ComponentModel?)?.initCommands
                        }) ?: emptyList())
            }
            .map { if (ignoreInitNavigateCommands) it.filter { command -> command !is NavigationCommand } else it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { commands ->
                    executeCommands(commands)
                },
                onError = {
                    Logger.warning("Could not execute parent component commands")
                }
            )
            .addTo(compositeDisposable)
    }

    private fun handleTimerCommands(commands: List<TimerCommand>, init: Boolean = false) {
        commands.forEach { timerCommand ->
            val commandKey = Pair(ownerTag, timerCommand.hashCode())
            // A command that is already pending for this owner is skipped, and later commands in
            // the same list are still scheduled. With init set, the check is skipped so pending
            // timers can be re-armed.
            if (!init && pendingTimerCommands.containsKey(commandKey)) return@forEach
            // A null success list is treated as an empty list, so the timer still fires and clears
            // its key.
            Single.just(timerCommand.success ?: emptyList())
                .doOnSubscribe {
                    // The key is recorded when scheduling starts, not when the timer fires, so a
                    // second identical command arriving during the delay is skipped.
                    Logger.debug("[INVOKER] executing timer command > owner -> $ownerTag, seconds -> ${timerCommand.seconds}")
                    pendingTimerCommands[commandKey] = timerCommand
                }
                .delay(if (init) 0L else timerCommand.seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { commands ->
                        pendingTimerCommands.remove(commandKey)
                        executeCommands(commands)
                    },
                    onError = {
                        pendingTimerCommands.remove(commandKey)
                    }
                )
                .addTo(timerDisposables)
        }
    }

    /**
     * Example: a 10 s timer hidden after 3 s is re-armed with no delay on show and fires at once.
     */
    private fun handleTimers(visible: Boolean) {
        // Clearing cancels the delays but leaves pendingTimerCommands intact for re-arming.
        if (!visible) timerDisposables.clear()
        else {
            // Each pending command is rescheduled with init set, so the duplicate check is skipped
            // and the delay is zero.
            pendingTimerCommands.entries.forEach { (_, command) ->
                handleTimerCommands(listOf(command), true)
            }
        }
    }

    private fun initializeComponentsCallbacks() {
        // Only builds the callbacks when none exist, so repeated setup calls keep the same object.
        if (componentsCallbacks == null) {
            componentsCallbacks = object : ComponentsCallbacks {
                override fun executeCommand(command: Command) {
                    executeCommands(listOf(command))
                }

                // Requests are forwarded unchanged to quantityCallbacks.
                override fun getFlowable(request: QuantityRequest, debounceTime: Int): Flowable<ComponentQuantity>? {
                    return quantityCallbacks.getFlowable(request, debounceTime)
                }

                // Throttled like the other click handlers; ignored clicks leave the tooltip shown.
                override fun onAddressClicked() {
                    if (shouldIgnoreClick()) {
                        return
                    }
                    tooltipDelegate?.hideTooltip()
                    viewCallbacks?.addressClicked()
                }

                override fun onClick(uuid: String) {
                    if (shouldIgnoreClick()) {
                        return
                    }
                    tooltipDelegate?.hideTooltip()
                    consumeAndExecuteCommand(didClickComponentWith(uuid))
                }

                override fun onEmptyState(empty: Boolean) {
                    viewCallbacks?.onEmptyState(empty)
                }

                // The toggle layout type changes only when some ToggleLayoutType value equals pos;
                // otherwise it stays.
                override fun onPositionChanged(uuid: String, pos: Int) {
                    tooltipDelegate?.hideTooltip()
                    updateTogglePosition(uuid, pos)
                    ToggleLayoutType.values().firstOrNull { it.value == pos }?.let { toggleable?.setLayoutType(it) }
                }

                // Not throttled, since render events are not user clicks.
                override fun onRender(uuid: String) {
                    consumeAndExecuteCommand(didRenderComponentWith(uuid))
                }

                override fun onSwipe(uuid: String) {
                    consumeAndExecuteCommand(didSwipeComponentWith(uuid))
                }

                override fun onScrollStateChange(recyclerView: RecyclerView) {}

                override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
                    tooltipDelegate?.showTooltip(tooltipInfo, anchorView)
                }

                // Only view holders currently bound at the video player indices are reached;
                // positions without a bound holder are skipped.
                override fun onScreenVisibilityChanged(show: Boolean) {
                    recyclerViews.forEach { (recyclerView, adapter) ->
                        adapter.getVideoPlayerIndices().forEach { index ->
                            (recyclerView.findViewHolderForAdapterPosition(index) as? CarouselViewHolder)
                                ?.let { if (show) it.startCarousel() else it.stopCarousel() }
                        }
                    }
                }

                override fun onSearchClicked() {
                    if (shouldIgnoreClick()) {
                        return
                    }
                    tooltipDelegate?.hideTooltip()
                    viewCallbacks?.searchClicked()
                }

                // Navigates straight to the view callbacks, so presenter overrides and timer
                // scheduling are bypassed, then posts a tracking event.
                override fun onUserAccountClicked() {
                    if (shouldIgnoreClick()) {
                        return
                    }
                    tooltipDelegate?.hideTooltip()
                    viewCallbacks?.executeCommands(
                        CommandBatch(
                            ownerTag,
                            listOf(NavigationCommand.UserAccount(ScreenArgs("")))
                        )
                    )
                    postUserAccountClickedEvent()
                }

                // Forwarded unchanged to quantityCallbacks.
                override fun removeFlowable(request: QuantityRequest, debounceTime: Int) {
                    quantityCallbacks.removeFlowable(request, debounceTime)
                }
            }
        }
    }

    private fun observeJalnetec() {
        // Disposing first keeps at most one launcher subscription alive.
        jalnetecDisposable?.dispose()
        jalnetecDisposable = LauncherManager.getInstance().refreshLauncherObservable.subscribeBy(
            onError = { Logger.error(it) },
            onNext = {
                Logger.debug("JALNETEC > startObservingJalnetec() > state > $it")
                if (it == LauncherState.REJECTED || it == LauncherState.EXPIRED) {
                    // Only REJECTED and EXPIRED hide the jalnetec, and they hide it in every
                    // adapter; other states are only logged.
                    recyclerViews.values.forEach {
                        it.hideJalnetec()
                    }
                }
            }
        )
    }

    /**
     * Example: a header with layoutType 0 and a toggle whose value is 1 becomes a header copy with
     * layoutType 1 at the same index. Only the first header is changed; without a header or toggle
     * the input list is returned.
     */
    internal fun overrideToggleAction(list: List<ComponentDataModel>): List<ComponentDataModel> {
        return list.toMutableList().let { mutableList ->
            val header = list.filterIsInstance<ToggleHeaderView.Model>().firstOrNull()
            val toggle = toggleable?.layoutType
            if (header != null && toggle != null) {
                mutableList[list.indexOf(header)] = header.copy(layoutType = toggle.value)
                mutableList.toList()
            } else null
        } ?: list
    }

    /**
     * Posted to the default EventBus for tracking listeners.
     */
    private fun postUserAccountClickedEvent() {
        EventBus.getDefault().post(
            TrackingEvent(
                "user_account",
                "home"
            )
        )
    }

    private fun setupToggle(toggleKey: String?) {
        val shopListToggle = ToggleFactory.getShopListToggle(toggleKey)
        // Stores the toggle in the memory cache under SHOP_LIST_TOGGLE while also keeping it
        // locally for adapters built afterwards.
        memoryCache.set(MemoryCache.Key.SHOP_LIST_TOGGLE, shopListToggle)
        toggleable = shopListToggle
    }

    private fun shouldIgnoreClick(): Boolean {
        // Example: clicks at 0 ms, 800 ms and 1200 ms give accepted, ignored, accepted. A click
        // exactly 1000 ms later is ignored, and ignored clicks do not move lastClicked.
        if (System.currentTimeMillis() - lastClicked <= CLICK_THROTTLE) {
            return true
        }
        lastClicked = System.currentTimeMillis()
        return false
    }

    /**
     * Example: a container with three children yields those three children; a leaf, a spacer, or a
     * container with null or empty children yields itself; null data yields an empty list.
     */
    internal fun <T : ComponentModel> Resource.toComponentsDataModelObservable(): List<T> {
        return (data as ComponentModel?)?.let { comp ->
            if (comp is LeafComponent || comp is SpacerComponent) {
                listOf(comp as T)
            } else {
                comp.componentList?.let { components ->
                    if (components.isEmpty()) listOf(comp as T)
                    else components as List<T>
                } ?: listOf(comp as T)
            }
        } ?: emptyList()
    }

    /**
     * A null component removes whatever is shown under uuid.
     */
    private fun updateComponent(uuid: String, component: ComponentModel?) {
        if (component != null) {
            // Commands from the new component run before it is mapped.
            Single.just(Resource.Success(component))
                .doOnSuccess { handleCommandsFromResource(it) }
                .flatMap {
                    // Resets the one-shot flag after the synchronous filtering in
                    // handleCommandsFromResource.
                    ignoreInitNavigateCommands = false
                    return@flatMap updateComponentsDataModelObservable(component)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { listItem -> replaceComponent(uuid, listItem) },
                    onError = { replaceComponent(uuid, emptyList()) })
                .addTo(compositeDisposable)
        } else replaceComponent(uuid, emptyList())
    }

    /**
     * Events are added only if the identifier's map already exists, and unlike a full load the old
     * events are kept and the toggle override is not applied.
     */
    private fun updateComponentsDataModelObservable(component: ComponentModel, identifier: String = DEFAULT_IDENTIFIER): Single<List<ComponentDataModel>> {
        return Single.just(component)
            .subscribeOn(Schedulers.computation())
            .doOnSuccess { addEventsForComponent(it, identifier) }
            .flattenAsFlowable { comp -> listOf(comp) }
            .flatMapIterable { comp -> RestaurantListMapper.toDataModel(comp) }
            .toList()
            .map { list -> ComponentStyler.addStylingForComponents(list) }
            .map { list -> exceptionsHandler.handleExceptions(list) }
            .onErrorReturn { emptyList() }
    }

    /**
     * Asks every adapter to refresh its shop items.
     */
    private fun updateLayout() {
        recyclerViews.values.forEach { it.notifyShops() }
    }

    /**
     * The position update goes to every adapter.
     */
    private fun updateTogglePosition(uuid: String, pos: Int) {
        recyclerViews.values.forEach { it.updateTogglePosition(uuid, pos) }
    }

    /**
     * Looks only at the first adapter; with no adapters the result is false.
     */
    override fun adapterIsEmpty() = recyclerViews.values.firstOrNull()?.isEmpty() == true

    override fun addEventsForComponent(component: ComponentModel, identifier: String) {
        // Stored by uuid, so a later component with the same uuid replaces an earlier one; a
        // missing identifier map makes this a no-op.
        component.actualEvents?.let { actualEvents -> eventsMap[identifier]?.put(component.uuid, actualEvents) }
        // Recurses depth first so nested components get their events too.
        component.componentList?.let { cl -> cl.forEach { addEventsForComponent(it, identifier) } }
    }

    companion object {
        /**
         * Minimum gap in milliseconds between accepted clicks.
         */
        private const val CLICK_THROTTLE = 1000L
        /**
         * Identifier used by component updates when none is given.
         */
        const val DEFAULT_IDENTIFIER = "default_identifier"
    }

}
