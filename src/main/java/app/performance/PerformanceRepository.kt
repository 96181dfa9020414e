/*
 * Writes string entries into the performance DataStore and reads back a cached PerformanceClass.
 * observeData wraps the store's preferences flow in a private flow whose collector maps each
 * snapshot to a class, then takes only the first snapshot. A class comes back only when both the
 * class key and the device id key hold non-blank values and the id equals the provider's
 * lowercased device key; otherwise the result is null.
 */
package app.performance

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class PerformanceRepository(private val context: Context, private val provider: DeviceInfoProvider) :
    PerformanceSource {

    override suspend fun saveEntries(map: Map<String, String>) {
        // All entries are written in one edit transaction, existing keys are overwritten, and an
        // empty map changes nothing.
        context.performanceStore.edit { preferences ->
            for (entry in map.entries) {
                val prefKey = entry.key
                val value = entry.value
                preferences[stringPreferencesKey(prefKey)] = value
            }
        }
    }

    override suspend fun observeData(): PerformanceClass? {
        val data = context.performanceStore.data
        // first() stops collection after the first value, so this returns the current snapshot
        // rather than following later changes.
        return DeviceInfoFlow(data, this)
            .first()
    }

    private class DeviceInfoFlow(
        private val flow: Flow<Preferences>,
        private val repo: PerformanceRepository
    ) : Flow<PerformanceClass?> {

        override suspend fun collect(collector: FlowCollector<PerformanceClass?>) {
            this.flow.collect(DeviceInfoCollector(collector, repo))
        }

        private class DeviceInfoCollector(
            private val downstream: FlowCollector<PerformanceClass?>,
            private val repo: PerformanceRepository
        ) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                val stringKey = stringPreferencesKey("performance.class.key.v3")
                val perfClass = value[stringKey]

                val deviceIdKey = stringPreferencesKey("device.id.key.v3")
                val id = value[deviceIdKey]

                var cls: PerformanceClass? = null
                if (!perfClass.isNullOrBlank() && !id.isNullOrBlank()) {
                    // The stored id must be lowercase to match.
                    val deviceInfo = repo.provider.deviceKey.lowercase()

                    // Only trust the stored class when it was computed for this device
                    if (deviceInfo.equals(id)) {
                        // An unknown or differently cased enum name makes valueOf throw, which
                        // runCatching turns into null.
                        cls = runCatching { PerformanceClass.valueOf(perfClass) }.getOrNull()
                    }
                }

                // Null is emitted for every mismatch, so each snapshot yields exactly one value
                // downstream.
                downstream.emit(cls)
            }
        }

    }
}
