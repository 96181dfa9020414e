/*
 * Holds the filter state for a shop-list screen and feeds it to the UI through Rx processors.
 * Fetched filters are copied into a cache. Selections from setFilter, the bottom sheet or removal
 * chips change each cached group's selectedValues, and the presenter is then asked to reload.
 * Category values under "basic_cuisine" become a swimlane placed first on the page, and each item
 * is bound to a per-value BehaviorProcessor in filtersMap that is kept in step with the cache.
 * Lifecycle callbacks attach and detach the delegate and open and close the removal subscription,
 * while setup must run before state is read or the filters button is clicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters

import app.component.CategoryFilterComponent
import app.component.DomainStyle
import app.component.ShopListComponent
import app.component.SwimlaneComponent
import app.domain.result.ApiError
import app.navigation.Action2
import app.navigation.TriggerCommand
import androidx.fragment.app.Fragment
import attachment.ActivityAttachment as BaseDelegate
import gr.bribenor.com.clickdelivery.utils.logging.Logger
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.global.AppConfig
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.SelectedFiltersView
import gr.bribenor.com.clickdelivery.tracker.FilterClickEvent
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.model.shopList.FilterValue
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * The init block registers the delegate as an observer of the reference's lifecycle, so onCreate,
 * onStart, onStop and onDestroy drive attach, the removal subscription and teardown without
 * explicit calls from the host.
 */
