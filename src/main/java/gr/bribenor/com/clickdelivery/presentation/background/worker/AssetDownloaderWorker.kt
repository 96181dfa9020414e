/*
 * Downloads theming assets in the background through WorkManager. start packs a job id, theme name
 * and theme hash into input data and enqueues them as unique work keyed by the class's simple
 * name. doWork checks those inputs, clears Lottie's composition cache, and then has the
 * configuration use case download the assets on the IO dispatcher. Every outcome is success or
 * failure; the worker never asks to retry.
 */
package gr.bribenor.com.clickdelivery.presentation.background.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.airbnb.lottie.LottieCompositionFactory
import app.di2.ServiceAccessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Worker that downloads the theming assets in the background.
 */
class AssetDownloaderWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val currentJobId = inputData.getString(PARAM_CURRENT_JOB_ID)
        Timber.d("Theming > AssetDownloaderWorker > doWork (jobId = $currentJobId) > started...")

        // A missing job id fails at once, before the switch to the IO dispatcher.
        if (currentJobId == null) {
            Timber.d("Theming > AssetDownloaderWorker > doWork (jobId = null) > finished and ignored since jobId is null")
            return Result.failure()
        }

        return withContext(Dispatchers.IO) {
            try {
                val themeName = inputData.getString(PARAM_THEME_NAME)
                val themHash = inputData.getString(PARAM_THEME_HASH)

                // A missing name or hash returns failure before the cache is cleared, so no shared
                // state changes.
                themeName ?: return@withContext Result.failure()
                themHash ?: return@withContext Result.failure()

                // The Lottie cache is cleared before the download starts.
                LottieCompositionFactory.clearCache(applicationContext)

                ServiceAccessor.configurationUseCaseAccessor.downloadThemingAssets(themeName, themHash)

                Timber.d("Theming > AssetDownloaderWorker > doWork (jobId = $currentJobId) > finished with success")
                Result.success()
            } catch (t: Throwable) {
                Timber.e(t, "Theming > AssetDownloaderWorker > doWork (jobId = $currentJobId) > finished with error")
                Result.failure()
            }
        }
    }

    companion object {

        private const val PARAM_THEME_NAME = "param_theme_name"
        private const val PARAM_THEME_HASH = "param_theme_hash"

        private const val PARAM_CURRENT_JOB_ID = "param_current_job_id"

        fun start(applicationContext: Context, jobId: String, themeName: String, themeHash: String) {
            val data = Data.Builder()
                .putString(PARAM_CURRENT_JOB_ID, jobId)
                .putString(PARAM_THEME_NAME, themeName)
                .putString(PARAM_THEME_HASH, themeHash)
                .build()

            // Because of REPLACE and the fixed unique name, a new start call replaces any pending
            // or running asset download, so only the latest theme request is carried out.
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(
                    AssetDownloaderWorker::class.java.simpleName,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(AssetDownloaderWorker::class.java).run {
                        setInputData(data)
                        build()
                    }
                )
        }
    }
}
