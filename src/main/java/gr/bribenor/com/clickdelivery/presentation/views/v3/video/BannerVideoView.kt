/*
 * Plays a banner's video over a placeholder image inside a card, and sizes the card and loads the
 * image according to the banner type. When a data model arrives, setupView lays out the card and
 * image, then configureMediaPlayer picks the video URL for the type and pushes it as a config into
 * a BehaviorProcessor. While the view is attached, a subscription on that processor borrows a
 * pooled ExoPlayer through the callbacks for any config that arrives while no player is held. A
 * player listener swaps the image for the video once playback is ready. Detaching, a STOP action
 * or a changed config hands the player back through the callbacks; because the processor keeps its
 * latest config, reattaching replays it and asks for a player again.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.video

import app.component.ComponentType as BannerType
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel as ComponentModel
import image.glide.loadImage
import gr.bribenor.com.clickdelivery.utils.extensions.getBannerImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.getExpandedBannerImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.video.PlaybackCommand as VideoAction
import gr.bribenor.com.clickdelivery.video.VideoCallbacks
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle as Style
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip as Tooltip
import app.binding.ViewBannerVideoBinding as BannerVideoBinding
import image.options.ImageOptions

class BannerVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // Region: Fields
    // ================================================================================================
    private val binding = BannerVideoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Keeps only the latest PlayerConfigEvent and replays it to each new subscriber, so a config
     * emitted while detached, or before start, is acted on once observePlayerConfig subscribes.
     */
    private val playerConfigEmitter: BehaviorProcessor<PlayerConfigEvent> = BehaviorProcessor.create()
    /**
     * Subscription made by observePlayerConfig; stop disposes it, and so does each resubscribe.
     */
    private var disposable: Disposable? = null

    /**
     * Every non-null assignment reconfigures the view; setDataModel is the only place in this
     * class that writes it.
     */
    private var dataModel: DataModel? = null
        set(value) {
            field = value
            if (value == null) return
            // A STOP action only releases the player; the layout, the image and the config already
            // held by the processor stay as they were.
            if (value.action == VideoAction.STOP) clearPlayer()
            else setupView(value)
        }

    private var callbacks: Callbacks? = null
    /**
     * Non-null exactly while this view holds a pooled player; the config filter relies on this to
     * skip configs while playback is already set up.
     */
    private var mediaPlayer: VideoPlayerPool.PooledPlayer? = null
    // endregion

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private fun observePlayerConfig() {
        // Disposing first keeps at most one subscription alive, so repeated start calls do not
        // request two players for one config.
        disposable?.dispose()
        // Configs arriving while a player is held are dropped, so re-emitting the same config
        // keeps the current playback instead of restarting it.
        val flowable = playerConfigEmitter.filter { mediaPlayer == null }.observeOn(AndroidSchedulers.mainThread())
        // If the processor errors or completes, the placeholder image stays showing; onNext sets
        // up playback.
        disposable = flowable.subscribeBy(
            onError = { showImageBanner() },
            onComplete = { showImageBanner() },
            onNext = { setupExoPlayer(it.videoUrl, it.repeat) }
        )
    }

    private fun emitPlayerConfigEvent(videoUrl: String, repeat: Boolean) {
        val playerConfigEvent = PlayerConfigEvent(videoUrl = videoUrl, repeat = repeat)
        playerConfigEmitter.onNext(playerConfigEvent)
    }

    private fun clearPlayer() {
        // The pool is told which player id to release before the reference is dropped; with no
        // player held, nothing is reported.
        mediaPlayer?.id?.let { callbacks?.onMediaPlayerClear(it) }
        binding.playerView.player = null
        // Clearing the reference reopens the filter in observePlayerConfig for the next config.
        mediaPlayer = null
    }

    private fun configureMediaPlayer(dataModel: DataModel) {
        // Example: EXPANDED plays videoExtendedUrl; if the URL for the type is null, the method
        // ends here with no config emitted, so the image stays.
        val videoUrl = when (dataModel.bannerType) {
            BannerType.EXPANDED -> dataModel.videoExtendedUrl
            BannerType.FULL_WIDTH -> dataModel.videoFullWidthUrl
            BannerType.STANDARD, BannerType.AUTO, BannerType.COMPACT_SHOP_SIZE -> dataModel.videoStandardUrl
            BannerType.FULL_WIDTH_SMALL -> dataModel.videoFullWidthSmallUrl
            else -> null // FLEX, BOXED, PLACEHOLDER (ComponentType kinds the banner has no video for)
        } ?: return

        // A session held for another config is released first, so the filter lets the new one
        // through.
        if (playerConfigEmitter.value != PlayerConfigEvent(videoUrl, dataModel.repeat)) clearPlayer()
        // Example: with a player held, going from (a.mp4, false) to (a.mp4, false) skips the clear
        // and the filter drops the emission, so playback continues; going to (b.mp4, false) clears
        // first, so the emission passes and a new player is requested.
        emitPlayerConfigEvent(videoUrl, dataModel.repeat)
    }

    private fun setupExoPlayer(videoUrl: String, repeat: Boolean) {
        // If callbacks are unset or the pool returns no player, this returns before the
        // assignment, leaving mediaPlayer null and the image shown.
        mediaPlayer = callbacks?.onMediaPlayerRequest() ?: return
        mediaPlayer?.also {
            // The listener getter builds a new Player.Listener on each read, and this is the only
            // read.
            it.listener = listener
            val exoPlayer = it.exoPlayer
            // Repeat mode is only written when repeat is true.
            if (repeat) exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            // Playback starts by itself once prepare finishes buffering; that moves the player to
            // STATE_READY, and the listener then hides the image.
            exoPlayer.playWhenReady = true
            val mediaSource = setupMediaSource(videoUrl, it.cache)
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            binding.playerView.player = exoPlayer
        }
    }

    /**
     * Both views get the same title, so a screen reader announces the banner whichever view is
     * visible.
     */
    private fun setupAccessibility(title: String) {
        binding.imageViewBanner.contentDescription = title
        binding.playerView.contentDescription = title
    }

    private fun setupMediaSource(videoUrl: String, cache: Cache?): MediaSource {
        // With a cache, data is read through it and fetched over HTTP on a miss, and
        // ProgressiveMediaSource is used, which plays single-file media rather than adaptive
        // streams.
        val cacheDataSourceFactory = cache?.let {
            CacheDataSource.Factory()
                .setCache(it)
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                .setFlags(2)
        }

        // Without a cache the item is played through an uncached default source
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory ?: return DefaultMediaSourceFactory(context).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl))))
            .createMediaSource(MediaItem.fromUri(videoUrl))
    }

    private fun setupCompactShopType(url: String?) {
        // Here children may draw outside this view's bounds and padding; every other type turns
        // clipping back on, since the same view can be reconfigured with another type.
        clipToPadding = false
        clipChildren = false
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        // The card, its root and the image request all take this logo width, and the card fills
        // the parent's height.
        val logoWidth = context.resources.getDimensionPixelSize(R.dimen.featured_item_logo_width)

        binding.root.layoutParams = LayoutParams(
            logoWidth, LayoutParams.MATCH_PARENT
        ).apply {
            val spacing = context.resources.getDimensionPixelSize(R.dimen.generic_small_spacing)
            // Spacing on both sides, plus a small inset at the bottom.
            setMargins(spacing, 0, spacing, context.resources.getDimensionPixelSize(R.dimen.inset_small))
        }

        binding.container.layoutParams = LayoutParams(
            logoWidth, LayoutParams.MATCH_PARENT
        )

        binding.container.cardElevation = resources.getDimension(R.dimen.default_card_elevation)

        binding.imageViewBanner.loadImage(
            ImageOptions(
                url = url,
                width = logoWidth,
                height = 0,
                false,
                priority = ImageOptions.ImagePriority.HIGH
            )
        )
    }

    /**
     * Uses the fixed expanded card width and height with no elevation, and loads the expanded
     * placeholder, or the standard one when that is null.
     */
    private fun setupExpandedType(placeholderUrl: String?, fallbackUrl: String?) {
        clipToPadding = true
        clipChildren = true
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        val spacing = context.resources.getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
        this.setMargins(spacing, 0, spacing, 0)
        binding.root.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )

        binding.container.layoutParams = ViewGroup.MarginLayoutParams(
            resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_width),
            resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_height)
        )

        binding.container.cardElevation = 0f

        // Index 0 is passed as the width and index 1 as the height of the image request.
        val bannerImageSize = binding.imageViewBanner.context.getExpandedBannerImageSize()
        val request = ImageOptions(
            url = placeholderUrl ?: fallbackUrl,
            width = bannerImageSize[0],
            height = bannerImageSize[1],
            false,
            priority = ImageOptions.ImagePriority.HIGH
        )
        binding.imageViewBanner.loadImage(request)
    }

    /**
     * The card spans the parent's width at the standard card height, and the image loads through
     * loadRectImage at immediate priority.
     */
    private fun setupFullWidthType(placeholderUrl: String?, fallbackUrl: String?) {
        clipToPadding = true
        clipChildren = true
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )

        binding.container.layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
        )

        binding.container.cardElevation = 0f

        binding.imageViewBanner.loadRectImage(
            imageUrl = placeholderUrl ?: fallbackUrl, priority = Priority.IMMEDIATE
        )

        // Margins are reset to the zero dimension so that side spacing from an earlier expanded
        // setup does not carry over when the view is reused.
        val spacing = resources.getDimensionPixelSize(R.dimen.zero_dimen)
        this.setMargins(spacing, 0, spacing, 0)
    }

    /**
     * Same as the full-width setup, but with the small card height and a large corner radius.
     */
    private fun setupFullWidthSmallType(placeholderUrl: String?, fallbackUrl: String?) {
        clipToPadding = true
        clipChildren = true
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )

        binding.container.layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.campaign_banners_small_card_height)
        )

        binding.container.cardElevation = 0f

        // Only this type sets a corner radius on the card.
        binding.container.radius = resources.getDimensionPixelSize(R.dimen.large_card_radius).toFloat()

        binding.imageViewBanner.loadRectImage(
            imageUrl = placeholderUrl ?: fallbackUrl, priority = Priority.IMMEDIATE
        )

        val spacing = resources.getDimensionPixelSize(R.dimen.zero_dimen)
        this.setMargins(spacing, 0, spacing, 0)
    }

    /**
     * Used for STANDARD and AUTO: fixed card size, spacing on both sides of the root, and
     * placeholderStandardUrl with no fallback.
     */
    private fun setupStandardType(placeholderUrl: String?) {
        clipToPadding = true
        clipChildren = true
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.root.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            val spacing = context.resources.getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
            setMargins(
                spacing,
                0,
                spacing,
                0
            )
        }

        binding.container.layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.campaign_banners_card_width),
            resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
        )

        binding.container.cardElevation = 0f

        val bannerImageSize = binding.imageViewBanner.context.getBannerImageSize()
        val request = ImageOptions(
            url = placeholderUrl,
            width = bannerImageSize[0],
            height = bannerImageSize[1],
            false,
            priority = ImageOptions.ImagePriority.HIGH
        )
        binding.imageViewBanner.loadImage(request)
    }

    private fun setupView(dataModel: DataModel) {
        setupAccessibility(dataModel.title)
        // The image is shown first, so the state left by a previous video does not hide it before
        // the new player is ready.
        showImageBanner()
        with(binding.imageViewBanner) {
            // The check spans all four video URLs, not just the one for the type: an EXPANDED
            // banner with only videoStandardUrl set keeps its image visible and laid out, while
            // configureMediaPlayer finds videoExtendedUrl null and emits nothing.
            if (dataModel.videoStandardUrl.isNullOrEmpty() && dataModel.videoExtendedUrl.isNullOrEmpty() &&
                dataModel.videoFullWidthUrl.isNullOrEmpty() && dataModel.videoFullWidthSmallUrl.isNullOrEmpty()
            ) {
                visibility = View.GONE
                configureMediaPlayer(dataModel)
                return
            } else visibility = View.VISIBLE

            // Types not listed here keep whatever layout an earlier setup left on the view.
            when (dataModel.bannerType) {
                BannerType.EXPANDED -> setupExpandedType(dataModel.placeholderExtendedUrl, dataModel.placeholderStandardUrl)
                BannerType.FULL_WIDTH -> setupFullWidthType(dataModel.placeholderFullWidthUrl, dataModel.placeholderStandardUrl)
                BannerType.COMPACT_SHOP_SIZE -> setupCompactShopType(dataModel.placeholderStandardUrl)
                BannerType.STANDARD, BannerType.AUTO -> setupStandardType(dataModel.placeholderStandardUrl)
                BannerType.FULL_WIDTH_SMALL -> setupFullWidthSmallType(
                    dataModel.placeholderFullWidthSmallUrl, dataModel.placeholderStandardUrl
                )
                else -> Unit
            }
        }
        // Runs after the layout setup, so the video request follows the sizing of the card.
        configureMediaPlayer(dataModel)
    }

    private fun showVideoBanner() {
        // INVISIBLE rather than GONE keeps the image's space in the layout, so the card does not
        // resize when the video takes over.
        binding.imageViewBanner.visibility = View.INVISIBLE
    }

    private fun showImageBanner() {
        binding.imageViewBanner.visibility = View.VISIBLE
    }

    private val listener: Player.Listener
        get() = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Buffering and ended states change nothing; an idle player, as after a playback
                // error, brings the image back.
                when (playbackState) {
                    Player.STATE_IDLE -> showImageBanner()
                    Player.STATE_READY -> showVideoBanner()
                }
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resubscribing replays the config the processor holds, so a reattached banner asks for a
        // player again.
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing on detach returns the player to the pool while the processor still holds the
        // config for the next attach.
        stop()
    }

    fun setDataModel(dataModel: DataModel, callbacks: Callbacks) {
        // Uses DataModel.equals, so a model that differs only in fields left out of that
        // comparison neither reconfigures the view nor replaces the callbacks.
        if (this.dataModel == dataModel) return
        // Callbacks are set before the model because the dataModel setter can call clearPlayer,
        // which reports through them.
        this.callbacks = callbacks
        this.dataModel = dataModel
    }

    fun start() {
        observePlayerConfig()
    }

    fun stop() {
        // Disposing stops further configs from requesting a player; clearPlayer then returns any
        // player already held.
        disposable?.dispose()
        clearPlayer()
    }

    /**
     * Holds one video URL and one placeholder URL per banner type, the repeat flag, the title, the
     * banner type and the playback action that drives the view.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: Tooltip?,
        override var insets: ViewInsets?,
        override var style: Style?,
        override var rank: Int?,
        val videoStandardUrl: String?,
        val videoExtendedUrl: String?,
        val videoFullWidthUrl: String?,
        val videoFullWidthSmallUrl: String?,
        val placeholderStandardUrl: String?,
        val placeholderExtendedUrl: String?,
        val placeholderFullWidthUrl: String?,
        val placeholderFullWidthSmallUrl: String?,
        val repeat: Boolean,
        val title: String,
        var bannerType: BannerType,
        val action: VideoAction
    ) : ComponentModel(uuid, parent, tooltip) {

        // Parent, tooltip, insets, style and rank are left out of the comparison
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            // The ComponentModel comparison must also hold before any field here is checked.
            if (!super.equals(other)) return false

            other as DataModel

            if (uuid != other.uuid) return false
            if (videoStandardUrl != other.videoStandardUrl) return false
            if (videoExtendedUrl != other.videoExtendedUrl) return false
            if (videoFullWidthUrl != other.videoFullWidthUrl) return false
            if (videoFullWidthSmallUrl != other.videoFullWidthSmallUrl) return false
            if (placeholderStandardUrl != other.placeholderStandardUrl) return false
            if (placeholderExtendedUrl != other.placeholderExtendedUrl) return false
            if (placeholderFullWidthUrl != other.placeholderFullWidthUrl) return false
            if (placeholderFullWidthSmallUrl != other.placeholderFullWidthSmallUrl) return false
            if (repeat != other.repeat) return false
            if (title != other.title) return false
            if (bannerType != other.bannerType) return false
            return action == other.action
        }

        override fun hashCode(): Int {
            // Starts from the ComponentModel hash and folds in each compared field with the
            // multiplier 31, a null URL counting as 0, so models that are equal under equals also
            // hash alike.
            var result = super.hashCode()
            result = 31 * result + uuid.hashCode()
            result = 31 * result + (videoStandardUrl?.hashCode() ?: 0)
            result = 31 * result + (videoExtendedUrl?.hashCode() ?: 0)
            result = 31 * result + (videoFullWidthUrl?.hashCode() ?: 0)
            result = 31 * result + (videoFullWidthSmallUrl?.hashCode() ?: 0)
            result = 31 * result + (placeholderStandardUrl?.hashCode() ?: 0)
            result = 31 * result + (placeholderExtendedUrl?.hashCode() ?: 0)
            result = 31 * result + (placeholderFullWidthUrl?.hashCode() ?: 0)
            result = 31 * result + (placeholderFullWidthSmallUrl?.hashCode() ?: 0)
            result = 31 * result + repeat.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + bannerType.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }
    }

    /**
     * The view borrows pooled players through onMediaPlayerRequest and hands them back through
     * onMediaPlayerClear on this interface.
     */
    interface Callbacks : ComponentCallbacks, VideoCallbacks

    /**
     * Value equality lets configureMediaPlayer tell a repeated config from a new one by comparing
     * it with the processor's latest value.
     */
    data class PlayerConfigEvent(
        val videoUrl: String,
        val repeat: Boolean
    )
}
