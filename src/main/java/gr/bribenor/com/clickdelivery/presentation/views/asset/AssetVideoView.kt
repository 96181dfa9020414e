/*
 * Plays a video asset with a player borrowed through VideoCallbacks and shows a placeholder image
 * until playback is ready. setDataModel loads the placeholder and pushes the URL into a
 * BehaviorProcessor. start, called on attach, subscribes to that processor and, on the main
 * thread, builds a media source and attaches the pooled ExoPlayer, but only while no player is
 * held. stop, called on detach, ends the subscription, reports the player id as cleared and
 * unhooks the player from the PlayerView. Because the processor keeps the last URL, attaching
 * after setDataModel still starts playback.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.binding.VideoAssetBinding
import com.bumptech.glide.Priority
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.video.VideoCallbacks
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor

class AssetVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AssetCleanable {
    /**
     * Holds the latest URL and replays it to each new subscription, which is how start picks up a
     * URL that was set before attachment.
     */
    private val playerConfigEmitter = BehaviorProcessor.create<String>()
    private val binding = VideoAssetBinding.inflate(LayoutInflater.from(context), this, true)
    private var dataModel: DomainAsset.Video? = null
    private var disposable: Disposable? = null
    private var callbacks: VideoCallbacks? = null
    /**
     * Non-null exactly while a pooled player is attached; this gates new setups in
     * observePlayerConfig.
     */
    private var videoPlayer: VideoPlayerPool.PooledPlayer? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Reports the player id to the callbacks before dropping references, and clears the listener
     * so this view stops reacting to that player's state.
     */
    private fun clearPlayer() {
        videoPlayer?.run {
            callbacks?.onMediaPlayerClear(id)
            listener = null
        }
        binding.playerView.player = null
        videoPlayer = null
    }

    private fun getListener() = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            // 3 is Player.STATE_READY, which hides the placeholder; 1 is STATE_IDLE, which shows
            // it again. Buffering and ended states leave the placeholder as it is.
            when (state) {
                3 -> showVideo()
                1 -> showPlaceholder()
            }
        }
    }

    private fun observePlayerConfig() {
        // Disposes any earlier subscription, so repeated start calls keep only one.
        disposable?.dispose()
        disposable = playerConfigEmitter
            .filter { videoPlayer == null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    setupExoPlayer(it, dataModel?.loop == true)
                },
                onError = {
                    showPlaceholder()
                },
                onComplete = {
                    showPlaceholder()
                }
            )
    }

    private fun setupExoPlayer(url: String, looping: Boolean) {
        // If callbacks are missing or return no player, nothing is set up and the placeholder
        // stays visible. The next URL emitted while videoPlayer is null tries again.
        callbacks?.onMediaPlayerRequest()?.let { _videoPlayer ->
            videoPlayer = _videoPlayer

            _videoPlayer.listener = getListener()
            _videoPlayer.exoPlayer.run {
                if (looping) {
                    setRepeatMode(Player.REPEAT_MODE_ONE)
                }
                setPlayWhenReady(true)
                setMediaSource(setupMediaSource(url, _videoPlayer.cache))
                prepare()
            }

            binding.playerView.player = _videoPlayer.exoPlayer
        }
    }

    /**
     * With a cache, data is read progressively through CacheDataSource over HTTP and falls back to
     * the network on cache errors. Without a cache, DefaultMediaSourceFactory picks the source
     * type from the URI.
     */
    private fun setupMediaSource(url: String, cache: Cache?): MediaSource = cache?.run {
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(this)
            .setUpstreamDataSourceFactory(androidx.media3.datasource.DefaultHttpDataSource.Factory())
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url))
        mediaSource
    } ?: run {
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        val mediaSource = DefaultMediaSourceFactory(context).createMediaSource(mediaItem)
        mediaSource
    }

    private fun setupPlaceholder() {
        binding.placeholder.loadRectImage(
            dataModel?.placeholder,
            placeholder = DrawableResources.ic_placeholder_cover,
            errorDrawable = DrawableResources.ic_placeholder_cover,
            priority = Priority.IMMEDIATE,
            multiplier = 1.0f
        )
    }

    private fun showPlaceholder() {
        binding.placeholder.visibility = View.VISIBLE
    }

    private fun showVideo() {
        binding.placeholder.visibility = View.GONE
    }

    fun setCallBacks(callBacks: VideoCallbacks?) {
        this.callbacks = callBacks
    }

    fun setDataModel(dataModel: DomainAsset.Video) {
        this.dataModel = dataModel
        setupPlaceholder()
        // Emissions are filtered out while a player is held, so a new URL only plays after a stop
        // and start.
        playerConfigEmitter.onNext(dataModel.url)
    }

    override fun cleanup() {}

    fun start() {
        observePlayerConfig()
    }

    /**
     * Disposes first, so no pending URL can build a new player after clearPlayer releases the
     * current one.
     */
    fun stop() {
        disposable?.dispose()
        clearPlayer()
    }
}
