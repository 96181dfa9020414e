/*
 * A WorkManager job that removes expired rows through two DAOs, passing each the current time in
 * milliseconds as the cutoff.
 */
package com.bribenor.data.database.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bribenor.data.database.LocalDatabase
import timber.log.Timber

class CleanupWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            val database = LocalDatabase.getDatabase(applicationContext)

            database.riderDao().clearExpiredEntities(System.currentTimeMillis())
            database.popularItemsDao().clearExpiredShops(System.currentTimeMillis())

            return Result.success()
        } catch (e: Exception) {
            // Any exception, including one from the first clear, skips the second and marks the
            // run failed, which WorkManager does not retry.
            Timber.e(e)
            return Result.failure()
        }
    }
}
