/*
 * Holds remote settings parsed by Gson, where each nullable raw value is read through a non-null
 * getter that falls back to a built-in default.
 */
package remoteconfig

import com.google.gson.annotations.SerializedName

class RemoteConfig(
    @SerializedName("available_ram_threshold")
    private val availableRamThresholdInternal: Int? = null,
    @SerializedName("android_version")
    private val androidVersionInternal: Int? = null,
    @SerializedName("loading_timeout")
    private val loadingTimeoutInternal: Int? = null,
    @SerializedName("black_listed_models")
    val blackListedModels: List<String>? = null
) {
    /**
     * The fallback runs on every read, so a missing "available_ram_threshold" key yields 1024.
     */
    val availableRamThreshold: Int
        get() = availableRamThresholdInternal ?: DEFAULT_RAM
    val androidVersion: Int
        get() = androidVersionInternal ?: DEFAULT_VERSION
    val loadingTimeout: Int
        get() = loadingTimeoutInternal ?: DEFAULT_LOADING_TIMEOUT

    companion object {
        /**
         * Built from the same constants, so its getters match the fallbacks; blackListedModels
         * stays null here.
         */
        val default = RemoteConfig(DEFAULT_RAM, DEFAULT_VERSION, DEFAULT_LOADING_TIMEOUT)
        private const val DEFAULT_RAM = 1024
        private const val DEFAULT_VERSION = 30
        private const val DEFAULT_LOADING_TIMEOUT = 10000
    }
}
