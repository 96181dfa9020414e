/*
 * Holds the Sentry settings read from remote config under the android key. Every setting is stored
 * as a private nullable field and exposed through a getter that substitutes a fallback. The
 * companion default supplies the same values explicitly for use when no payload is available.
 */
package sentry

import com.google.gson.annotations.SerializedName

/**
 * The JSON must nest the settings object under the key android for Gson to fill remoteValues.
 */
data class SentryRemoteConfig(
    @SerializedName("android")
    val remoteValues: RemoveValues
) {
    companion object {
        /**
         * Each field here equals its getter fallback, so this default and an empty android object
         * resolve to the same settings.
         */
        val default = SentryRemoteConfig(
            remoteValues = RemoveValues(
                enabledInternal = true,
                enableUserInteractionForTracingInternal = false,
                sendDefaultPiiInternal = false,
                sampleRateInternal = 0.029999999329447746,
                attachScreenShotInternal = false,
                attachViewHierarchyInternal = false,
                enableAutoSessionTrackingInternal = false,
                bypassSamplingForBusinessMetricsInternal = true
            )
        )
    }

    data class RemoveValues(
        @SerializedName("enabled")
        private val enabledInternal: Boolean? = null,
        @SerializedName("enableUserInteractionTracing")
        private val enableUserInteractionForTracingInternal: Boolean? = null,
        @SerializedName("sendDefaultPii")
        private val sendDefaultPiiInternal: Boolean? = null,
        @SerializedName("tracesSampleRate")
        private val sampleRateInternal: Double? = null,
        @SerializedName("attachScreenshot")
        private val attachScreenShotInternal: Boolean? = null,
        @SerializedName("attachViewHierarchy")
        private val attachViewHierarchyInternal: Boolean? = null,
        @SerializedName("enableAutoSessionTracking")
        private val enableAutoSessionTrackingInternal: Boolean? = null,
        @SerializedName("bypassSamplingForBusinessMetrics")
        private val bypassSamplingForBusinessMetricsInternal: Boolean? = null,
    ) {
        /**
         * A field that is absent or null resolves to the fallback after ?:, so a partial payload
         * keeps the other settings. Absent enabled and
         * bypassSamplingForBusinessMetrics resolve to true.
         */
        val enabled get() = enabledInternal ?: true
        val enableUserInteractionForTracing get() = enableUserInteractionForTracingInternal ?: false
        val sendDefaultPii get() = sendDefaultPiiInternal ?: false
        /**
         * The value goes to Sentry unchanged, with no clamping to the range from 0 to 1 here.
         */
        val sampleRate get() = sampleRateInternal ?: 0.029999999329447746
        val attachScreenShot get() = attachScreenShotInternal ?: false
        val attachViewHierarchy get() = attachViewHierarchyInternal ?: false
        val enableAutoSessionTracking get() = enableAutoSessionTrackingInternal ?: false
        val bypassSamplingForBusinessMetrics get() = bypassSamplingForBusinessMetricsInternal ?: true
    }
}
