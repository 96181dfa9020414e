/*
 * Loads the loader Lottie animation from its raw resource synchronously on the worker thread.
 */
package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.airbnb.lottie.LottieCompositionFactory
import app.lottie.LottieResources

class LoaderLottieCompositionWorker(private val context: Context, workerParams: WorkerParameters):
    Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            val result = LottieCompositionFactory.fromRawResSync(context, LottieResources.getLOADER_ANIMATION())
            // fromRawResSync reports read or parse errors inside the returned result instead of
            // throwing, so the exception field decides the outcome.
            if (result.exception != null) Result.failure() else Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
