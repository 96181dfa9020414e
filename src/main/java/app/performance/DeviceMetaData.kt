package app.performance

/**
 * Metadata container for all relevant device information.
 */
data class DeviceMetaData(
    val name: String,
    val manufacturer: String,
    val socModel: String,
    val socManufacturer: String,
    val osVersion: Int,
    val cpuCore: Int,
    val maxCpuFreq: Int,
    val memoryClass: Int,
    val ramSize: Long,
    val deviceIdentifier: String?,
)
