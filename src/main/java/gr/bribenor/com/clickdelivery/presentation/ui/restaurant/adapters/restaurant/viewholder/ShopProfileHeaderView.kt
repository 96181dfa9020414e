/*
 * Builds a shop's profile header in one of two variants: a large one with cover, logo, name and
 * ribbon, or a small one that shows only a top divider above the shared rows. Both variants get
 * the delivery method, minimum order, delivery cost and rating rows. setDataModel drives all
 * binding. When the shop is open, has media and resources are not limited, the cover image stays
 * up while a short HLS clip is pushed through a BehaviorProcessor and played on a pooled player
 * obtained from RestaurantCallbacks. Attaching to the window subscribes to that processor, and
 * detaching disposes it and hands the player back, so playback exists only while the view is
 * attached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource

import com.bumptech.glide.Priority
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import com.bribenor.domain.model.models_from_main_project.DomainHeaderTypeEnum
import com.bribenor.domain.model.models_from_main_project.DomainMedia
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

import app.binding.RestaurantInfoPanelBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter.RestaurantCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool.PooledPlayer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor

import java.util.UUID

import kotlin.math.roundToInt

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.bribenor.domain.extensions.joinWithDot

/**
 * Inflates its layout into itself and implements TooltipProvider so the hosting list can anchor
 * tooltips on it.
 */
