/*
 * Supplies slow and frozen frame thresholds through ConstantsProvider, defaulting to 16 ms and 700
 * ms unless other values are passed to the constructor.
 */
package app.analytics

import app.screenmetrics.ConstantsProvider

class FrameMetricsConfig(
    private val slowThresholdMs: Long = 16,
    private val frozenThresholdMs: Long = 700,
    private val totalFramesMetricName: String = "_fr_tot",
    private val slowFramesMetricName: String = "_fr_slo",
    private val frozenFramesMetricName: String = "_fr_fzn",
) : ConstantsProvider {
    override fun getSlowThresholdMs(): Long = slowThresholdMs

    override fun getFrozenThresholdMs(): Long = frozenThresholdMs
}
