/*
 * Loads the shop list tab's components through the interactor, filtered by the view's cached
 * filters, and turns the result into a display list with a header and an optional filters block
 * for the view. Once a load has succeeded, it also fetches header navigation data and pushes a
 * navigation button model into a processor that header data models are built from. setup
 * configures the interactor before the first load, and each new load cancels the previous one. It
 * also rewrites outgoing navigation commands with the interactor's area or a fixed event origin.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import app.component.ButtonNavigationComponent
import app.component.OfferComponent
import app.domain.result.ApiError
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentListViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import com.bribenor.domain.model.component.command.DynamicListParameters
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import timber.log.Timber

class ShopListTabPresenter(
    interactor: TabListInteractor,
    private val performanceTracker: TraceHandler,
) : BasePresenter2<ShopListView, TabListInteractor>(interactor),
    ShopListTabContract {

    /**
     * Holds the current fetch so that a new loadContent call can cancel it, leaving only the
     * latest request to reach the view.
     */
    private var componentsDisposable: Disposable? = null
    /**
     * Becomes true after the first successful load and never goes back to false; it gates
     * setupHeaderNavigationComponents.
     */
    private var componentsLoaded = false
    private var headerNavigationComponentsDisposable: Disposable? = null
    /**
     * Set by handleComponents and read by the next loadContent to decide the second showLoading
     * flag.
     */
    private var isShowingSelectedFilters = false
    /**
     * A BehaviorProcessor keeps the last button model and gives it to each new subscriber, so
     * header models built later still get the current button.
     */
    private val navigationButtonEmitter = BehaviorProcessor.create<NavigationButton>()

    /**
     * The button is visible only when the resource data is a ButtonNavigationComponent; otherwise
     * every text field falls back to an empty string.
     */
    private fun getNavigationButtonDataModel(componentResource: ApiError): NavigationButton {
        val buttonNavigationComponent = componentResource.data as? ButtonNavigationComponent
        return NavigationButton(
            uuid = buttonNavigationComponent?.uuid.orEmpty(),
            title = buttonNavigationComponent?.title.orEmpty(),
            titleFloating = buttonNavigationComponent?.titleFloating,
            icon = buttonNavigationComponent?.icon.orEmpty(),
            isVisible = buttonNavigationComponent != null
        )
    }

    private fun handleComponents(components: List<ComponentDataModel>) {
        val data = components.toMutableList()

        val isFeedEmpty = components.isNotEmpty()
        // The header always goes first. The filters index below is applied after this insertion,
        // so it counts the header: for [A,B,C], the header gives [H,A,B,C], and index 2 then gives
        // [H,A,F,B,C].
        data.add(0, interactor.getHeaderDataModel(navigationButtonEmitter))
        val filtersDataModel = view?.filtersDelegateViewCallbacks?.getFiltersDataModel()
        if (filtersDataModel != null) {
            data.add(interactor.getFiltersIndex(), filtersDataModel)
        }
        // The cuisines swimlane, search bar and launcher header models are removed after the
        // inserts, so they never reach the view even if the feed contains them.
        data.removeAll { it is ComponentListViewHolder.ComponentListDataModel && it.name == "cuisines_swimlane"}
        isShowingSelectedFilters = filtersDataModel != null
        data.removeIf { it is SearchBarView.DataModel || it is LauncherHeaderView.DataModel }

        view?.apply {
            updateViewsVisibility(isFeedEmpty, isShowingSelectedFilters)
            showComponents(data.toList())
        }
    }

    private fun handleTracking(components: List<ComponentDataModel>) {
        // Tracking uses the same cached filters that the load was requested with, or an empty list
        // when the view has no filters callbacks.
        val filterMap = view?.filtersDelegateViewCallbacks?.getCachedFilters() ?: emptyList()
        interactor.emitTrackingEvents(components, filterMap)
    }

    private fun showHeaderComponentOnly() {
        val data = interactor.getHeaderDataModel(navigationButtonEmitter)
        view?.showHeaderComponent(data)
    }

    override fun detach() {
        super.detach()
        headerNavigationComponentsDisposable?.dispose()
    }

    override fun loadContent(showLoading: Boolean, length: Boolean, isSwipeToRefresh: Boolean) {
        // This happens when setup is called with shouldReloadUsingCache false. Nothing is fetched;
        // loading is turned off and only the header is shown.
        if (showLoading && !length) {
            view?.showLoading(false,false)
            showHeaderComponentOnly()
            return
        }

        performanceTracker.startTrace(arrayOf(TraceEvent.TabsLoadContentEvent))
        val filters = view?.filtersDelegateViewCallbacks?.getCachedFilters() ?: emptyList()
        // Cancels any load still running, so two results cannot race to the view.
        componentsDisposable?.dispose()
        interactor.getShopListComponents(filters)
            .map {
                // A missing filters callback throws here, and the error reaches onError, which
                // shows the error state.
                view?.filtersDelegateViewCallbacks?.onComponentResourceFetch(it)
                    ?: throw IllegalStateException("getFiltersDelegateViewCallbacks() == null")
            }
            .doOnSubscribe {
                // Runs when the chain is subscribed, before the result arrives. The header and
                // refresh indicator are updated first, and the loading state uses the filter flag
                // saved by the previous handleComponents call.
                val data = interactor.getHeaderDataModel(navigationButtonEmitter)
                view?.updateHeaderComponent(data)
                view?.updateIsRefreshing(true)
                if (showLoading) view?.apply {
                    showLoading(
                        view?.filtersDelegateViewCallbacks?.hasCategoryFilters() == true,
                        (view?.filtersDelegateViewCallbacks?.hasSelectedFilters() == true && isShowingSelectedFilters)
                    )
                }
            }
            .flatMap { componentResource ->
                if (componentResource is ApiError.ApiCodedError) {
                    // A coded API error is turned into a failure, so it takes the same onError
                    // path as network errors.
                    Single.error(Throwable("error in resource"))
                } else {
                    performanceTracker.startTrace(arrayOf(TraceEvent.TabsComponentsHandlingEvent))
                    view?.delegateForViewCallbacks?.getComponentsDataModelObservable(componentResource)
                        ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Runs after either success or error, so the refreshing state is always cleared
                // when the load finishes.
                view?.contentLoaded()
                view?.updateIsRefreshing(false)
            }
            .subscribeBy(
                onError = {
                    showHeaderComponentOnly()
                    view?.showLoading(false, false)
                    view?.filtersDelegateViewCallbacks?.onComponentsError()
                    view?.showComponentsError()
                },
                onSuccess = {
                    componentsLoaded = true
                    handleComponents(it)
                    view?.filtersDelegateViewCallbacks?.updateFiltersMap()
                    handleTracking(it)
                    setupHeaderNavigationComponents()
                }
            )
            .also { componentsDisposable = it }
            .let { compositeDisposable.add(it) }
    }

    override fun onRefreshUnreadMessages(numberOfMessages: Int) {
        interactor.emitUnreadMessagesEvent(numberOfMessages)
    }

    override fun onRetryContentRefetch() {
        // A retry always does a full load with the loading indicator, whatever setup last
        // requested.
        loadContent(showLoading = true, length = true, isSwipeToRefresh = false)
    }

    override fun onSearchClicked() {
        val rv = interactor.handleSearchCommand()
        val commandList = CommandsContextWrapper(tag, listOf(rv))
        view?.executeCommands(commandList)
    }

    override fun onSwipeToRefresh() {
        // A swipe refresh fetches without the loading indicator, since the refresh indicator is
        // already shown.
        loadContent(showLoading = false, length = true, isSwipeToRefresh = true)
    }

    /**
     * Returns a new list in the same order. DynamicList and GlobalSearch get the interactor's
     * current area, OrderTracking gets the event origin "shop_list", and other commands pass
     * through unchanged.
     */
    override fun overrideCommands(commands: List<Command>): List<Command> {
        val commandList: MutableList<Command> = mutableListOf()
        commands?.forEach {
            when(it) {
                is Destination.DynamicList -> commandList.add(
                    Destination.DynamicList(
                        it.parameters.copy(area = interactor.getArea())
                    )
                )
                is Destination.GlobalSearch -> commandList.add(
                    Destination.GlobalSearch(
                        it.parameters.copy(
                            area = interactor.getArea()
                        )
                    )
                )
                is Destination.OrderTracking -> commandList.add(
                    Destination.OrderTracking(
                        it.parameters.copy(eventOrigin = "shop_list")
                    )
                )
                else -> commandList.add(it)
            }
        }

        return commandList.toList()
    }

    override fun setup(parameters: DynamicListParameters, isNightModeEnabled: Boolean, shouldReloadUsingCache: Boolean) {
        // The interactor is configured and the filters are refreshed before the load, because
        // loadContent reads both.
        interactor.setup(parameters, isNightModeEnabled)
        view?.filtersDelegateViewCallbacks?.onRefresh()
        loadContent(showLoading = true, length = shouldReloadUsingCache, isSwipeToRefresh = false)
    }

    override fun setupHeaderNavigationComponents() {
        if (componentsLoaded) {
            // Cancels any earlier header request, so only the newest button model is emitted.
            headerNavigationComponentsDisposable?.dispose()
            headerNavigationComponentsDisposable = interactor.getHeaderNavigationComponents()
                .flatMap {
                    val componentResource = it.data

                    if (componentResource != null) {
                        val allComponents = componentResource as OfferComponent
                        // Non-null data is registered for component events before the resource is
                        // passed on unchanged.
                        view?.delegateForViewCallbacks?.addEventsForComponent(allComponents)
                    }
                    Single.just(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.e(it)
                        navigationButtonEmitter.onNext(
                            getNavigationButtonDataModel(ApiError.ApiCodedError("error_empty_data", it.message))
                        )
                    },
                    onSuccess = { componentResource ->
                        navigationButtonEmitter.onNext(getNavigationButtonDataModel(componentResource))
                    }
                )
            // Added to the composite as well, and detach disposes this subscription directly too.
            headerNavigationComponentsDisposable?.let { compositeDisposable.add(it) }
        }
    }
}
