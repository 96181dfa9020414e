/*
 * Builds the media objects for images and video: an image provider chosen from provisioning
 * settings, a video cache in the app cache directory, a player factory, and a player pool
 * combining the cache and factory. The pool is sized from the device's hardware decoders. Each
 * call constructs new instances.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import android.os.Build
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.video.ExoPlayerFactory
import gr.bribenor.com.clickdelivery.video.VideoCache
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import image.custom.CdnImageProvider
import image.custom.DefaultImageProvider
import image.custom.ImageProvider
import timber.log.Timber

object MediaModule {

    fun provideCustomImageFactory(appState: AppSession, remoteConfigManager: RemoteConfigFlags): ImageProvider {
        // Through the ?. chain, a missing provisioning, settings or image section, or a false
        // flag, falls back to DefaultImageProvider. Only an explicit true selects the CDN
        // provider.
        return if (appState.provisioning?.settings?.image?.optimization == true)
            CdnImageProvider(remoteConfigManager.getAllowedImageUrls())
        else
            DefaultImageProvider()
    }

    fun provideMediaPlayerCache(context: Context): VideoCache {
        val cacheDir = context.cacheDir
        return VideoCache(context, cacheDir)
    }

    fun provideMediaPlayerFactory(context: Context): ExoPlayerFactory {
        return ExoPlayerFactory(context)
    }

    fun provideMediaPlayerProvider(
        factory: ExoPlayerFactory,
        cache: VideoCache,
        context: Context
    ): VideoPlayerPool {
        // Pool size from the instances supported by decoders of common media types, capped at 3
        val MAX_CAPACITY = try {
            // Example: one hardware video/avc decoder reporting 16 instances gives a sum of 16,
            // capped to 3. An emulator with no hardware decoders gives 0 + 3 = 3. Any exception
            // gives 0.
            val codecsCount = listOf("video/mp4", "video/avc", "audio/ogg", "audio/mpeg", "application/x-mpegURL")
                .map {
                    MediaCodecUtil.getDecoderInfos(it, false, false)
                }
                .flatten()
                .filter { it.hardwareAccelerated }
                .sumOf { it.getMaxSupportedInstances() }
            (codecsCount + if (Build.DEVICE.contains("emulator")) 3 else 0).coerceAtMost(3)
        } catch (e: Exception) {
            Timber.w(e, "Could not determine device video codecs number. Returning 0.")
            0
        }

        Timber.d("MediaPlayer > MAX_CAPACITY: $MAX_CAPACITY")
        return VideoPlayerPool(factory, cache, context, MAX_CAPACITY)
    }
}
