/*
 * Drives a shop list screen. It loads components for the cached filters and passes them through
 * the view's filters and component delegates. It then splices the filters row into the list before
 * handing it to the view. Subclasses supply the optional header and the tracking that runs after
 * each successful load. setup must run first, because it configures the interactor that
 * loadContent and overrideCommands read.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import com.bribenor.domain.model.component.command.DynamicListParameters
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentListViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.navigation.Command
import app.navigation.Destination
import timber.log.Timber
import app.tracing.TraceEvent
import app.tracing.TraceHandler

abstract class BaseShopListPresenter(
    interactor: ShopListInteractor,
    private val performanceTracker: TraceHandler,
) :
    BasePresenter2<ListHeaderView, HeaderListInteractor>(interactor), ShopListActions {

    /**
     * Set on every successful load and read by LoadingConsumer on the next load, so that loading
     * state reflects whether the previous result showed a filters row.
     */
    private var isShowingSelectedFilters = false

    abstract val filtersIndex: Int

    abstract fun addHeaderIfNeeded(components: MutableList<ComponentDataModel>)

    abstract fun handleTracking(components: List<ComponentDataModel>)

    /**
     * Works on a copy so the subclass can add its header. The filters row goes at filtersOffset
     * plus one when a header exists, capped at the list size: with the swimlane kept and a header
     * present it goes at index 2, but a one-item list puts it at index 1.
     */
    private fun handleComponents(components: List<ComponentDataModel>) {
        val mutableList = components.toMutableList()

        addHeaderIfNeeded(mutableList)

        // the filters go after the cuisines swimlane unless the experiment skips it, and after the header if any
        val skipCuisineFilters = interactor.skipCuisineFiltersExperiment()
        val filtersOffset = if (skipCuisineFilters) 0 else 1

        val filtersDataModel = view?.filtersDelegateViewCallbacks?.getFiltersDataModel()
        filtersDataModel?.let {
            val headerOffset = if (interactor.headerDataModel != null) 1 else 0
            mutableList.add((filtersOffset + headerOffset).coerceAtMost(mutableList.size), it)
        }

        // Removal runs after the insertion, so the offset above still counts the swimlane that is
        // removed here.
        if (!skipCuisineFilters) {
            mutableList.removeAll {
                (it as? ComponentListViewHolder.ComponentListDataModel)?.name == "cuisines_swimlane"
            }
        }

        isShowingSelectedFilters = filtersDataModel != null
        view?.run {
            // Visibility uses the incoming list, so an empty result hides content even when a
            // filters row was added to the copy.
            updateViewsVisibility(components.isNotEmpty(), isShowingSelectedFilters)
            updateComponents(mutableList.toMutableList())
        }
    }

    override fun loadContent(showLoading: Boolean, refresh: Boolean, showFilters: Boolean) {
        // Shows loading on subscribe, converts the resource through the filters delegate, maps it
        // to component models, then switches to the main thread. A missing view or delegate throws
        // inside the chain and ends in onError.
        interactor.getComponents(view?.filtersDelegateViewCallbacks?.getCachedFilters() ?: listOf())
            .doOnSubscribe(LoadingConsumer(showLoading, this, showFilters))
            .doAfterTerminate {
                // Runs after both success and error, so the trace is stopped once per load either
                // way.
                performanceTracker.stopTrace(arrayOf(TraceEvent.ShopListLoadedEvent))
            }
            .map {
                view?.filtersDelegateViewCallbacks?.onComponentResourceFetch(
                    componentResource = it
                )
                    ?: error("getFiltersDelegateViewCallbacks() == null")
            }
            .flatMap {
                view?.delegateForViewCallbacks?.getComponentsDataModelObservable(it)
                    ?: error("getDelegateForViewCallbacks == null")
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.run {
                        // Clears every loading indicator before the error state is shown.
                        showLoading(false, false, false)
                        filtersDelegateViewCallbacks?.onComponentsError()
                        showComponentsError()
                    }
                },
                onSuccess = {
                    handleComponents(it)
                    view?.filtersDelegateViewCallbacks?.updateFiltersMap()
                    handleTracking(it)
                    loadNavigationButton()
                }
            ).addTo(compositeDisposable)
    }

    open fun loadNavigationButton() {
        // override on children if needed
    }

    override fun onErrorRetryClicked() {
        // The second argument keeps the interface default (true); named arguments are ambiguous here,
        // since FiltersDelegate.PresenterCallbacks names the parameters differently.
        loadContent(true, true, false)
    }

    /**
     * Keeps the command order: list and search destinations get the interactor's current area,
     * order tracking gets a shop_list origin, and any other command passes through unchanged.
     */
    override fun overrideCommands(commands: List<Command>): List<Command> {
        val override = mutableListOf<Command>()
        commands?.forEach {
            when (it) {
                is Destination.DynamicList -> {
                    override.add(Destination.DynamicList(it.parameters.copy(area = interactor.area)))
                }
                is Destination.GlobalSearch -> {
                    override.add(Destination.GlobalSearch(it.parameters.copy(area = interactor.area)))
                }
                is Destination.OrderTracking -> {
                    override.add(Destination.OrderTracking(it.parameters.copy(eventOrigin = "shop_list")))
                }
                else -> override.add(it)
            }
        }
        return override.toList()
    }

    /**
     * The interactor must hold the parameters before the toolbar reads its title and subtitle, and
     * the filters are refreshed before the load reads their cache.
     */
    override fun setup(parameters: DynamicListParameters) {
        interactor.setup(parameters)

        view?.updateToolbar(interactor.toolbarTitle, interactor.toolbarSubtitle)

        view?.filtersDelegateViewCallbacks?.onRefresh()

        loadContent(true, true, false)
    }

    private class LoadingConsumer(
        private val showLoading: Boolean,
        private val presenter: BaseShopListPresenter,
        private val showFilters: Boolean,
    ) : Consumer<Disposable> {

        override fun accept(it: Disposable) {
            if (showLoading) {
                val hasSubtitle =
                    presenter.interactor.headerDataModel?.subtitle.isNullOrEmpty().not()

                // Category filters show while loading only when the caller asked for filters, and
                // selected filters show only if the previous result also showed a filters row.
                presenter.view?.showLoading(
                    showLoading = showFilters && presenter.view?.filtersDelegateViewCallbacks?.hasCategoryFilters() == true,
                    showFilter = presenter.view?.filtersDelegateViewCallbacks?.hasSelectedFilters() == true && presenter.isShowingSelectedFilters,
                    showSubtitleContainer = hasSubtitle
                )
            }
        }
    }
}
