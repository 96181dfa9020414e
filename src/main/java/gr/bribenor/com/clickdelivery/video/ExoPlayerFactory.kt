/*
 * Builds ExoPlayer instances with decoder fallback enabled, so playback can move to another
 * decoder when the first fails to initialise; any exception while building gives null instead.
 */
package gr.bribenor.com.clickdelivery.video

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerFactory(private val context: Context) {

    fun createExoPlayer(): ExoPlayer? {
        return try {
            val dataSourceFactory = DefaultRenderersFactory(context).setEnableDecoderFallback(true)
            ExoPlayer.Builder(context)
                .setRenderersFactory(dataSourceFactory)
                .build()
        } catch (e: Exception) {
            null
        }
    }
}