class ShopProfileHeaderView @JvmOverloads constructor(
            context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, )
    : ConstraintLayout(context, attrs, defStyleAttr), TooltipProvider {

    companion object {

        /**
         * Fraction of the full screen height given to the cover and its container when a video is
         * shown; for a 2000 px screen that is 900 px.
         */
        private const val COVER_HEIGHT_PERCENT_FOR_VIDEO = 0.45
    }

    private val binding = RestaurantInfoPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private var callbacks: RestaurantCallbacks? = null

    private var disposable: Disposable? = null
    /**
     * Holds the latest short video URL; because a BehaviorProcessor replays its last value to new
     * subscribers, re-attaching the view replays the URL and restarts playback.
     */
    private val playerConfigEmitter = BehaviorProcessor.create<String>()
    /**
     * Non-null while a pooled player is bound; observePlayerConfig drops URLs while it is set, so
     * one view never holds two players.
     */
    private var videoPlayer: PooledPlayer? = null

    //----------------------------------------------------------
    // API
    //----------------------------------------------------------

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Stores the callbacks first because the click handlers and the player request below read them
     * later.
     */
    fun setDataModel(dataModel: DataModel, callbacks: RestaurantCallbacks?) {
        this.callbacks = callbacks

        binding.run {
            if (dataModel.headerType == DomainHeaderTypeEnum.SMALL) {
                cover.isVisible = false
                logoTitleContainer.isVisible = false
                smallHeaderTopDivider.isVisible = true
            } else {
                // INVISIBLE rather than gone, so the divider keeps its layout space in the large
                // header.
                smallHeaderTopDivider.visibility = View.INVISIBLE
                cover.run {
                    isVisible = dataModel.isCoverImageVisible
                    if (dataModel.isCoverImageVisible) {
                        handleHeaderCover(dataModel)
                    }
                }
                // The ribbon depends on the cover being visible, so a hidden cover also hides the
                // ribbon even for a red selection.
                ribbonContainer.isVisible = dataModel.isCoverImageVisible && dataModel.isRedSelection

                logo.loadCircleImage(
                    dataModel.logo, !dataModel.isOpen, blurHash = dataModel.logoBlurHash,
                    priority = Priority.IMMEDIATE
                )
                title.text = dataModel.shopName
            }
        }


        // Runs for both header types, as do the price labels and rating below.
        setupDeliveryMethodsViews(dataModel)


        // Labels are joined in insertion order: minimum order first, then delivery cost.
        val labelList = mutableListOf<String>()

        // Minimum cart amount
        val minimumOrderText = if (dataModel.minimumOrderIsFinal) {
            resources.getString(
                    R.string.minimum_order, AppUtils.formatPrice(dataModel.minimumOrder))
        } else {
            resources.getString(R.string.minimum_order_from, AppUtils.formatPrice(dataModel.minimumOrder))
        }
        labelList.add(minimumOrderText)

        // Delivery Transport Cost
        if (dataModel.deliveryCostIsFinal) {
            if (dataModel.deliveryCostAmount > 0) {
                val deliveryCostText = resources.getString(
                        R.string.delivery_cost,
                        AppUtils.formatPrice(dataModel.deliveryCostAmount))
                labelList.add(deliveryCostText)
            } else {
                val deliveryCostText = resources.getString(R.string.zero_delivery_cost)
                labelList.add(deliveryCostText)
            }
        } else {
            val deliveryCostText = resources.getString(R.string.from_uppercase) + " " +
                    AppUtils.formatPrice(dataModel.deliveryCostAmount)
            labelList.add(deliveryCostText)
        }

        binding.smallHeaderDotText.text = joinWithDot(labelList, true, 2)

        // Normalises locale decimal commas, so a rating formatted as "4,5" is passed on as "4.5".
        val formattedRating = AppUtils.formatNumber(dataModel.ratingAverage, "0.0")!!.replace(',', '.')
        binding.smallHeaderRatingView.setRatingAverage(formattedRating, dataModel.isNew)
        binding.smallHeaderRatingView.increaseRatingTextSize()
        binding.smallHeaderRatingView.hideRatingNum()

        binding.smallHeaderRatingContainer.singleClick {
            callbacks?.onAction(ShopProfileViewHolder.HeaderAction.VIEW_RATINGS)
        }

        // Only a closed shop changes the star colour here; an open shop leaves it as the rating
        // view already has it.
        if (!dataModel.isOpen) {
            binding.smallHeaderRatingView.setRatingStarColorActive(false)
        }

        // The container never shrinks below a 56 dp bar plus the status bar height, so the small
        // header still clears the status bar.
        binding.coverContainer
                .setMinHeight(AppUtils.convertDpToPixel(56) + dataModel.statusbarHeight)

        setupBottomDivider(dataModel)
    }

    /**
     * Hiding the bottom divider swaps it for generic_spacing bottom padding on the root, and
     * showing it sets that padding to 0, so the spacing below the header stays close either way.
     */
    fun setupBottomDivider(dataModel: DataModel) {
        binding.smallHeaderBottomDivider.isVisible = dataModel.shouldShowBottomDivider

        binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                if (!dataModel.shouldShowBottomDivider) {
                    resources.getDimensionPixelSize(R.dimen.generic_spacing)
                } else {
                    0
                },
        )
    }

    /**
     * Text comes from the first non-null of the selected transport method's short subtitle, then
     * its short name, then the same two fields of the first delivery method's selected entry; if
     * all are null the ETA view is hidden.
     */
    fun setupDeliveryMethodsViews(dataModel: DataModel) {
        setupDeliveryMethodClickListener(binding.smallDeliveryEta, dataModel.deliveryMethods)
        val selectedMethodText = dataModel.selectedTransportMethod?.shortSubtitle
                ?: dataModel.selectedTransportMethod?.shortName
                ?: dataModel.deliveryMethods?.firstOrNull()?.selected?.shortSubtitle
                ?: dataModel.deliveryMethods?.firstOrNull()?.selected?.shortName

        selectedMethodText?.let {
            binding.smallDeliveryEta.isVisible = true
            binding.smallDeliveryEta.text = it
        } ?: run {
            binding.smallDeliveryEta.isVisible = false
        }
    }

    //----------------------------------------------------------
    // Private methods
    //----------------------------------------------------------
    private fun disableDeliveryMethodChange(view: TextView) {
        // Clearing the arrow drawable and its padding removes the visual hint that the method can
        // be changed.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        view.compoundDrawablePadding = 0
        view.isClickable = false
    }

    /**
     * Hides any delivery-method tooltip before asking the host to open the delivery-method screen.
     */
    private fun enableDeliveryMethodChange(view: TextView) {
        view.isClickable = true
        view.singleClick {
            callbacks?.hideDeliveryMethodsTooltip()
            callbacks?.onAction(ShopProfileViewHolder.HeaderAction.VIEW_DELIVERY_METHOD)
        }
        view.compoundDrawablePadding = view.getResources()
                .getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
        view.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.icon_arrow_down_10dp, 0)
    }

    /**
     * Maps player state changes to the banner: state 3 fades the cover out to reveal the video,
     * and state 1 brings the cover image back.
     */
    private fun getListener(): Player.Listener {
        return object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                when (playbackState) {
                    3 -> showVideoBanner()
                    1 -> {
                        showImageBanner()
                    }
                }
            }
        }
    }

    //----------------------------------------------------------
    // ExoPlayer
    //----------------------------------------------------------

    private fun handleHeaderCover(dataModel: DataModel) {
        // Any of these conditions drops video entirely: no media, a closed shop, or a device
        // flagged with limited resources.
        if (dataModel.media == null || !dataModel.isOpen || LimitedResourcesMonitor.hasLimitedResources
        ) {
            releasePlayerAndLoadCoverImage(dataModel)
            return
        }

        handleCoverContainerSize()
        binding.playerView.isVisible = true
        // The subscription can be missing or disposed if stop ran while the view stayed attached,
        // as releasePlayerAndLoadCoverImage does; resubscribing here lets the URL emitted below
        // reach a player.
        if (isAttachedToWindow && disposable?.isDisposed != false) {
            start()
        }
        // The cover image is loaded first and stays on top until the player reports the state that
        // triggers showVideoBanner.
        binding.cover.loadRectImage(dataModel.cover,
            blurHash = dataModel.coverBlurHash, errorDrawable = R.drawable.ic_placeholder_cover,
            priority = Priority.IMMEDIATE, multiplier = 1.0f)

        // Emits the short URL that feeds the inline player, then wires the full-length video tap
        // separately.
        handleShortVideoUrl(dataModel.media.videoShortUrl)
        handleVideoUrl(
            dataModel.media.videoUrl,
            dataModel.videoPlayerTrackingParams
        )
    }

    private fun handleCoverContainerSize() {
        // Uses the system display metrics, so the height follows the physical screen rather than
        // this view's window or parent.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val calculatedHeight = screenHeight * COVER_HEIGHT_PERCENT_FOR_VIDEO
        val coverContainerHeight = calculatedHeight.roundToInt()
        with(binding.cover) {
            // The cover and its container both get the same computed height, keeping the image and
            // the player area aligned.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.height = coverContainerHeight
            layoutParams = params
        }

        with(binding.coverContainer) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.height = coverContainerHeight
            layoutParams = params
        }
    }

    private fun showImageBanner() {
        binding.cover.isVisible = true
    }

    private fun showVideoBanner() {
        // Sets INVISIBLE after the fade so the cover keeps its size while the player shows
        // through.
        binding.cover.fadeOutView {
            binding.cover.visibility = View.INVISIBLE
        }
    }

    private fun observePlayerConfig() {
        // Disposing the previous subscription first keeps each view from having two subscribers
        // that would both try to set up a player.
        disposable?.dispose()
        val flowable = playerConfigEmitter
                .filter { videoPlayer == null }
                .observeOn(AndroidSchedulers.mainThread())

        // A failing or completed stream falls back to the static cover image.
        disposable = flowable.subscribeBy(
                onNext = { url -> setupExoPlayer(url) },
                onError = { showImageBanner() },
                onComplete = { showImageBanner() },
        )
    }

    private fun handleShortVideoUrl(shortVideoUrl: String) {
        playerConfigEmitter.onNext(shortVideoUrl)
    }

    /**
     * With a full video URL, shows the player decorations and makes a tap open the full video
     * screen; without one, only the decorations are hidden and the inline clip still plays.
     */
    private fun handleVideoUrl(videoUrl: String?, params: VideoPlaybackActivity.VideoTrackingParams?) {
        videoUrl?.let { url ->
            binding.playerViewDecorations.isVisible = true

            binding.playerView.singleClick {
                val intent =
                    VideoPlaybackActivity.newIntent(context, null, url, params)

                // Unwraps at most one ContextWrapper level; if no Activity is found, the tap does
                // nothing.
                val activity: Activity? = when (val viewContext = context) {
                    is Activity -> {
                        viewContext
                    }
                    is ContextWrapper -> {
                        if (viewContext.baseContext is Activity) {
                            viewContext.baseContext as Activity
                        } else {
                            null
                        }
                    }
                    else -> {
                        null
                    }
                }

                activity?.startActivity(intent)
            }

            // Returns early so the decorations stay visible when a URL exists.
            return
        }

        binding.playerViewDecorations.isVisible = false
    }

    private fun setupExoPlayer(shortVideoUrl: String?) {
        if (shortVideoUrl.isNullOrEmpty()) return
        // If there are no callbacks or no player is handed out, videoPlayer stays null, so a later
        // URL can still try again.
        val pooledPlayer = callbacks?.onMediaPlayerRequest() ?: return

        val trackSelector = DefaultTrackSelector(context)
        // Disables the renderer at index 1 through a track selector whose parameters are then
        // copied onto the pooled player.
        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(1, true))

        // Assigned before prepare, so the filter in observePlayerConfig blocks further URLs while
        // this player is in use.
        videoPlayer = pooledPlayer
        pooledPlayer.exoPlayer.setTrackSelectionParameters(trackSelector.getParameters())
        // Replaces whatever listener the pooled player had, so only this view's banner reacts to
        // its states.
        pooledPlayer.listener = getListener()

        val exoPlayer = pooledPlayer.exoPlayer
        exoPlayer.setRepeatMode(1)
        exoPlayer.setPlayWhenReady(true)
        exoPlayer.setMediaSource(setupMediaSource(shortVideoUrl, pooledPlayer.cache))
        exoPlayer.prepare()
        // Binding the player to the view last means the surface shows it only once the media
        // source is prepared.
        binding.playerView.player = exoPlayer
    }

    /**
     * Both branches build an HLS source for the same URL; a pool-supplied cache is placed in front
     * of the HTTP source, and without one the stream is read straight over HTTP.
     */
    private fun setupMediaSource(shortVideoUrl: String, cache: SimpleCache?): MediaSource {
        cache?.let { _cache ->
            val cacheFactory = CacheDataSource.Factory()
                    .setCache(_cache)
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                    .setFlags(2)

            cacheFactory.let {
                return HlsMediaSource
                        .Factory(cacheFactory)
                        .createMediaSource(MediaItem.fromUri(shortVideoUrl))
            }
        }

        val defaultDataSourceFactory = DefaultHttpDataSource.Factory()

        return HlsMediaSource
                .Factory(defaultDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(shortVideoUrl))
    }

    /**
     * Used whenever video is not allowed: it stops the subscription and returns the player before
     * showing a static cover that gets the closed-shop flag.
     */
    private fun releasePlayerAndLoadCoverImage(dataModel: DataModel) {
        stop()

        binding.playerViewDecorations.isVisible = false

        binding.playerView.isVisible = false

        binding.cover.loadRectImage(
            dataModel.cover,
            !dataModel.isOpen,
            blurHash = dataModel.coverBlurHash,
            errorDrawable = R.drawable.ic_placeholder_cover,
            priority = Priority.IMMEDIATE,
            multiplier = 1.0f)
    }

    /**
     * Tells the host which pooled player to reclaim by its id and detaches this view's listener so
     * later state changes no longer touch this view.
     */
    private fun clearPlayer() {
        videoPlayer?.let { pl ->
            callbacks?.onMediaPlayerClear(pl.id)
            pl.listener = null
        }
        binding.playerView.player = null
        videoPlayer = null
    }

    /**
     * Called on attach and when handleHeaderCover needs a fresh subscription.
     */
    fun start() {
        observePlayerConfig()
    }

    /**
     * Disposes before clearing, so no queued URL can bind a new player after the old one is
     * returned.
     */
    fun stop() {
        disposable?.dispose()
        clearPlayer()
    }

    /**
     * A null or empty list leaves the view's click state unchanged; a single method enables
     * changing only when it has slots; two or more always enable it.
     */
    private fun setupDeliveryMethodClickListener(view: TextView, deliveryMethods: List<DomainDeliveryMethod>?) {
        if (deliveryMethods?.isEmpty() != false) {
            return
        }

        // For example, one method with no slots reaches disableDeliveryMethodChange, while one
        // method with slots enables the arrow and returns.
        if (deliveryMethods.size < 2) {
            val slots = deliveryMethods[0].deliveryMethodSlots
            if (!slots.isNullOrEmpty()) {
                enableDeliveryMethodChange(view)
                return
            }
        } else {
                enableDeliveryMethodChange(view)
                return
        }

        disableDeliveryMethodChange(view)
    }

    //----------------------------------------------------------
    // DataModel
    //----------------------------------------------------------

    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val isOpen: Boolean,
        val deliveryCostAmount: Double,
        val deliveryCostIsFinal: Boolean,
        val ratingAverage: Double,
        val cover: String,
        val coverBlurHash: String?,
        val logo: String,
        val logoBlurHash: String?,
        val shopName: String,
        val minimumOrder: Double,
        val minimumOrderIsFinal: Boolean,
        var view: DomainShopInfoViewEnum,
        var shouldDisableLoyaltyNotification: Boolean = false,
        val isCoverImageVisible: Boolean = true,
        val statusbarHeight: Int = 0,
        val headerType: DomainHeaderTypeEnum = DomainHeaderTypeEnum.LARGE,
        val isNew: Boolean,
        val isRedSelection: Boolean,
        var selectedTransportMethod: DomainSelectedTransportMethod?,
        var deliveryMethods: List<DomainDeliveryMethod>?,
        var shouldShowBottomDivider: Boolean,
        val media: DomainMedia? = null,
        val videoPlayerTrackingParams: VideoPlaybackActivity.VideoTrackingParams? = null,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
