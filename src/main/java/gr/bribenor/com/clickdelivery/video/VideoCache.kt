/*
 * Owns one Media3 SimpleCache in an "exoplayer" subfolder of the given directory, bounded to 128
 * MB by least-recently-used eviction and indexed through a standalone database. The cache is
 * opened in the constructor, handed out to players, and can be emptied key by key without being
 * closed.
 */
package gr.bribenor.com.clickdelivery.video

import android.content.Context
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import java.io.File
import timber.log.Timber

class VideoCache(context: Context, private val cacheDir: File) {

    companion object {
        private const val CACHE_SIZE = 128 * 1024 * 1024L // 128 MB
        private const val CACHE_NAME = "exoplayer"
    }

    private var cache: SimpleCache? = null

    private val leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(CACHE_SIZE)
    private val standaloneDatabaseProvider = StandaloneDatabaseProvider(context)

    init {
        // Media3 lets only one SimpleCache use a folder at a time, so two VideoCache objects over
        // the same cacheDir cannot both open it.
        setupCache()
    }

    private fun setupCache() {
        cache = SimpleCache(
            /* cacheDir = */ File(cacheDir, CACHE_NAME),
            /* cacheEvictor = */ leastRecentlyUsedCacheEvictor,
            /* databaseProvider = */ standaloneDatabaseProvider
        )
    }

    fun getExoPlayerCache(): SimpleCache? = cache

    fun removeResources() {
        cache?.let {
            val items = it.keys
            for (key in items) {
                Timber.d("Removing $key from Exoplayer cache.")
                it.removeResource(key)
            }
            Timber.d("Exoplayer cache is cleared.")
        }
    }
}
