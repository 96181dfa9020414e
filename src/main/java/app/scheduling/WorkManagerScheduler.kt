/*
 * Builds a one-time request for PerseusWorker with the given delay in seconds and hands it to
 * WorkManager along with a name and the caller's ExistingWorkPolicy.
 */
package app.scheduling

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.taltedex.perseus.PerseusWorker
import java.util.concurrent.TimeUnit

class WorkManagerScheduler(
    private val workManager: WorkManager
) : Scheduler2 {

    override fun schedule(
        delaySeconds: Long,
        existingWorkPolicy: ExistingWorkPolicy
    ) {
        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(PerseusWorker::class.java)
            .i(
                delaySeconds,
                TimeUnit.SECONDS
            )
            .build()

        // The name is fixed, so every call uses the same work name, and the policy passes through
        // unchanged.
        workManager.a(
            "perseus_worker",
            existingWorkPolicy,
            request,
        ).a()
    }
}
