/*
 * Builds a DeviceMetaData snapshot from a DeviceInfoSource for the DeviceInfoProvider interface.
 * The CPU core, max frequency, memory class and RAM size calls run as concurrent async children,
 * while the name, manufacturer, SoC, OS version and identifier values are read directly on the
 * calling coroutine.
 */
package app.performance

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class PerformanceCollector(
    private val performanceInfo: DeviceInfoSource
): DeviceInfoProvider {
    override suspend fun collect(): DeviceMetaData {
        // Query the slower values concurrently while the plain ones are read
        return coroutineScope {
            val cpuCore = async { performanceInfo.cpuCore() }
            val maxCPuFreq = async { performanceInfo.maxCpuFreq() }
            val memClas = async { performanceInfo.memoryClass() }
            val ramSize = async { performanceInfo.ramSize() }
            DeviceMetaData(
                name = performanceInfo.name,
                manufacturer = performanceInfo.manufacturer,
                socModel = performanceInfo.socModel,
                socManufacturer = performanceInfo.socManufacturer,
                osVersion = performanceInfo.osVersion,
                cpuCore = cpuCore.await(),
                maxCpuFreq = maxCPuFreq.await(),
                memoryClass = memClas.await(),
                ramSize = ramSize.await(),
                deviceIdentifier = performanceInfo.deviceIdentifier
            )
        }
    }
}
