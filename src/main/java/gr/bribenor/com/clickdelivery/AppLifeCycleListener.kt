/*
 * Reacts to the lifecycle events of the owner it observes. On create it queues a one-off
 * CleanupWorker through WorkManager. On start and stop it reports foreground state through
 * foregroundCallback. On stop it also runs two flag-guarded one-time cache clears, releases the
 * pooled video players and stores the Cronet preference. Each step catches and logs its own
 * exceptions, so one failure never stops the steps after it.
 */
package gr.bribenor.com.clickdelivery

import gr.bribenor.com.clickdelivery.utils.logging.Logger
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bribenor.data.database.worker.CleanupWorker
import com.bribenor.domain.repository.StorageRepository
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.utils.ImageCacheManager

class AppLifeCycleListener(
    private val context: Context,
    private val storageRepository: StorageRepository,
    private val videoPlayerProvider: gr.bribenor.com.clickdelivery.video.VideoPlayerPool,
    private val remoteConfigManager: RemoteConfigFlags,
    private val foregroundCallback: (Boolean) -> Unit,
) : DefaultLifecycleObserver {

    /**
     * Builds a new request on each call and enqueues it without a unique name, so every onCreate
     * adds another run. A WorkManager that is not initialized throws from getInstance, and that is
     * logged here.
     */
    private fun cleanupDatabase() {
        try {
            val workRequest = OneTimeWorkRequest.Builder(CleanupWorker::class.java).build()
            WorkManager.getInstance(context).enqueue(workRequest)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun oneTimeCachesClear() {
        try {
            val cachesCleared = storageRepository
                .loadBooleanData("pref_one_time_caches_clear_6.6.3", false)
            // A missing value counts as not yet cleared
            if (cachesCleared != true) {
                Logger.d("[CACHE] > oneTimeCachesClear > Trying to clear multimedia caches")

                ImageCacheManager.clearMultimediaCaches()

                storageRepository.saveBooleanData(
                    "pref_one_time_caches_clear_6.6.3",
                    true,
                )
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun oneTimeImagesCacheClear() {
        // Uses its own key, so this clear is tracked apart from oneTimeCachesClear and runs even
        // if that one has already run.
        try {
            val cachesCleared = storageRepository
                .loadBooleanData("pref_one_time_caches_clear_8.5.1", false)
            // A missing value counts as not yet cleared
            if (cachesCleared != true) {
                Logger.d("Cache > oneTimeImagesCacheClear() > Trying to clear images memory and caches for version 8.5.1")

                ImageCacheManager.clearImageMemory(true)

                storageRepository.saveBooleanData(
                    "pref_one_time_caches_clear_8.5.1",
                    true,
                )
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun releaseVideoResources() {
        try {
            videoPlayerProvider.releasePlayers()
        } catch (e: Exception) {
            Logger.e(e, "Could not release video player resources")
        }
    }

    /**
     * Stores the inverse of isCronetDisabled on every stop, so the saved value matches the flag as
     * it was at the last stop. It reads RemoteConfigFlags.instance rather than the injected
     * manager.
     */
    private fun storeCronetPreference() {
        try {
            storageRepository.saveBooleanData(
                "pref_cronet_enabled",
                !RemoteConfigFlags.instance.isCronetDisabled()
            )
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        cleanupDatabase()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        foregroundCallback(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Foreground loss is reported before the cleanup steps, so the callback does not wait on
        // them.
        foregroundCallback(false)
        oneTimeCachesClear()
        oneTimeImagesCacheClear()
        releaseVideoResources()
        storeCronetPreference()
    }
}
