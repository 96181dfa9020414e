/*
 * Shows one carousel slide as a banner image, with an optional video in a PlayerView that is
 * inflated lazily. setDataModel loads the image and wires the listeners. setup attaches an
 * ExoPlayer, and start either plays the video or begins a 5000 ms timer that reports onFinished.
 * stop reverses whichever of these start chose. A long press cancels the timer and reports it, and
 * releasing the finger calls start again. The expected order of calls is setDataModel, then setup,
 * then start and stop.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.binding.CarouselItemBinding
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import kotlin.math.roundToInt

class CarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    private val binding: CarouselItemBinding = CarouselItemBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private val uiHandler = Handler(Looper.getMainLooper())

    private var dataModel: DataModel? = null
    private var playerView: PlayerView? = null
    private var callbacks: CarouselListener? = null
    private var longClickDetected: Boolean = false

    /**
     * Width is the screen width minus two spacing_16 margins. For a width of 1000 px, the height
     * is 1000 / 1.8095238 ≈ 552.6, which rounds to 553. The result is passed as the image's
     * initial size.
     */
    private fun calculateDimensions(): IntArray {
        val width = resources.displayMetrics.widthPixels -
            resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_16) * 2
        val height = (width / 1.8095238F).roundToInt()

        return intArrayOf(width, height)
    }

    private fun hasImageLoaded(): Boolean {
        // Any drawable at all counts as loaded.
        return binding.bannerImageView.drawable != null
    }

    private fun inflatePlayerView(contentDescription: String) {
        // The stub is inflated only once and later calls reuse the existing view, so the content
        // description is set only on first inflation.
        playerView = playerView ?: (binding.playerViewStub.inflate() as? PlayerView).apply {
            this?.contentDescription = contentDescription
        }
    }

    private fun playVideo() {
        // start checks for an attached player before calling this, so the throw is reached only
        // through other callers.
        if (playerView?.player == null) {
            throw IllegalStateException("Player is null. Setup should be called first")
        }

        showVideoBanner()

        playerView?.player?.play()
    }

    private fun setupClickListener(uuid: String, callbacks: CarouselListener) {
        binding.containerView.singleClick {
            callbacks.onClick(uuid)
        }
    }

    /**
     * The listener is stored because startTimer reads it later. Until a non-fake model is set, it
     * stays null and the timer's onFinished call does nothing.
     */
    private fun setupClickListeners(uuid: String, callbacks: CarouselListener) {
        this.callbacks = callbacks

        setupClickListener(uuid, callbacks)
        setupLongClickListener(callbacks)
        setupTouchListener(callbacks)
    }

    private fun setupImage(imageUrl: String, hasCachedVideo: Boolean, isFake: Boolean, contentDescription: String) {
        // The reload is skipped for a real slide that has a cached video and an image already
        // showing, or when UiHelper rejects the context for Glide. Fake slides always reload.
        if ((hasCachedVideo && hasImageLoaded() && !isFake) || !UiHelper.isValidGlideContext(context)) {
            return
        }

        // The banner is made visible before loading, which undoes an earlier showVideoBanner.
        showImageBanner()

        binding.bannerImageView.apply {
            loadRectImage(
                imageUrl,
                priority = Priority.IMMEDIATE,
                placeholder = AttrIds.colorSecondaryBackground,
                initialSize = calculateDimensions()
            )

            this.contentDescription = contentDescription
        }
    }

    private fun setupLongClickListener(callbacks: CarouselListener) {
        // The flag tells the touch listener that a long press is in progress. Returning true
        // consumes the long click.
        binding.containerView.setOnLongClickListener {
            longClickDetected = true
            callbacks.onLongClickDetected(true)
            stopTimer()
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(callbacks: CarouselListener) {
        // Returning false lets events still reach the click and long-click handling. On UP or
        // CANCEL after a long press, start restarts the slide with a full timer or resumes the
        // video.
        binding.containerView.setOnTouchListener { _, event ->
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && longClickDetected) {
                longClickDetected = false
                callbacks.onLongClickDetected(false)
                start()
            }

            false
        }
    }

    private fun showVideoBanner() {
        binding.bannerImageView.isVisible = false
    }

    private fun startTimer() {
        // Calls onFinished on the main thread 5000 ms after being posted.
        uiHandler.postDelayed(
            { callbacks?.onFinished() },
            IMAGE_AUTO_SCROLL_DELAY
        )
    }

    private fun stopTimer() {
        // The null token removes every pending callback posted to this view's private handler.
        uiHandler.removeCallbacksAndMessages(null)
    }

    private fun stopVideo() {
        showImageBanner()

        // The player is detached rather than paused. Afterwards start takes the timer path until
        // setup attaches a player again.
        playerView?.player = null
    }

    fun setDataModel(dataModel: DataModel, callbacks: CarouselListener) {
        // DataModel is a data class, so an equal model skips all work and keeps the current image
        // and listeners.
        if (this.dataModel == dataModel) {
            return
        }

        this.dataModel = dataModel

        setupImage(
            imageUrl = dataModel.imageUrl,
            hasCachedVideo = dataModel.hasCachedVideo,
            isFake = dataModel.isFake,
            contentDescription = dataModel.contentDescription
        )

        // Fake slides get only the image, with no click listeners and no player view.
        if (!dataModel.isFake) {
            setupClickListeners(dataModel.uuid, callbacks)

            dataModel.videoUrl?.also {
                inflatePlayerView(dataModel.contentDescription)
            }
        }
    }

    fun setup(exoPlayer: ExoPlayer) {
        playerView?.player = exoPlayer
    }

    fun showImageBanner() {
        binding.bannerImageView.isVisible = true
    }

    fun start() {
        // The video path needs both a videoUrl and an attached player. An image-only slide, or a
        // video slide before setup, falls back to the timer.
        if (dataModel?.videoUrl != null && playerView?.player != null) {
            playVideo()
        } else {
            startTimer()
        }
    }

    fun stop() {
        if (dataModel?.videoUrl != null && playerView?.player != null) {
            stopVideo()
        } else {
            stopTimer()
        }
    }

    companion object {

        private const val IMAGE_AUTO_SCROLL_DELAY: Long = 5000
    }

    /**
     * setDataModel compares every field of this class to decide whether to skip. isFake marks the
     * padding copies the adapter creates.
     */
    data class DataModel(
        val uuid: String,
        val imageUrl: String,
        val isFake: Boolean = false,
        val videoUrl: String?,
        val hasCachedVideo: Boolean = false,
        val contentDescription: String
    )
}
