package app.performance

import android.app.ActivityManager
import android.content.Context

/**
 * Classes the device from what the system reports of it: a low-RAM device, or one with less than
 * 3 GB of memory or at most four cores, is LOW; 6 GB and eight cores or more is HIGH; the rest is
 * AVERAGE. Missing from the tree (written from BrameViaScore); the thresholds are this stand-in's.
 */
class DevicePerformanceClassSource(private val context: Context) : PerformanceClassSource {

    override suspend fun getPerformanceClass(): PerformanceClass {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
        val totalGigabytes = memoryInfo.totalMem / (1024.0 * 1024 * 1024)
        val cores = Runtime.getRuntime().availableProcessors()
        return when {
            activityManager.isLowRamDevice || totalGigabytes < 3 || cores <= 4 -> PerformanceClass.LOW
            totalGigabytes >= 6 && cores >= 8 -> PerformanceClass.HIGH
            else -> PerformanceClass.AVERAGE
        }
    }
}
