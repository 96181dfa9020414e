/*
 * Plays a shop video from a DASH or HLS stream passed in the launching intent, using a player
 * borrowed from a shared pool. On create it restores the chosen stream and playback position,
 * preferring saved state over the intent, and reports a click event. Each resume borrows a player,
 * binds it to the view and starts playback at the stored position. Each pause records the position
 * and returns the player to the pool, so the two calls must stay paired. A player listener reports
 * start, pause and completion events with the current time and duration, and a missing stream or
 * any setup failure closes the screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.binding.VideoPlaybackBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.VideoShopParams
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber
import transition.TransitionType

class VideoPlaybackActivity :
    Hilt_VideoPlaybackActivity<VideoPlaybackBinding, VideoPlaybackView, VideoEventPresenterImpl, VideoPlaybackPresenter>(),
    VideoPlaybackView {

    @Inject
    lateinit var mediaPlayerProvider: VideoPlayerPool

    @Inject
    lateinit var eventBus: EventBus

    /**
     * Borrowed from the pool only between onResume and onPause; outside that window it is null, so
     * the position and duration getters return 0.
     */
    private var mediaPlayer: VideoPlayerPool.PooledPlayer? = null
    /**
     * Milliseconds to seek to on the next setup; updated by freePlayer and restoreState, and
     * written to saved state.
     */
    private var playbackPosition = 0L
    /**
     * Stream chosen once per instance, from saved state or from the intent; null means there is
     * nothing to play.
     */
    private var streamingUrl: StreamingUrl? = null
    private var videoTrackingParams: VideoTrackingParams? = null

    /**
     * Attached to each borrowed player in setupPlayer and detached in freePlayer; it fills in the
     * time fields of videoTrackingParams just before each event so every report carries current
     * values.
     */
    private var listener: Player.Listener? = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            // Only a switch to not playing counts as a pause; resuming is not reported here.
            if (!playWhenReady) {
                videoTrackingParams?.videoCurrentTime = getMediaPlayerPosition()
                presenter?.onVideoEventTriggered("VIDEO_PAUSED", videoTrackingParams)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                // Reported on every entry into READY, so a player that reaches READY more than
                // once reports more than one start.
                Player.STATE_READY -> {
                    videoTrackingParams?.videoDuration = getTotalDuration()
                    videoTrackingParams?.videoCurrentTime = getMediaPlayerPosition()
                    presenter?.onVideoEventTriggered("VIDEO_STARTED", videoTrackingParams)
                }
                Player.STATE_ENDED -> {
                    // At the end the reported time is the full duration rather than the player
                    // position.
                    videoTrackingParams?.videoCurrentTime = getTotalDuration()
                    presenter?.onVideoEventTriggered("VIDEO_COMPLETED", videoTrackingParams)
                }
            }
        }
    }

    override fun inflate(layoutInflater: LayoutInflater): VideoPlaybackBinding {
        return VideoPlaybackBinding.inflate(layoutInflater)
    }

    override val transitionType: TransitionType get() = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreState(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        freePlayer()
    }

    override fun onResume() {
        super.onResume()
        setupPlayer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // StreamingUrl is Serializable, so the chosen stream survives recreation and restoreState
        // can skip re-reading the intent.
        outState.putSerializable(KEY_VIDEO_URL_SELECTED, streamingUrl)
        outState.putLong(KEY_PLAYBACK_POSITION, playbackPosition)
        super.onSaveInstanceState(outState)
    }

    private fun setupPlayer() {
        try {
            val url = streamingUrl
            // A player is only taken from the pool when there is a stream, so no pooled player is
            // held by a screen that is about to close.
            val requestedPlayer = if (url != null) mediaPlayerProvider.requestPlayer() else null
            val player = if (url != null && requestedPlayer != null) {
                requestedPlayer.apply {
                    // Stored before playback starts so freePlayer can return this exact player and
                    // the position and duration getters read from it.
                    mediaPlayer = this
                    this.listener = this@VideoPlaybackActivity.listener
                    binding?.playerView?.player = exoPlayer
                    val mediaItem = MediaItem.Builder()
                        .setUri(url.url)
                        .setMimeType(url.mimeType)
                        .build()
                    exoPlayer.setMediaItem(mediaItem)
                    // The seek comes before prepare so playback begins at the saved position, e.g.
                    // 42000 after a pause at 42 s, instead of at zero.
                    exoPlayer.seekTo(playbackPosition)
                    exoPlayer.playWhenReady = true
                    exoPlayer.prepare()
                }
            } else {
                null
            }
            // Nothing to play without both a stream and a player
            if (player == null) dismiss()
        } catch (e: Exception) {
            // Any failure during setup is logged and closes the screen rather than leaving an
            // empty player view.
            Timber.e(e)
            dismiss()
        }
    }

    /**
     * DASH is listed first, so when both intent URLs pass validation the DASH stream wins; returns
     * null if neither is present or valid.
     */
    private fun buildStreamingUrl(): StreamingUrl? {
        return listOf(
            intent.getStringExtra(KEY_VIDEO_URL_DASH)?.takeIf { isUrlValid(it, PlaybackFormat.DASH) }?.let {
                StreamingUrl.DashStreamingUrl(it)
            },
            intent.getStringExtra(KEY_VIDEO_URL_HLS)?.takeIf { isUrlValid(it, PlaybackFormat.HLS) }?.let {
                StreamingUrl.HlsStreamingUrl(it)
            }
        ).filterNotNull().firstOrNull()
    }

    private fun isUrlValid(url: String, format: PlaybackFormat): Boolean {
        // A URL with no readable extension is accepted, and only a present extension that differs,
        // ignoring case, rejects it; master.M3U8 passes for HLS while master.mpd does not.
        return getUrlExtension(url)?.equals(format.extension, ignoreCase = true) ?: true
    }

    private fun getUrlExtension(url: String): String? {
        val lastSlashIndex = url.lastIndexOf("/")
        if (lastSlashIndex == -1 || lastSlashIndex >= url.length - 1) {
            return null
        }
        val truncatedUrl = url.substring(lastSlashIndex + 1)
        val lastDotIndex = truncatedUrl.lastIndexOf(".")
        if (lastDotIndex == -1 || lastDotIndex >= truncatedUrl.length - 1) {
            return null
        }
        return truncatedUrl.substring(lastDotIndex + 1)
    }

    private fun dismiss() {
        // Closes the screen through the back-press dispatcher after DISMISS_DELAY ms on the main
        // looper, whichever thread calls it.
        Handler(Looper.getMainLooper()).postDelayed(
            { onBackPressedDispatcher.onBackPressed() },
            DISMISS_DELAY
        )
    }

    private fun freePlayer() {
        // The position is read before the player is stopped and returned, since afterwards
        // mediaPlayer is null and the getter would give 0.
        playbackPosition = getMediaPlayerPosition()
        binding?.playerView?.player = null
        mediaPlayer?.apply {
            exoPlayer.stop()
            // The listener is cleared before the player goes back to the pool so a later user of
            // the same player does not trigger this screen's events.
            listener = null
            mediaPlayerProvider.freePlayer(id)
        }
        mediaPlayer = null
    }

    private fun getMediaPlayerPosition(): Long = mediaPlayer?.exoPlayer?.currentPosition ?: 0L

    private fun getTotalDuration(): Long = mediaPlayer?.exoPlayer?.duration ?: 0L

    private fun restoreState(savedInstanceState: Bundle?) {
        // A positive position already held wins over the saved one; with neither, playback starts
        // at 0.
        playbackPosition = playbackPosition.takeIf { it > 0 }
            ?: (savedInstanceState?.getLong(KEY_PLAYBACK_POSITION) ?: 0L)
        streamingUrl =
            savedInstanceState?.getSerializable(KEY_VIDEO_URL_SELECTED) as? StreamingUrl
                ?: buildStreamingUrl()
        // Tracking params always come from the intent, and the click event is reported on every
        // onCreate, including recreation.
        videoTrackingParams = intent.getParcelableExtra(KEY_VIDEO_TRACKING_PARAMS)
        presenter?.onVideoEventTriggered("VIDEO_CLICKED", videoTrackingParams)
    }

    /**
     * Serializable pair of a URL and the MIME type given to the MediaItem; each subclass supplies
     * its own default type.
     */
    private sealed class StreamingUrl(val url: String, val mimeType: String) : Serializable {

        class DashStreamingUrl(url: String, mimeType: String = "application/dash+xml") :
            StreamingUrl(url, mimeType)

        class HlsStreamingUrl(url: String, mimeType: String = "application/x-mpegURL") :
            StreamingUrl(url, mimeType)
    }

    /**
     * Its mutable time and screen fields let the listener update the same instance before each
     * event. The Parcelable code below must write and read the fields in the same order.
     */
    data class VideoTrackingParams(
        val shopId: Long?,
        val shopName: String?,
        val chainSlug: String?,
        val chainName: String?,
        val shopType: String?,
        val shopCuisine: String?,
        var screenType: String?,
        var videoCurrentTime: Long? = null,
        var videoDuration: Long? = null
    ) : Parcelable {

        /**
         * Passes eventType, then every field in declaration order, positionally into
         * VideoShopParams.
         */
        fun toShopVideoEvent(eventType: String) = VideoShopParams(
            eventType,
            shopId,
            shopName,
            chainSlug,
            chainName,
            shopType,
            shopCuisine,
            screenType,
            videoCurrentTime,
            videoDuration
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each nullable Long is written as an int flag, 0 for null or 1 followed by the value:
            // shopId 7 writes 1 then 7, while null writes only 0.
            if (shopId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(shopId)
            }
            parcel.writeString(shopName)
            parcel.writeString(chainSlug)
            parcel.writeString(chainName)
            parcel.writeString(shopType)
            parcel.writeString(shopCuisine)
            parcel.writeString(screenType)
            if (videoCurrentTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(videoCurrentTime!!)
            }
            if (videoDuration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(videoDuration!!)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoTrackingParams> =
                object : Parcelable.Creator<VideoTrackingParams> {
                    override fun createFromParcel(parcel: Parcel): VideoTrackingParams =
                        VideoTrackingParams(
                            shopId = if (parcel.readInt() == 0) null else parcel.readLong(),
                            shopName = parcel.readString(),
                            chainSlug = parcel.readString(),
                            chainName = parcel.readString(),
                            shopType = parcel.readString(),
                            shopCuisine = parcel.readString(),
                            screenType = parcel.readString(),
                            videoCurrentTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                            videoDuration = if (parcel.readInt() == 0) null else parcel.readLong()
                        )

                    override fun newArray(size: Int): Array<VideoTrackingParams?> =
                        arrayOfNulls(size)
                }
        }
    }

    /**
     * Extensions that isUrlValid compares against each URL.
     */
    private enum class PlaybackFormat(val extension: String) {
        HLS("m3u8"),
        DASH("mpd")
    }

    companion object {

        private const val KEY_VIDEO_URL_SELECTED = "key_video_url_selected"
        private const val KEY_VIDEO_URL_DASH = "key_video_url_dash"
        private const val KEY_VIDEO_URL_HLS = "key_video_url_hls"
        private const val KEY_PLAYBACK_POSITION = "key_playback_position"
        private const val KEY_VIDEO_TRACKING_PARAMS = "key_video_tracking_params"

        /**
         * Milliseconds dismiss waits before triggering back navigation.
         */
        private const val DISMISS_DELAY = 200L

        /**
         * Either URL may be null; if neither gives a valid stream, the screen closes right after
         * it resumes.
         */
        fun newIntent(
            packageContext: Context,
            dashUrl: String?,
            hlsUrl: String?,
            trackingParams: VideoTrackingParams?
        ) = Intent(packageContext, VideoPlaybackActivity::class.java).apply {
            putExtra(KEY_VIDEO_URL_DASH, dashUrl)
            putExtra(KEY_VIDEO_URL_HLS, hlsUrl)
            putExtra(KEY_VIDEO_TRACKING_PARAMS, trackingParams)
        }
    }
}
