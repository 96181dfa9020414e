/*
 * WorkManager job that asks the application instance to clear its video cache; any exception is
 * logged and ends the run.
 */
package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import gr.bribenor.com.clickdelivery.App
import timber.log.Timber

class ExoplayerCacheWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            App.getInstance().clearVideoCache()
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "Could not clear Exoplayer cache.")
            // Failure, unlike retry, tells WorkManager not to rerun this work.
            Result.failure()
        }
    }
}