class FiltersDelegate(
    owner: LifecycleOwner,
    private val eventBus: EventBus
) : BaseDelegate<LifecycleOwner>(owner), DefaultLifecycleObserver {

    companion object {
        private const val TAG_FILTER_SELECTOR = "tag_filter_selector"
        private const val REMOVED_FILTER_DELAY = 1000L
    }

    /**
     * Stays null until setup runs, and the onClick built there captures that call's vertical and
     * eventOrigin.
     */
    var state: FiltersViewState? = null
        private set

    /**
     * Of these members only isLegacyLayout is read in this class, when the click event is built.
     */
    interface ViewCallbacks {
        val filtersDelegateViewCallbacks: FiltersDelegate

        val isLegacyLayout: Boolean? get() = null

        fun removeFilter(value: String)
        fun setFilter(action: Action2.SetFilter)
    }

    /**
     * Every call made from this class passes true for fresh, withListLoading and
     * includeComponentsRequest.
     */
    interface PresenterCallbacks {
        fun loadContent(
            fresh: Boolean,
            withListLoading: Boolean = true,
            includeComponentsRequest: Boolean
        )
    }

    /**
     * Behavior processors replay their latest value, so a view that subscribes after visibility,
     * count, loading or range was set still gets the current value.
     */
    private val visibilityEmitter = BehaviorProcessor.create<Boolean>()
    private val counterEmitter = BehaviorProcessor.create<Int>()
    private val loadingEmitter = BehaviorProcessor.create<Boolean>()
    private val animationEmitter = BehaviorProcessor.create<FilterRange>()
    /**
     * A PublishProcessor keeps nothing, so a removal sent while the delegate is stopped and
     * unsubscribed is dropped rather than queued.
     */
    private val removedFilterEmitter = PublishProcessor.create<String>()

    private var viewCallbacks: ViewCallbacks? = null
    private var presenterCallbacks: PresenterCallbacks? = null

    private var selectedFiltersHaveMainBackground: Boolean = false
    private var recyclerView: RecyclerView? = null
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    private var removedFilterDisposable: Disposable? = null

    /**
     * The Filter objects here are changed in place through selectedValues, and the bottom sheet is
     * handed these same objects.
     */
    private val cachedFilters = mutableListOf<Filter>()
    // The selected tab's screen type (SearchV3Fragment); once set it is the filters-clicked event origin. GUESS: missing member, written from its caller.
    private var screenType: String? = null
    /**
     * Keyed by filter value. Entries are created lazily in getCategories and never removed, so a
     * category's processor, and any view bound to it, outlives cache clears and refetches.
     */
    private val filtersMap = mutableMapOf<String, BehaviorProcessor<Boolean>>()

    init {
        (reference as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Subscribes again on every start, paired with the dispose in onStop, so removals are
        // handled only while the owner is started.
        observeFilterRemoval()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        removedFilterDisposable?.dispose()
    }

    override fun onCreate(owner: LifecycleOwner) {
        (reference as? LifecycleOwner)?.let {
            attach(it)
        }
    }

    /**
     * The observer is removed first so no further lifecycle calls arrive, then the scroll listener
     * is released before detach.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (reference as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        removeOnScrollListener()
        detach()
    }

    fun setup(
        viewCallbacks: ViewCallbacks?,
        presenterCallbacks: PresenterCallbacks?,
        selectedFiltersHaveMainBackground: Boolean,
        recyclerView: RecyclerView?,
        vertical: String?,
        isRecyclerAnimationEnabled: Boolean,
        eventOrigin: String
    ) {
        this.viewCallbacks = viewCallbacks
        this.recyclerView = recyclerView
        this.presenterCallbacks = presenterCallbacks
        this.selectedFiltersHaveMainBackground = selectedFiltersHaveMainBackground

        // A null vertical falls back to "food", which also selects the "food" tracked vertical and
        // isFoodVertical = true.
        setupFiltersView(vertical ?: "food", eventOrigin)

        if (isRecyclerAnimationEnabled) {
            setupFiltersViewAnimation()
        }
    }

    /**
     * cacheFilters clears the cache again and re-syncs every category processor against the new
     * selections before visibility is updated.
     */
    fun onFiltersFetch(filters: List<Filter>) {
        clearFilters()
        cacheFilters(filters)
        handleFiltersView()
    }

    /**
     * Filters are cached only when data is a ShopListComponent; otherwise the cache stays empty
     * and the filters view is hidden.
     */
    fun onComponentResourceFetch(componentResource: ApiError): ApiError {
        clearFilters()

        val componentsPage = componentResource.data as? ShopListComponent
        componentsPage?.let {
            cacheFilters(it.filters)
        }

        handleFiltersView()

        // The input comes back unchanged when category filters are switched off, when there are no
        // categories, or when data is not a page.
        if (AppConfig.instance.shouldShowCategoryFilters().not()) return componentResource

        // The getter builds a new swimlane on each read and creates any missing filtersMap entries
        // as a side effect.
        val filtersComponent = componentFiltersComponent ?: return componentResource
        val page = componentsPage ?: return componentResource
        // Returns a new payload wrapping a copy of the page with the swimlane at index 0, and a
        // null componentList stays null.
        return ApiError.ApiPayloadError(
            page.copy(
                componentList = page.componentList?.toMutableList()?.apply {
                    add(0, filtersComponent)
                }
            )
        )
    }

    fun onComponentsError() {
        setFiltersViewVisibility(false)
    }

    /**
     * The selection is stored first so the reload requested next already sees it.
     */
    fun onFilterSet(action: Action2.SetFilter) {
        setFilter(action)
        presenterCallbacks?.loadContent(
            fresh = true,
            withListLoading = true,
            includeComponentsRequest = true
        )
    }

    fun onFilterRemoved(value: String) {
        // Handled asynchronously by observeFilterRemoval, which must be subscribed for this to
        // have any effect.
        removedFilterEmitter.onNext(value)
    }

    fun updateScreenType(screenType: String?) {
        this.screenType = screenType
    }

    fun onRefresh() {
        // Pushes false to every category processor and empties the cache, so the next fetch starts
        // with no selections.
        clearFilters(resetSelection = true)
    }

    fun updateFiltersMap() {
        val selectedValues = getSelectedFilters().map {
            it.value
        }

        filtersMap.forEach { item ->
            val selected = selectedValues.contains(item.key)

            // Emits only on change. A processor that has never emitted has a null value, so it
            // receives its first state here.
            if (selected != item.value.value) {
                item.value.onNext(selected)
            }
        }
    }

    /**
     * For example, three selections give clear-all plus three chips and a count of 3. One
     * selection gives a single chip and a count of 1, and none returns null with a count of 0.
     */
    fun getFiltersDataModel(): SelectedFiltersView.DataModel? {
        val selectedFiltersDataModel = getSelectedFiltersDataModel()

        if (selectedFiltersDataModel != null) {
            // The "clear all" chip is not counted as a selected filter
            val firstValue = selectedFiltersDataModel.filters.getOrNull(0)?.value
            setFiltersViewCounter(
                if (firstValue == "clear_all_filter_value") {
                    selectedFiltersDataModel.filters.size - 1
                } else {
                    selectedFiltersDataModel.filters.size
                }
            )
        } else {
            setFiltersViewCounter(0)
        }

        return selectedFiltersDataModel
    }

    fun hasSelectedFilters(): Boolean = getSelectedFilters().size > 0

    fun hasCategoryFilters(): Boolean = cachedFilters.find {
        it.key == "basic_cuisine"
    } != null

    private fun observeFilterRemoval() {
        // An upstream error is replaced by an empty string, which the filter below drops.
        // removeFilter runs on whatever thread emitted, and only the reload is moved to the main
        // thread.
        val flowable = removedFilterEmitter.onErrorResumeNext { _: Throwable ->
            Flowable.just("")
        }.filter {
            it.isNotEmpty()
        }.map { value: String ->
            removeFilter(value)
        }.switchMap {
            if (it && getSelectedFilters().isNotEmpty()) Flowable.just(true) else Flowable.just(it)
        }.observeOn(AndroidSchedulers.mainThread())

        removedFilterDisposable = flowable.subscribeBy(
            onError = {
                Logger.error("Unrecoverable filter removal error")
                setFiltersViewVisibility(false)
            },
            onNext = {
                if (it) {
                    // A reload happens only when removeFilter reported a change.
                    presenterCallbacks?.loadContent(
                        fresh = true,
                        withListLoading = true,
                        includeComponentsRequest = true
                    )
                }
            }
        )
    }

    /**
     * Clear-all empties every group's selections, resets every processor and returns true even if
     * nothing was selected. Any other value resets its processor and is removed from the first
     * group holding it, returning false when no group does.
     */
    private fun removeFilter(value: String): Boolean {
        when (value) {
            "clear_all_filter_value" -> {
                cachedFilters.forEach { it.selectedValues.clear() }
                filtersMap.values.forEach { it.onNext(false) }
                return true
            }
            else -> {
                filtersMap[value]?.onNext(false)

                cachedFilters.find {
                    it.selectedValues.contains(value)
                }?.run {
                    return selectedValues.remove(value)
                }
            }
        }

        return false
    }

    /**
     * Adds a selection only when both the key and the value exist in the cache, skips duplicates
     * and requests no reload itself.
     */
    private fun setFilter(action: Action2.SetFilter) {
        cachedFilters.find {
            it.key == action.key
        }?.run {
            values.find {
                it.value == action.value
            }?.run {
                if (selectedValues.contains(value).not()) {
                    selectedValues.add(value)
                }
            }
        }
    }

    private fun setFiltersViewVisibility(isVisible: Boolean) {
        visibilityEmitter.onNext(isVisible)
    }

    private fun setFiltersViewCounter(count: Int) {
        counterEmitter.onNext(count)
    }

    private fun emitLoadingEvent(value: Boolean) {
        loadingEmitter.onNext(value)
    }

    private fun emitAnimationEvent(value: FilterRange) {
        animationEmitter.onNext(value)
    }

    private fun emitFiltersClickedEvent(
        vertical: String,
        filters: List<Filter>,
        eventOrigin: String
    ) {
        // Counts as legacy when there are no view callbacks or isLegacyLayout is true or keeps its
        // null default. Legacy events carry no vertical.
        val isLegacy = viewCallbacks?.isLegacyLayout != false
        // "supermarket" is tracked as "supermarkets", and every value other than "food" is tracked
        // as "agora".
        val trackedVertical = when (vertical) {
            "food" -> "food"
            "supermarket" -> "supermarkets"
            else -> "agora"
        }
        val event = FilterClickEvent(
            vertical = if (isLegacy) null else trackedVertical,
            filters = buildFiltersEvent(filters),
            eventOrigin = eventOrigin,
            isLegacy = isLegacy
        )
        eventBus.post(event)
    }

    /**
     * Without resetSelection the category processors keep their last state, and cacheFilters later
     * corrects them.
     */
    private fun clearFilters(resetSelection: Boolean = false) {
        if (resetSelection) {
            filtersMap.values.forEach {
                it.onNext(false)
            }
        }
        cachedFilters.clear()
    }

    /**
     * After replacing the cache, every known category processor is moved to whether its value is
     * now selected, emitting only where that differs.
     */
    private fun cacheFilters(filters: List<Filter>) {
        cachedFilters.run {
            clear()
            addAll(filters)
        }

        val selectedValues = getSelectedFilters().map {
            it.value
        }
        filtersMap.forEach {
            val selected = selectedValues.contains(it.key)
            if (selected != it.value.value) {
                it.value.onNext(selected)
            }
        }
    }

    /**
     * Groups with nothing selected are skipped. Key "a" with x and y plus key "b" with z gives
     * "a:x,y,b:z", and no selections give an empty string.
     */
    private fun buildFiltersEvent(filters: List<Filter>): String {
        return filters.filter {
            it.selectedValues.isNotEmpty()
        }.joinToString(",") {
            "${it.key}:${it.selectedValues.joinToString(",")}"
        }
    }

    private val componentFiltersComponent: SwimlaneComponent?
        get() = getCategories().takeIf {
            it.isNotEmpty()
        }?.run {
            SwimlaneComponent(
                style = DomainStyle(null, R.color.colorTransparent),
                componentList = this,
                title = null
            )
        }

    /**
     * Only the first group with key "basic_cuisine" is used.
     */
    private fun getCategories(): List<CategoryFilterComponent> {
        return mutableListOf<CategoryFilterComponent>().apply {
            cachedFilters.find {
                it.key == "basic_cuisine"
            }?.values?.forEach {
                // Prefers largeImage, then image, then an empty string.
                val image = it.largeImage ?: it.image ?: ""
                // Strip the "(count)" suffix from the category name
                val name = it.name
                    .replace(Regex("\\(\\d+\\)"), "")
                    .trim()

                if (filtersMap[it.value] == null) {
                    filtersMap[it.value] =
                        BehaviorProcessor.create<Boolean>()
                }

                add(
                    CategoryFilterComponent(
                        imageUrl = image,
                        title = name,
                        selectedFlowable = filtersMap[it.value],
                        value = it.value
                    )
                )
            }
        }
    }

    /**
     * Concatenates each group's selectedFilterValues in cache order into a new list.
     */
    private fun getSelectedFilters(): List<FilterValue> {
        return mutableListOf<FilterValue>().apply {
            cachedFilters.forEach {
                addAll(it.selectedFilterValues)
            }
        }.toList()
    }

    private fun getSelectedFiltersDataModel(): SelectedFiltersView.DataModel? {
        return mutableListOf<SelectedFiltersView.DataModel.ViewFilter>().let { list ->
            if (getSelectedFilters().isEmpty()) {
                return null
            }

            // The clear-all chip is added only when two or more values are selected, and it always
            // comes first.
            val hasClearAllFilter = if (getSelectedFilters().size > 1) {
                list.addClearAllFilter()
                true
            } else {
                false
            }

            list.addActualFilters(hasClearAllFilter)

            SelectedFiltersView.DataModel(
                filters = list,
                selectedFiltersHaveMainBackground = selectedFiltersHaveMainBackground
            )
        }
    }

    private fun MutableList<SelectedFiltersView.DataModel.ViewFilter>.addClearAllFilter() {
        add(
            SelectedFiltersView.DataModel.ViewFilter(
                viewText = ViewTextStringResource(R.string.filters_clear_all),
                value = "clear_all_filter_value",
                clearAll = true,
                hasMarginStart = false,
                command = TriggerCommand(null, null, Action2.RemoveFilter("clear_all_filter_value"))
            )
        )
    }

    /**
     * shouldClear gives each real chip a start margin so it sits apart from the leading clear-all
     * chip.
     */
    private fun MutableList<SelectedFiltersView.DataModel.ViewFilter>.addActualFilters(shouldClear: Boolean) {
        getSelectedFilters().forEach {
            add(
                SelectedFiltersView.DataModel.ViewFilter(
                    viewText = ViewTextString(it.name),
                    value = it.value,
                    hasMarginStart = shouldClear,
                    command = TriggerCommand(null, null, Action2.RemoveFilter(it.value))
                )
            )
        }
    }

    /**
     * The list is new, but its Filter objects are the cached ones.
     */
    fun getCachedFilters(): List<Filter> =
        cachedFilters.toList()

    /**
     * Each group is copied with its own selectedValues list, so changes to that list in a copy do
     * not reach the cache, while the copy's other fields are the same objects.
     */
    private fun getPresentableCachedFilters(): List<Filter> {
        return cachedFilters.toList().map { filterGroup ->
            val selectedValues =
                mutableListOf<String>().apply { addAll(filterGroup.selectedValues) }
            filterGroup.copy(selectedValues = selectedValues)
        }.toList()
    }

    private fun handleFiltersView() {
        val hasCachedFilters = getPresentableCachedFilters().isNotEmpty()
        setFiltersViewVisibility(hasCachedFilters)
        // Loading is switched off only when filters exist, so an empty result leaves the loading
        // state as it was.
        if (hasCachedFilters) emitLoadingEvent(false)
    }

    private fun setupFiltersView(
        vertical: String,
        eventOrigin: String
    ) {
        // The click handler reads screenType at click time, so updateScreenType calls made after
        // setup still take effect.
        state = FiltersViewState(
            titleRes = R.string.restaurant_filters,
            animationFlowable = animationEmitter,
            visibilityFlowable = visibilityEmitter,
            counterFlowable = counterEmitter,
            loadingFlowable = loadingEmitter,
            onClick = { showFiltersSelector(vertical, screenType ?: eventOrigin) }
        )
    }

    private fun setupFiltersViewAnimation() {
        val resources = recyclerView?.context?.resources
        val recyclerView = recyclerView

        // No scroll animation on tablets or when no recycler view was given.
        if (resources == null || recyclerView == null || resources.getBoolean(R.bool.is_tablet)) {
            return
        }

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as? GridLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition()
                    ?.takeIf { it != -1 }
                    ?.run {
                        // Position 0 sends START and any later position sends END. A position of
                        // -1 or a non-grid layout manager sends nothing.
                        if (this == 0) emitAnimationEvent(FilterRange.START) else emitAnimationEvent(
                            FilterRange.END
                        )
                    }
            }
        }

        recyclerView.addOnScrollListener(listener)
        // Kept so that onDestroy can remove this exact listener.
        onScrollListener = listener
    }

    private fun removeOnScrollListener() {
        onScrollListener?.let { onScrollListener ->
            recyclerView?.removeOnScrollListener(onScrollListener)
        }
    }

    private fun showFiltersSelector(vertical: String, eventOrigin: String) {
        // Opens only when the reference is a Fragment, because the sheet needs its
        // childFragmentManager.
        val host = reference as? Fragment ?: return

        if (getPresentableCachedFilters().isEmpty()) {
            return
        }

        // The click event is sent when the sheet opens and again when a selection is applied.
        emitFiltersClickedEvent(vertical, getPresentableCachedFilters(), eventOrigin)

        val isFoodVertical = vertical == "food"

        // The new ArrayList holds the same Filter objects as the cache.
        FiltersBottomSheet.newInstance(ArrayList(cachedFilters), isFoodVertical).apply {
            setCallbacks(object : FiltersBottomSheet.Callbacks {
                override fun onFiltersSelected(filters: List<Filter>) {
                    emitLoadingEvent(true)
                    // This event is built from the cache before cacheFilters replaces it, so it
                    // reports the selections the sheet held in the shared objects.
                    emitFiltersClickedEvent(vertical, getPresentableCachedFilters(), eventOrigin)

                    cacheFilters(filters)

                    // Loading was set true above and is switched off by handleFiltersView once
                    // filters arrive.
                    presenterCallbacks?.loadContent(
                        fresh = true,
                        withListLoading = true,
                        includeComponentsRequest = true
                    )
                }
            })
        }.show(host.childFragmentManager, TAG_FILTER_SELECTOR)
    }
}
