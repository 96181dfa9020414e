package sentry

import com.google.gson.annotations.SerializedName as c_2

data class SentryRemoteConfig(
    @c_2("android")
    val remoteValues: RemoveValues
) {
    /**
     * Every field is set here, so each getter returns these values and not its fallback.
     */
    companion object {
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
        @c_2("enabled")
        private val enabledInternal: Boolean? = null,
        @c_2("enableUserInteractionTracing")
        private val enableUserInteractionForTracingInternal: Boolean? = null,
        @c_2("sendDefaultPii")
        private val sendDefaultPiiInternal: Boolean? = null,
        @c_2("tracesSampleRate")
        private val sampleRateInternal: Double? = null,
        @c_2("attachScreenshot")
        private val attachScreenShotInternal: Boolean? = null,
        @c_2("attachViewHierarchy")
        private val attachViewHierarchyInternal: Boolean? = null,
        @c_2("enableAutoSessionTracking")
        private val enableAutoSessionTrackingInternal: Boolean? = null,
        @c_2("bypassSamplingForBusinessMetrics")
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
        val sampleRate get() = sampleRateInternal ?: 0.029999999329447746
        val attachScreenShot get() = attachScreenShotInternal ?: false
        val attachViewHierarchy get() = attachViewHierarchyInternal ?: false
        val enableAutoSessionTracking get() = enableAutoSessionTrackingInternal ?: false
        val bypassSamplingForBusinessMetrics get() = bypassSamplingForBusinessMetricsInternal ?: true
    }
}
