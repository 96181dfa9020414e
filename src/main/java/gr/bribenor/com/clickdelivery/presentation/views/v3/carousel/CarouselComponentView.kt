/*
 * Shows a looping, swipeable carousel of image or video pages in a ViewPager2, with a strip of
 * indicator dots and one pooled ExoPlayer shared by all pages. setDataModel builds the adapter and
 * selects adapter position 1, and each page selection calls start(position), which stops the
 * previous holder and pushes a PagerEvent. While attached, observePager turns each new PagerEvent
 * into a media source for video pages, or straight into a ready StateEvent for pages without
 * video, and reports the swipe; observeState then starts or stops the matching view holder. The
 * player's listener feeds READY back as a StateEvent and advances the pager when playback ends,
 * and detaching returns the player and drops all subscriptions.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import gr.bribenor.com.clickdelivery.R
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.logging.Logger
import gr.bribenor.com.clickdelivery.video.PlaybackCommand
import gr.bribenor.com.clickdelivery.video.VideoCallbacks
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import gr.bribenor.com.clickdelivery.utils.extensions.animateToNextItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import app.binding.ViewCarouselComponentV3Binding

/**
 * Subscriptions exist only between start and stop, so StateEvents sent while detached reach
 * nobody, while the latest PagerEvent is replayed on the next start.
 */
class CarouselComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), TooltipProvider {

    /**
     * Pooled player obtained through callbacks.onMediaPlayerRequest; null before setupMediaPlayer
     * succeeds and again after clearVideoPlayer hands it back.
     */
    private var mediaPlayer: VideoPlayerPool.PooledPlayer? = null
    private val binding: ViewCarouselComponentV3Binding = ViewCarouselComponentV3Binding.inflate(LayoutInflater.from(context), this)
    /**
     * One dot per real item; dot i matches adapter position i + 1, because selectDot subtracts one
     * from the adapter position.
     */
    private val dots = mutableListOf<View>()
    /**
     * stop() clears rather than disposes it, so start() can add new subscriptions after the view
     * is reattached.
     */
    private var disposables = CompositeDisposable()
    /**
     * A PublishProcessor, so ready/stop events emitted while nothing is subscribed are lost.
     */
    private val stateEmitter: PublishProcessor<StateEvent> = PublishProcessor.create()
    /**
     * A BehaviorProcessor, so start() after reattaching replays the last selected page and sets up
     * its media again.
     */
    private val pagerEventEmitter: BehaviorProcessor<PagerEvent> = BehaviorProcessor.create()
    private var callbacks: Callbacks? = null
    private var dataModel: DataModel? = null
    /**
     * Adapter position of the page last passed to start(position), fake offset included; the
     * player listener reads it to know which holder is playing.
     */
    private var currentPosition = 0
    /**
     * Kept so registerPageListener can unregister the old callback and never leave two registered
     * on the pager.
     */
    private var pagerCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    /**
     * Releasing the player before clearing disposables stops the holder at currentPosition and
     * returns the player to the pool.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = ColorDrawable(context.getThemeColor(R.attr.colorMainBackground))
    }

    /**
     * Rebinds only when the model differs under DataModel.equals and has items; an equal or empty
     * model leaves the carousel, callbacks and player as they are.
     */
    fun setDataModel(dataModel: DataModel, callbacks: Callbacks) {
        if (this.dataModel != dataModel) {
            if (dataModel.items.isNotEmpty()) {
                this.callbacks = callbacks
                this.currentPosition = 0
                this.dataModel = dataModel
                // Position -1 is dropped by observePager's filter, but it passes
                // distinctUntilChanged first, so the next real event is not discarded as a repeat
                // of the previous model's last event, and a replay on start() emits nothing.
                emitPagerEvent(null, -1)
                // The player is fetched before the adapter is built so isVideoCached can read its
                // cache while mapping items.
                setupMediaPlayer()
                setupViewPager(dataModel.items.size)
                setupDots(dataModel.items.size)
                // Runs last because setting the current item fires onPageSelected, which needs the
                // listener from setupViewPager and the dots from setupDots.
                setupCarousel(dataModel.items)
            }
        }
    }

    /**
     * Called from onAttachedToWindow; each call adds a new pair of subscriptions until stop()
     * clears them.
     */
    fun start() {
        Logger.d("$TAG > start")
        observeState()
        observePager()
    }

