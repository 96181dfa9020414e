/*
 * Clears cached media: the in-memory image cache is emptied on the main thread, while disk image
 * and player caches are cleared by one-off background work. Each job is enqueued as unique work
 * named after its worker class, so a new request replaces one still pending.
 */
package gr.bribenor.com.clickdelivery.utils

import android.os.Handler
import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import gr.bribenor.com.clickdelivery.worker.ExoplayerCacheWorker
import gr.bribenor.com.clickdelivery.worker.GlideCacheWorker
import timber.log.Timber

object ImageCacheManager {

    fun clearImageMemory(shouldClearDiskCache: Boolean = false) {
        Timber.d("[CACHE] > clearImageMemory > shouldClearDiskCache > $shouldClearDiskCache")

        // Does nothing when the application context is null, because both the memory clear and the
        // work enqueue need it.
        App.getInstance().applicationContext?.let { context ->
            Handler(Looper.getMainLooper()).post {
                // Posted to the main looper so the clear runs on the main thread whatever thread
                // called; a failure is only logged.
                try {
                    Timber.d("[CACHE] > clearImageMemory > Clearing images from memory...")
                    GlideHelper.get(context).clearMemory()
                } catch (ex: Exception) {
                    Timber.e(ex, "[CACHE] > clearImageMemory > Could not remove images from memory")
                }
            }

            if (shouldClearDiskCache) {
                // With REPLACE, two calls before the worker starts leave a single pending
                // disk-clear job.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    GlideCacheWorker::class.java.simpleName,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(GlideCacheWorker::class.java).build(),
                )
            }
        }
    }

    fun clearMultimediaCaches() {
        Timber.d("[CACHE] > clearMultimediaCaches")

        App.getInstance().applicationContext?.let { context ->
            clearImageMemory(true)

            WorkManager.getInstance(context).enqueueUniqueWork(
                ExoplayerCacheWorker::class.java.simpleName,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(ExoplayerCacheWorker::class.java).build(),
            )
        }
    }
}
