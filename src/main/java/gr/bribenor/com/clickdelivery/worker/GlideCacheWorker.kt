/*
 * Background WorkManager job that wipes the image disk cache obtained through GlideHelper, logging
 * before the attempt and logging any exception.
 */
package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import timber.log.Timber

/**
 * Glide disk cache clearing worker
 */
class GlideCacheWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            Timber.d("[CACHE] > GlideCacheWorker > doWork > Clearing images from disk cache...")
            // doWork of a plain Worker runs on a background executor, so this blocking disk
            // operation stays off the main thread.
            GlideHelper.get(applicationContext).clearDiskCache()
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "[CACHE] > GlideCacheWorker > doWork > Failed to clear images from disk cache")
            Result.failure()
        }
    }
}