    fun stop() {
        Logger.d("$TAG > stop")
        clearVideoPlayer()
        disposables.clear()
    }

    override fun getTooltipInfo(): TooltipInfo? {
        return super.getTooltipInfo()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDots(count: Int) {
        binding.dotsContainerLayout.apply {
            // With one item or none the indicator strip is hidden.
            if (count <= 1) {
                visibility = View.GONE
            } else {
                // Consumes every touch so the user cannot scroll the dot strip; only selectDot
                // moves it.
                binding.scrollableDotsContainer.setOnTouchListener { _, _ -> true }
                setVisibility(View.VISIBLE)
                dots.clear()
                removeAllViews()
                (0 until count).forEach {
                    createDotView().also { view ->
                        dots.add(view)
                        addView(view)
                    }
                }
            }

        }
    }

    private fun setupViewPager(count: Int) {
        // setup page limit;
        binding.viewPager.setOffscreenPageLimit(if (count > 2) 3 else count)
        registerPageListener()
    }

    private fun observeState() {
        // On the main thread, looks up the bound holder for the event's position and starts it
        // when ready, stops it otherwise; positions with no bound holder are skipped.
        stateEmitter.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { event ->
                    val holder = getViewHolderForPosition(event.position)
                    holder?.let {
                        if (event.ready) {
                            it.start()
                        } else {
                            it.stop()
                        }
                    }
                },
                onError = { t ->
                    Logger.e(t, "State event error.")
                }
            ).addTo(disposables)
    }

