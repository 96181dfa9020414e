/*
 * A WorkManager worker that deletes every stored cart through the cart DAO and reads no input
 * data. Any exception is logged and ends the work as failed, which WorkManager does not retry,
 * unlike Result.retry().
 */
package com.bribenor.data.database.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bribenor.data.database.LocalDatabase
import timber.log.Timber

/**
 * Worker for removing all carts from the database.
 */
class RemoveAllCartsWorker(context: Context, workerParams: WorkerParameters) : Worker(
    context,
    workerParams
) {

    override fun doWork(): Result {
        return try {
            Timber.d("[CART] > Worker > deleteAllCarts()")
            LocalDatabase.getDatabase(applicationContext).cartDao().deleteAllCarts()
            Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }
}
