/*
 * Keeps a process-wide flag saying whether the device should be treated as short on resources,
 * refreshed by a background coroutine loop that runs between start and stop. Each pass computes
 * the flag on the Default dispatcher, writes it on the Main dispatcher and then waits five
 * seconds. An error is logged and followed by the same wait so the loop keeps going, while
 * cancellation is rethrown so that stop can end the loop.
 */
package gr.bribenor.com.clickdelivery.utils

import android.content.Context
import android.os.Build
import device.DefaultDeviceCapabilities
import device.DeviceCapabilities
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object LimitedResourcesMonitor {

    private const val REFRESH_MILLIS = 5_000L

    /**
     * Written on the main thread but readable from any thread, so it is marked volatile to make
     * the latest value visible everywhere.
     */
    @Volatile
    var hasLimitedResources = false
        private set

    /**
     * The scope itself is never cancelled, so start can launch a new loop after stop, and the
     * SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var monitorJob: Job? = null

    internal suspend fun checkLimiterResources(
        context: Context,
    ) {
        val limitedResources = hasLimitedResources(context)
        withContext(Dispatchers.Main) {
            hasLimitedResources = limitedResources
        }
        delay(REFRESH_MILLIS)
    }

    internal suspend fun handleError(error: Throwable) {
        // Rethrowing lets cancellation from stop escape the loop instead of being treated as a
        // normal error and retried.
        if (error is CancellationException) throw error
        Timber.e(error)
        delay(REFRESH_MILLIS)
    }

    // Emulators never count as limited; otherwise low RAM, low memory, too little
    // available memory (in MB) or an old Android version mark the device as limited
    private fun hasLimitedResources(
        context: Context?,
        checkAndroidVersion: Boolean = true,
        availableRamThreshold: Int? = null,
        deviceCapabilities: DeviceCapabilities = DefaultDeviceCapabilities,
    ): Boolean {
        if (context == null || deviceCapabilities.isEmulator) return false
        if (deviceCapabilities.enforceLimitedResources()) return true
        // Unless a threshold is passed in, it comes from the remote config and is compared in
        // megabytes.
        val threshold = availableRamThreshold ?: deviceCapabilities.deviceRemoteConfig.availableRamThreshold
        return runCatching {
            val memoryInfo = deviceCapabilities.getMemoryInfo(context)
            val lowRamDevice = deviceCapabilities.isLowRamDevice(context)
            // 1048576 bytes make one megabyte, so 805,306,368 available bytes give 768 MB.
            val availableMegabytes = memoryInfo.availMem / 1048576
            val lowMemory = lowRamDevice || memoryInfo.lowMemory || availableMegabytes < threshold
            val oldAndroidVersion = checkAndroidVersion &&
                Build.VERSION.SDK_INT <= deviceCapabilities.deviceRemoteConfig.androidVersion
            lowMemory || oldAndroidVersion
        }.getOrElse { error ->
            Timber.e(error)
            false
        }
    }

    fun start(context: Context) {
        Timber.d("Starting limited resources monitor > isActive > ${scope.isActive}")
        // A second start while the loop is running is ignored, so the context from the first call
        // stays in use.
        if (monitorJob?.isActive == true) return
        monitorJob = scope.launch {
            while (isActive) {
                try {
                    checkLimiterResources(context, )
                } catch (error: Throwable) {
                    handleError(error)
                }
            }
        }
    }

    fun stop() {
        monitorJob?.cancel()
        Timber.d("Stopping limited resources monitor > isActive > ${monitorJob?.isActive}")
        monitorJob = null
    }
}
