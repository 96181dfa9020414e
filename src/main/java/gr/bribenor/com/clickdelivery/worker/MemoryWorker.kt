/*
 * Coroutine WorkManager job that frees in-memory image and animation caches when a remote config
 * flag allows it; with the flag off it does nothing and still succeeds.
 */
package gr.bribenor.com.clickdelivery.worker

import app.di2.ServiceAccessor
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemoryWorker(private val context: Context, workerParams: WorkerParameters):
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            val isMemoryWorkerEnabled = ServiceAccessor.remoteConfigManagerAccessor.isMemoryWorkerEnabled()

            if(isMemoryWorkerEnabled){
                // Glide requires clearMemory on the main thread, hence the switch to
                // Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    Glide.get(context).clearMemory()
                }
                LottieCompositionFactory.clearCache(context, false)
            }

            Result.success()
        } catch (e: Exception) {
            // Any exception, including one from the config lookup, yields failure without retry.
            Result.failure()
        }
    }
}
