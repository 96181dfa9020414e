/*
 * Loads the stored device profile from the PerformanceSource and saves a performance class name
 * together with the lowercased device identifier under versioned keys.
 */
package app.performance

internal class ProfileResolver(
    private val provider: DeviceInfoProvider2,
    private val dataProvider: PerformanceSource,
) : ProfileSource {

    companion object {
        const val KEY_CLASS = "performance.class.key.v3"
        const val KEY_DEVICE = "device.id.key.v3"
    }

    override suspend fun fetchStoredProfile(): Result<StoredDeviceProfile?> = dataProvider.fetchProfile()

    override suspend fun storePerformanceClass(performanceClass: PerformanceClass) {
        val deviceMetaData = provider.getDeviceMetaData()
        // A null device identifier is stored as an empty string.
        dataProvider.storeValues(
            mapOf(
                KEY_CLASS to performanceClass.name,
                KEY_DEVICE to deviceMetaData.deviceIdentifier?.lowercase().orEmpty(),
            ),
        )
    }
}
