/*
 * A WorkManager worker that deletes the cart of one shop, whose id it reads from the input data
 * under key_stored_cart_shop_id. The enqueuing code must set that key, or nothing is deleted.
 */
package com.bribenor.data.database.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bribenor.data.database.LocalDatabase
import timber.log.Timber

/**
 * Worker for removing the cart of a specific shop.
 */
class RemoveCartWorker(context: Context, workerParams: WorkerParameters) : Worker(
    context,
    workerParams
) {

    override fun doWork(): Result {
        return try {
            val cartDao = LocalDatabase.getDatabase(applicationContext).cartDao()
            // Starts as failure, so a missing id, read as the -1 default, ends the work as failed
            // without touching the database.
            var result = ListenableWorker.Result.failure()

            val shopId = inputData.getLong("key_stored_cart_shop_id", -1L)
            if (shopId != -1L) {
                Timber.d("[CART] > Worker > deleteCart() > shopId > $shopId")
                cartDao.deleteCart(shopId)
                result = ListenableWorker.Result.success()
            }
            result
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }
}
