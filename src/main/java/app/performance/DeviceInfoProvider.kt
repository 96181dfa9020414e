/*
 * Reports device hardware facts: identity fields come straight from Build, SoC fields exist only
 * on SDK 31 and above, and memory and CPU figures are read on the injected dispatcher from
 * ActivityManager and the sysfs CPU tree. The suspend readers return -1, or the runtime processor
 * count, when something fails instead of throwing. getAverageCpuMaxFreq calls getCpuCoreCount to
 * know how many cpuN directories to probe.
 */
package app.performance

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max

internal class DeviceInfoProvider(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DeviceInfoSource {
    override val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    override val name: String
        get() = Build.DEVICE

    override val manufacturer: String
        get() = Build.MANUFACTURER

    /**
     * Below SDK 31 the Build field is unavailable, so a fixed "UNKNOWN" is returned.
     */
    override val socManufacturer: String
        get() = if (Build.VERSION.SDK_INT >= 31) Build.SOC_MANUFACTURER else "UNKNOWN"

    override val socModel: String
        get() = if (Build.VERSION.SDK_INT >= 31) Build.SOC_MODEL else "UNKNOWN"

    override suspend fun getTotalMemory(): Long = withContext(dispatcher) {
        runCatching {
            val memoryInfo = ActivityManager.MemoryInfo().also { memInfo ->
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                    .getMemoryInfo(memInfo)
            }
            memoryInfo.totalMem
        }.getOrDefault(-1L)
    }

    override suspend fun getAverageCpuMaxFreq(): Int = withContext(dispatcher) {
        runCatching {
            val cpuCoresCount = getCpuCoreCount()
            var sum = 0
            var coresOnline = 0
            for (i in 0 until cpuCoresCount) {
                val cpuFreqPath = String.format(
                    Locale.ENGLISH,
                    "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                    i,
                )
                // An empty file gives null and that core is skipped, but a missing file or
                // non-numeric text throws, and runCatching then turns the whole result into -1.
                val cpuCapacity = File(cpuFreqPath).bufferedReader()
                    .useLines { lines -> lines.firstOrNull() }
                    ?.toInt()
                if (cpuCapacity != null) {
                    // The sysfs value is in kHz, so dividing by 1000 gives MHz, truncated per
                    // core.
                    sum += cpuCapacity / 1000
                    coresOnline++
                }
            }
            // For cores at 1800 and 2401 MHz the sum is 4201, and 4201 / 2 = 2100.5 rounds up to
            // 2101.
            if (coresOnline == 0) -1 else ceil(sum / coresOnline.toFloat()).toInt()
        }.getOrDefault(-1)
    }

    override suspend fun getMemoryClass(): Int = withContext(dispatcher) {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.memoryClass
            ?: -1
    }

    override suspend fun getCpuCoreCount(): Int = withContext(dispatcher) {
        val defaultCpuCount = Runtime.getRuntime().availableProcessors()
        runCatching {
            val dir = File("/sys/devices/system/cpu/")
            // The result is never below availableProcessors, and a null listing counts as 1.
            max(defaultCpuCount, dir.listFiles { file -> isCpuDirectory(file) }?.size ?: 1)
        }.getOrDefault(defaultCpuCount)
    }

    override val deviceKey: String
        get() = name + manufacturer + sdkVersion

    private fun isCpuDirectory(file: File): Boolean {
        // matches needs the whole name to fit, so entries like cpufreq or cpuidle are excluded.
        val pattern = "cpu[0-9]+".toRegex()
        return pattern.matches(file.name)
    }
}
