/*
 * A RecyclerView that scales vertical fling speed and, as the list scrolls, preloads images for
 * the items just past the last visible one. Scrolling and adapter assignment push the last visible
 * position into a PublishProcessor. The stream keeps forward moves only, skips positions already
 * handled, asks the PreloadAdapter for ImageOptions over the following range, and passes each
 * option not yet seen to the ImagePreloader. Two caches remove duplicate work; a full adapter data
 * change, a new PreloadAdapter or a resubscription clears them. Attaching re-subscribes a disposed
 * stream and registers the data observer; detaching undoes both.
 */
package gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.use
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import image.options.ImageOptions
import preloader.ImagePreloader
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.roundToInt
import timber.log.Timber

class PreloadRecyclerView : RecyclerView {

    companion object {

        private const val PRELOAD_ITEMS_MIN = 2

        private const val PRELOAD_ITEMS_MAX = 12

        private const val THROTTLE_FACTOR_MAX = 1.0f

    }

    /**
     * Multiplies the vertical fling velocity, so 1.0 leaves flings unchanged and 0.5 turns 4000
     * px/s into 2000.
     */
    private var velocityFactor = THROTTLE_FACTOR_MAX

    private var maxPreload = PRELOAD_ITEMS_MAX

    private val positionEmitter = PublishProcessor.create<Int>()
    /**
     * Positions already turned into preload requests, so revisiting one does nothing until the
     * caches are cleared.
     */
    private val adapterPositionsCache = mutableSetOf<Int>()
    /**
     * Deduplicates requests through ImageOptions equality, because neighbouring ranges overlap and
     * return the same options.
     */
    private val imageOptionsCache = mutableSetOf<ImageOptions>()
    private val adapterDataObserver by lazy {
        AdapterDataObserver()
    }

