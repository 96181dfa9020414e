package gr.bribenor.com.clickdelivery.video

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import datasource.DataSourceFactory

class ExoPlayerFactory(private val context: Context) {

    /**
     * Returns null on any build failure, so callers must handle having no player.
     */
    fun createExoPlayer(): ExoPlayer? {
        return try {
            val dataSourceFactory = DataSourceFactory(context).setEnabled(true)
            ExoPlayer.Builder(context)
                .g(dataSourceFactory)
                .build()
        } catch (e: Exception) {
            null
        }
    }
}
