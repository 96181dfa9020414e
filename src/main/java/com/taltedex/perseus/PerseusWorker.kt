package com.taltedex.perseus

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Worker that delegates its work to [com.taltedex.perseus.hits.PerseusWorker],
 * which is created lazily on first use.
 */
class PerseusWorker(
    appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    /**
     * Default lazy is synchronized, so concurrent first calls still build only one delegate.
     */
    private val lazyWorker = lazy { com.taltedex.perseus.hits.PerseusWorker(appContext, workerParams) }

    private fun getWorker(): com.taltedex.perseus.hits.PerseusWorker = lazyWorker.value

    /**
     * Returns the delegate's Result unchanged.
     */
    override suspend fun doWork(): Result = getWorker().doWork()
}