    private var imagePreloader: ImagePreloader? = null
    private var registeredDataObserver = false
    private var positionDisposable: Disposable? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Subscribes right away; onAttachedToWindow only re-subscribes after a detach has disposed the
     * stream.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseStyledAttributes(attrs)
        observePositionEvents()
    }

    fun setImagePreloader(imagePreloader: ImagePreloader) {
        this.imagePreloader = imagePreloader
    }

    @SuppressLint()
    fun setScrollingThrottle(velocityFactor: Float) {
        // Values outside 0..1 are ignored and the previous factor stays.
        if (velocityFactor in 0.0f..THROTTLE_FACTOR_MAX) {
            this.velocityFactor = velocityFactor
        }
    }

    @SuppressLint()
    fun setMaxPreload(maxPreload: Int) {
        // Values outside 2..12 are ignored.
        if (maxPreload in PRELOAD_ITEMS_MIN..PRELOAD_ITEMS_MAX) {
            this.maxPreload = maxPreload
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only the Y axis is scaled, and the product is rounded: 3001 at 0.5 gives 1500.5, which
        // becomes 1501.
        return super.fling(velocityX, (velocityY * velocityFactor).roundToInt())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // True when the disposable is null or already disposed.
        if (positionDisposable?.isDisposed != false) observePositionEvents()
        setupAdapterDataObserver(adapter)
    }

    override fun onDetachedFromWindow() {
        unregisterDataObserver()
        positionDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Runs before super.setAdapter, so it unregisters from the adapter being replaced.
        unregisterDataObserver()
        // Caches, the data observer and the scroll listener are set up only for a PreloadAdapter.
        if (adapter is PreloadAdapter) {
            clearLocalCaches()
            preloadItems()
            setupAdapterDataObserver(adapter)
            setupScrollListener()
        }
        super.setAdapter(adapter)
    }

    internal fun clearLocalCaches() {
        adapterPositionsCache.clear()
        imageOptionsCache.clear()
    }

    private fun getNextValidRangeForPosition(position: Int): IntRange? {
        adapter?.let {
            if (adapter is PreloadAdapter) {
                // Spans maxPreload + 1 items after the position and is clipped to the last item.
                // Position 5, maxPreload 4: 20 items give 6..10, 8 items give 6..7. A result with
                // first >= last, such as 7..7, becomes null.
                return IntRange(position + 1, position + 1 + maxPreload).let { range ->
                    if (range.last >= it.itemCount) IntRange(position + 1, it.itemCount - 1)
                    else range
                }
                        .takeUnless { nextRange -> nextRange.first >= nextRange.last }
            }
        }
        return null
    }

    // Keeps only the newest position when it moves forward; -1 marks positions to skip.
    private fun normalizeAdapterPositions(adapterPositions: List<Int>): Int =
            when (adapterPositions.size) {
                1 -> adapterPositions[0]
                // Window [3, 5] yields 5 and [5, 4] yields -1, so scrolling back never preloads.
                2 -> {
                    if (adapterPositions[1] > adapterPositions[0]) adapterPositions[1]
                    else -1
                }
                else -> -1
            }

    /**
     * Turns an upstream error into one -1, which the filter drops, so the stream completes instead
     * of erroring.
     */
    private object PositionErrorFallback : Function<Throwable, Flowable<Int>> {

        override fun apply(it: Throwable): Flowable<Int> = Flowable.just(-1)
    }

    private object ValidPositionPredicate : Predicate<Int> {

        override fun test(it: Int): Boolean = it != -1
    }

    /**
     * buffer(2, 1) emits overlapping pairs, so the first position is held until a second,
     * different one arrives.
     */
    private fun observePositionEvents() = positionEmitter
            .doOnSubscribe { clearLocalCaches() }
            .distinctUntilChanged()
            .buffer(2, 1)
            .map { adapterPositions -> normalizeAdapterPositions(adapterPositions) }
            .onErrorResumeNext(PositionErrorFallback)
            .filter(ValidPositionPredicate)
            .filter { !adapterPositionsCache.contains(it) }
            .doOnNext { adapterPositionsCache.add(it) }
            .flatMapIterable { currentPosition ->
                (adapter as? PreloadAdapter)?.let { preloadAdapter ->
                    getNextValidRangeForPosition(currentPosition)?.let { nextRange ->
                        if (preloadAdapter.pausePreloading()) emptyList()
                        else preloadAdapter.getItemRangeImageOptions(context, nextRange)
                    }
                } ?: emptyList()
            }
            .subscribeOn(Schedulers.trampoline())
            .let { processor ->
                positionDisposable = processor.subscribeBy(onError = { t ->
                    Timber.e(t, "Something went terribly wrong while observing recycler view position events.")
                }, onNext = { imageOptions ->
                    if (!imageOptionsCache.contains(imageOptions)) {
                        // Marked before the request, so the same options are never sent twice
                        // while the cache lasts.
                        imageOptionsCache.add(imageOptions)
                        imagePreloader?.preloadImage(imageOptions)
                    }
                })
            }

    private fun parseStyledAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // When the maxPreload attribute is missing from XML it falls back to 2, not to the
            // field default of 12. The use block recycles the TypedArray.
            context.theme.obtainStyledAttributes(it, ViewStyleableIds.CustomRecyclerView, 0, 0)
                    .use { typedArray ->
                        setScrollingThrottle(typedArray.getFloat(
                                ViewStyleableIds.CustomRecyclerView_throttleFactor,
                                THROTTLE_FACTOR_MAX
                        ))
                        setMaxPreload(typedArray.getInteger(
                                ViewStyleableIds.CustomRecyclerView_maxPreload,
                                PRELOAD_ITEMS_MIN
                        ))
                    }
        }
    }


    /**
     * Does nothing for other layout managers. An empty list reports -1, which the stream treats as
     * a position to skip.
     */
    private fun preloadItems() {
        (layoutManager as? LinearLayoutManager)?.let { manager ->
            positionEmitter.onNext(manager.findLastVisibleItemPosition())
        }
    }

    private fun setupAdapterDataObserver(adapter: Adapter<*>?) {
        if (adapter is PreloadAdapter && !registeredDataObserver) {
            adapter.registerAdapterDataObserver(adapterDataObserver)
            registeredDataObserver = true
        }
    }

    /**
     * Removes the earlier listener so repeated setAdapter calls keep a single one installed.
     */
    private fun setupScrollListener() {
        scrollListener?.let { oldListener ->
            removeOnScrollListener(oldListener)
        }
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                preloadItems()
            }
        }.also {
            scrollListener = it
        })
    }

    private fun unregisterDataObserver() {
        // unregisterAdapterDataObserver throws if the observer isn't registered with that adapter,
        // so failures are only logged.
        try {
            adapter?.let {
                if (it.hasObservers() && registeredDataObserver) {
                    it.unregisterAdapterDataObserver(adapterDataObserver)
                    registeredDataObserver = false
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not unregister adapter data observer")
        }
    }

    private inner class AdapterDataObserver : RecyclerView.AdapterDataObserver() {

        /**
         * Only a full notifyDataSetChanged clears the caches; item-range notifications leave them
         * as they are.
         */
        override fun onChanged() {
            super.onChanged()
            clearLocalCaches()
        }
    }

    interface PreloadAdapter {

        /**
         * Receives the view's context and a range clipped to the adapter's item count.
         */
        fun getItemRangeImageOptions(applicationContext: Context, range: IntRange): List<ImageOptions>

        /**
         * When it returns true, the position is still cached and is not retried until the caches
         * clear.
         */
        fun pausePreloading(): Boolean
    }
}