    /**
     * Skips consecutive equal events and the -1 reset. A page with a videoUrl starts only once the
     * player reports READY, while a page without one is marked ready at once; every accepted event
     * also reports a swipe, including the initial selection of position 1.
     */
    private fun observePager() {
        pagerEventEmitter
            .distinctUntilChanged()
            .filter { it.position >= 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    it.videoUrl?.let { videoUrl ->
                        setupMediaSource(videoUrl, it.position)
                    } ?: emitStateEvent(true, it.position)
                    handleSwipeEventForPosition(it.position)
                },
                onError = { t ->
                    Logger.e(t, "View pager event error")
                }
            ).addTo(disposables)
    }

    private fun emitStateEvent(ready: Boolean, position: Int) {
        stateEmitter.onNext(StateEvent(ready, position))
    }

    private fun emitPagerEvent(videoUrl: String?, position: Int) {
        pagerEventEmitter.onNext(PagerEvent(videoUrl, position))
    }

    /**
     * A square of carousel_dot_size with carousel_dot_spacing on both sides; the selector
     * background switches its look when isSelected changes.
     */
    private fun createDotView(): View {
        return View(context).apply {
            val size = resources.getDimensionPixelSize(R.dimen.carousel_dot_size)
            val dotSpacing = resources.getDimensionPixelOffset(R.dimen.carousel_dot_spacing)
            val layoutParams = ConstraintLayout.LayoutParams(size, size)
            layoutParams.setMargins(dotSpacing, 0, dotSpacing, 0)
            setLayoutParams(layoutParams)
            setBackgroundResource(R.drawable.selector_carousel_dot)
        }
    }

    /**
     * Positions 0 and count-1 are treated as fake wrap pages: selecting one does nothing, and once
     * scrolling settles on it the pager jumps without animation to the matching real page, so with
     * an adapter count of 5 it jumps from 4 to 1 and from 0 to 3.
     */
    private fun registerPageListener() {
        binding.viewPager.run {
            // remove page callback
            pagerCallback?.let {
                unregisterOnPageChangeCallback(it)
            }
            // register page callback
            pagerCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    adapter?.itemCount?.let { count ->
                        if (count == 1) {
                            start(position)
                        } else if (position == 0 || position == count - 1) {
                            // skip first and last fake.
                        } else {
                            selectDot(position)
                            start(position)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    adapter?.let {
                        val count = it.itemCount
                        // Jumping only at SCROLL_STATE_IDLE lets the swipe onto the fake page
                        // finish first; the jump then fires onPageSelected for the real page,
                        // which starts it.
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            if (currentItem == count - 1) {
                                // update current position.
                                setCurrentItem(1, false)
                            } else if (currentItem == 0) {
                                // update current position.
                                setCurrentItem(count - 2, false)
                            }
                        }
                    }
                }
            }
            pagerCallback?.let {
                registerOnPageChangeCallback(it)
            }
        }
    }

    private fun setupCarousel(items: List<CarouselItemView.DataModel>) {
        setupCarouselAdapter(items)
        binding.viewPager.let { viewPager ->
            if (!viewPager.isFakeDragging) {
                // setDataModel resets currentPosition to 0, so the first real page, adapter
                // position 1, is shown; nothing is selected while a fake drag is in progress.
                val initPosition = if (currentPosition == 0) 1 else currentPosition
                viewPager.setCurrentItem(initPosition, false)
                selectDot(initPosition)
            }
        }
    }

    /**
     * Each item is copied with hasCachedVideo read from the player's cache; the listener advances
     * the pager when an item finishes, toggles looping of the shared player on long click and
     * forwards clicks by uuid.
     */
    private fun setupCarouselAdapter(items: List<CarouselItemView.DataModel>) = binding.viewPager.run {
        adapter = CarouselAdapter(
            items.map { it.copy(hasCachedVideo = isVideoCached(it.videoUrl)) },
            object : CarouselListener {
                override fun onFinished() {
                    animateToNextItem()
                }

                override fun onLongClickDetected(longClick: Boolean) {
                    // Repeat mode becomes the value 1 while longClick is true and REPEAT_MODE_OFF
                    // otherwise, on whichever player is currently held.
                    mediaPlayer?.exoPlayer?.setRepeatMode(if (longClick) 1 else Player.REPEAT_MODE_OFF)
                }

                override fun onClick(uuid: String) {
                    callbacks?.onClick(uuid)
                }
            }
        )
    }

    private fun isVideoCached(videoUrl: String?): Boolean {
        return try {
            // False when there is no player, cache or URL, or when reading the keys throws;
            // otherwise true only if the URL string itself is a cache key.
            mediaPlayer?.cache?.let { cache -> videoUrl?.let { cache.keys.contains(it) } } ?: false
        } catch (e: Exception) {
            Logger.e(e, "Could not read video cache.")
            false
        }
    }

    /**
     * Takes an adapter position, so the dot index is position - 1 clamped at 0; currentPosition
     * still holds the previous page because start(position) runs afterwards. Moving from adapter 2
     * to 3 selects dot 2 and deselects dot 1; from setupCarousel, positions 1 and 0 both map to
     * dot 0, so it is only selected.
     */
    internal fun selectDot(position: Int) {
        var previous = if (position - 1 < 0) 0 else position - 1
        var current = if (currentPosition - 1 < 0) 0 else currentPosition - 1
        dots.getOrNull(previous)?.let { dot ->
            dot.isSelected = true
        }
        if (previous != current) {
            dots.getOrNull(current)?.let { dot ->
                dot.isSelected = false
            }
        }
        // Deferred with post so dot.left and the strip width are read on a later main-thread pass,
        // after newly added dots may have been laid out.
        binding.scrollableDotsContainer.post {
            dots.getOrNull(previous)?.let { dot ->
                val margin = resources.getDimensionPixelSize(R.dimen.carousel_dot_spacing)
                // Centres the dot: with dot.left 100, margin 8, strip width 300 and dot width 12,
                // scrollToX = 100 + 8 - 150 + 6 = -36.
                val scrollToX = dot.left + margin - (binding.scrollableDotsContainer.width / 2) + (dot.width / 2)
                binding.scrollableDotsContainer.smoothScrollTo(scrollToX, 0)
            }
        }
    }

    /**
     * Requests a player only when none is held, so repeated calls reuse it; returns null when
     * callbacks are unset or supply none.
     */
    private fun setupMediaPlayer(): VideoPlayerPool.PooledPlayer? {
        if (mediaPlayer == null) {
            callbacks?.onMediaPlayerRequest()?.let {
                it.listener = (
                    object : Player.Listener {
                        override fun onPlaybackStateChanged(state: Int) {
                            super.onPlaybackStateChanged(state)
                            when (state) {
                                Player.STATE_READY -> {
                                    // Readiness is attributed to currentPosition, the page last
                                    // started, not to the position whose source was prepared.
                                    emitStateEvent(true, currentPosition)
                                }

                                Player.STATE_ENDED -> {
                                    // Finished playback advances the pager, like an item's
                                    // onFinished.
                                    binding.viewPager.animateToNextItem()
                                }

                                Player.STATE_IDLE -> {
                                    // On IDLE the current holder shows its image banner.
                                    getViewHolderForPosition(currentPosition)?.showImageBanner()
                                }
                            }
                        }
                    }
                )
                mediaPlayer = it
            }
        }
        return mediaPlayer
    }

    /**
     * Stops the current holder, hands the player back with its id through onMediaPlayerClear and
     * detaches the listener so it no longer drives this view; a later setupMediaPlayer requests a
     * player again.
     */
    private fun clearVideoPlayer() {
        stopInternal(currentPosition)
        mediaPlayer?.let { player ->
            callbacks?.onMediaPlayerClear(player.id)
            player.listener = null
        }
        mediaPlayer = null
    }

    private fun setupMediaSource(videoUrl: String, position: Int) {
        // Does nothing unless the holder for position is bound; without a player the page is
        // marked ready at once.
        getViewHolderForPosition(position)?.let { holder ->
            setupMediaPlayer()?.let { mediaPlayer ->
                val cacheMediaSource = mediaPlayer.cache?.let { cache ->
                    ProgressiveMediaSource.Factory(
                        CacheDataSource.Factory().setCache(cache)
                            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    ).createMediaSource(MediaItem.fromUri(videoUrl))
                }
                // With a cache, reads go through it with HTTP upstream and bypass it on errors;
                // without one, DefaultMediaSourceFactory loads the URL directly.
                val mediaSource = cacheMediaSource ?: DefaultMediaSourceFactory(context)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
                // The holder gets the player before prepare(), so it already holds it when
                // STATE_READY leads to its start().
                holder.setup(mediaPlayer.exoPlayer)
                mediaPlayer.exoPlayer.run {
                    setMediaSource(mediaSource)
                    prepare()
                }
            } ?: emitStateEvent(true, position)
        }
    }

    private fun getViewHolderForPosition(position: Int): CarouselAdapter.ItemViewHolder? {
        // ViewPager2 holds its pages in an internal RecyclerView as child 0; the result is null
        // when that position is not currently bound.
        return (binding.viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(position) as? CarouselAdapter.ItemViewHolder
    }

    /**
     * Reports the item's uuid through onSwipe; nothing happens if the adapter or item is missing.
     */
    private fun handleSwipeEventForPosition(position: Int) {
        (binding.viewPager.adapter as? CarouselAdapter)
            ?.getItemAtPosition(position)?.uuid?.let {
                callbacks?.onSwipe(it)
            }
    }

    private fun startInternal(position: Int) {
        (binding.viewPager.adapter as? CarouselAdapter)?.getItemAtPosition(position)?.let { item ->
            if (item.isFake) return
            emitPagerEvent(item.videoUrl, position)
        }
    }

    private fun stopInternal(position: Int) {
        getViewHolderForPosition(position)?.stop()
    }

    internal fun start(position: Int) {
        // The old page is stopped using the previous currentPosition before the new one is
        // requested and recorded.
        stopInternal(currentPosition)
        startInternal(position)
        currentPosition = position
    }

    interface Callbacks : ComponentCallbacks,
        VideoCallbacks

    /**
     * Data classes, so distinctUntilChanged compares events by value.
     */
    data class StateEvent(val ready: Boolean, val position: Int)
    data class PagerEvent(val videoUrl: String?, val position: Int)

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val owner: String? = null,
        val items: List<CarouselItemView.DataModel>,
        val currentPosition: Int?,
        val action: PlaybackCommand = PlaybackCommand.NONE
    ) : ComponentDataModel(uuid, parent, tooltip) {

        // Only uuid, owner, items, currentPosition and action take part besides the base state.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false
            other as DataModel
            if (uuid != other.uuid) return false
            if (owner != other.owner) return false
            if (items != other.items) return false
            if (currentPosition != other.currentPosition) return false
            return action == other.action
        }

        /**
         * Mixes the same fields that equals compares, so equal models hash alike; a null
         * currentPosition contributes 0.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + uuid.hashCode()
            result = 31 * result + (owner?.hashCode() ?: 0)
            result = 31 * result + items.hashCode()
            result = 31 * result + (currentPosition ?: 0)
            result = 31 * result + action.hashCode()
            return result
        }
    }

    companion object {
        private const val TAG = "MediaPlayer"
    }

}
