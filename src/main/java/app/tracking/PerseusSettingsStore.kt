/*
 * Stores the batch-dispatch delay and SDK config, keeping each in a memory cache in front of local
 * storage. Reads try the cache first and fill it from storage on a miss. saveConfig writes to both
 * layers, so later loads skip JSON parsing.
 */
package app.tracking

import storage.LocalStorage
import storage.MemoryCache
import app.di.Services
import config.SdkConfig

class PerseusSettingsStore(
    private val memoryCache: MemoryCache,
    private val localStorage: LocalStorage,
) : PerseusSettings {

    override fun getBatchDispatchHitsDelay(): Long {
        val cached = memoryCache.get(BATCH_HITS_DELAY_KEY) as Long?
        return cached
            ?: localStorage.getLong(BATCH_HITS_DELAY_KEY, 5L).also {
                memoryCache.put(BATCH_HITS_DELAY_KEY, it)
            }
    }

    fun loadConfig() = (
        memoryCache.get(PERSEUS_CONFIG_KEY)
            ?: Services.gson.fromJson(
                localStorage.getString(PERSEUS_CONFIG_KEY),
                SdkConfig::class.java,
            ).also {
                // Only a non-null parse result is cached, so a missing config is read from storage
                // again on each load.
                it?.let { memoryCache.put(PERSEUS_CONFIG_KEY, it) }
            }
        ) as SdkConfig?

    fun saveConfig(config: SdkConfig) {
        memoryCache.put(PERSEUS_CONFIG_KEY, config)
        localStorage.putString(
            PERSEUS_CONFIG_KEY,
            Services.gson.toJson(config),
        )
    }

    companion object {
        private const val BATCH_HITS_DELAY_KEY = "batch_dispatch_hits_delay"
        private const val PERSEUS_CONFIG_KEY = "perseus_config_key"
    }
}
