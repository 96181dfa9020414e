/*
 * Hooks process-wide lifecycle events to housekeeping. On create it enqueues a database cleanup
 * and, unless a stored flag is already true, a recent-terms migration. On start it reports the
 * foreground state and may enqueue memory work after a long background stay. It also starts
 * resource monitoring and refreshes translation config. On stop it reports the background state,
 * records when that happened, runs two flag-guarded one-time cache clears, releases video players
 * and saves the Cronet preference; backgroundTimeCounter carries the stop time to the next
 * onStart.
 */
package gr.bribenor.com.clickdelivery

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bribenor.data.database.worker.CleanupWorker
import com.bribenor.domain.repository.StorageRepository
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.utils.ImageCacheManager
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool
import gr.bribenor.com.clickdelivery.worker.MemoryWorker
import gr.bribenor.com.clickdelivery.worker.SharedPrefsToRoomMigrationWorker
import timber.log.Timber

class AppLifecycleObserver(
    private val context: Context,
    private val storageRepository: StorageRepository,
    private val mediaPlayerProvider: VideoPlayerPool,
    private val remoteConfigManager: RemoteConfigFlags,
    private val foregroundCallback: (Boolean) -> Unit
) :
    DefaultLifecycleObserver {

    /**
     * Starts at Long.MAX_VALUE, so the first onStart computes a negative elapsed time and skips
     * the memory work.
     */
    private var backgroundTimeCounter: Long = Long.MAX_VALUE

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Both steps only enqueue WorkManager jobs, so the work itself runs asynchronously after
        // onCreate returns.
        cleanupDatabase()
        oneTimeRecentTermsMigration()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        foregroundCallback(true)

        // Must run before the next onStop overwrites backgroundTimeCounter.
        clearMemoryIfNeeded()

        LimitedResourcesMonitor.start(context)

        remoteConfigManager.updateTranslationsConfig()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        foregroundCallback(false)

        // Wall-clock time read by clearMemoryIfNeeded on the next onStart.
        backgroundTimeCounter = System.currentTimeMillis()

        LimitedResourcesMonitor.stop()

        // Each helper catches its own exceptions, so one failing step never prevents the later
        // ones.
        oneTimeCachesClear()
        oneTimeImagesCacheClear()

        //Video release players
        releaseVideoResources()

        storeCronetPreference()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Clean database
     */
    private fun cleanupDatabase() {
        // Failures are logged instead of escaping onCreate.
        try {
            val cleanupWork = OneTimeWorkRequest.Builder(CleanupWorker::class.java).build()

            // With REPLACE, a still-pending run under the same unique name (the worker's simple
            // class name) is cancelled and replaced.
            WorkManager.getInstance(context).enqueueUniqueWork(
                CleanupWorker::class.java.simpleName,
                ExistingWorkPolicy.REPLACE,
                cleanupWork
            )

        } catch (e: Exception) {
            Timber.e(e)
        }


    }

    private fun oneTimeCachesClear() {
        try {
            val oneTimeCacheClear = storageRepository.loadBooleanData(
                "pref_one_time_caches_clear_6.6.3", false
            )

            // Any value other than true triggers the clear, and the flag is saved only if the
            // clear returns without throwing, so a failed clear retries on the next stop.
            if (oneTimeCacheClear != true) {
                Timber.d("[CACHE] > oneTimeCachesClear > Trying to clear multimedia caches")
                ImageCacheManager.clearMultimediaCaches()

                storageRepository.saveBooleanData(
                    "pref_one_time_caches_clear_6.6.3", true
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }


    private fun oneTimeImagesCacheClear() {
        try {
            val oneTimeCacheClear = storageRepository.loadBooleanData(
                "pref_one_time_caches_clear_8.5.1", false
            )

            // Same guard as oneTimeCachesClear, with its own key, so each clear runs
            // independently.
            if (oneTimeCacheClear != true) {
                Timber.d("Cache > oneTimeImagesCacheClear() > Trying to clear images memory and caches for version 8.5.1")

                ImageCacheManager.clearImageMemory(true)

                storageRepository.saveBooleanData(
                    "pref_one_time_caches_clear_8.5.1", true
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun oneTimeRecentTermsMigration() {
        try {
            val oneTimeRecentTermsMigration = storageRepository.loadBooleanData(
                "pref_one_time_recent_terms_migration_9.4.0", false
            )

            // This method only reads the flag. While it is not true, every onCreate enqueues the
            // work again, with REPLACE discarding a still-pending copy.
            if (oneTimeRecentTermsMigration != true) {
                Timber.d("[ROOM] > oneTimeRecentTermsMigration > Trying to migrate recent terms")

                val migrationWork = OneTimeWorkRequest.Builder(SharedPrefsToRoomMigrationWorker::class.java).build()

                WorkManager.getInstance(context).enqueueUniqueWork(
                    SharedPrefsToRoomMigrationWorker::class.java.simpleName,
                    ExistingWorkPolicy.REPLACE,
                    migrationWork
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun releaseVideoResources() {
        try {
            // Errors are logged so that storeCronetPreference still runs afterwards in onStop.
            mediaPlayerProvider.releasePlayers()
        } catch (e: Exception) {
            Timber.e(e, "Could not release video player resources")
        }
    }

    private fun storeCronetPreference() {
        try {
            // Stores the inverse of isCronetDisabled, read through the companion instance instead of the
            // injected remoteConfigManager.
            storageRepository.saveBooleanData(
                "pref_cronet_enabled",
                !RemoteConfigFlags.instance.isCronetDisabled()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun clearMemoryIfNeeded() {
        // 900000 ms is 15 minutes. For example, a stop at t=0 and a start at t=1,000,000 gives a
        // difference over 900,000, so the work is enqueued, while a start at exactly t=900,000
        // enqueues nothing.
        if (System.currentTimeMillis() - backgroundTimeCounter > 900000) {
            val memoryWork = OneTimeWorkRequest.Builder(MemoryWorker::class.java).build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                MemoryWorker::class.java.simpleName,
                ExistingWorkPolicy.REPLACE,
                memoryWork
            )
        }
    }
}
