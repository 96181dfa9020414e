package app.screenmetrics

import app.metrics.MetricsReporter
import metrics.MetricUnit

import timber.log.Timber

/**
 * A utility class responsible for reporting frame metrics to the metrics backend.
 *
 * This object provides a single method [report] to push screen frame rendering statistics
 * to [MetricsReporter].
 */
object FrameMetricsReporter {
    /**
     * Reports a set of frame metrics for a specific screen.
     *
     * @param screenName The unique identifier for the screen being measured.
     * @param screenFrameMetrics A data object containing the calculated frame metrics.
     */
    @Suppress("DEPRECATION")
    fun report(screenName: String, screenFrameMetrics: ScreenFrameMetrics) {
        // The *FramesRate fields hold whole percent and the *FrameRate fields hold parts per ten
        // thousand, as computed in ScreenMetricsSession. Both are tagged PERCENTAGE.
        MetricsReporter.report(screenName, "frozen_frames", screenFrameMetrics.frozenFrames, MetricUnit.QUANTITY)
        MetricsReporter.report(screenName, "frozen_frames_rate", screenFrameMetrics.frozenFramesRate, MetricUnit.PERCENTAGE)
        MetricsReporter.report(screenName, "frozen_frame_rate", screenFrameMetrics.frozenFrameRate, MetricUnit.PERCENTAGE)
        MetricsReporter.report(screenName, "slow_frames", screenFrameMetrics.slowFrames, MetricUnit.QUANTITY)
        MetricsReporter.report(screenName, "slow_frames_rates", screenFrameMetrics.slowFramesRate, MetricUnit.PERCENTAGE)
        MetricsReporter.report(screenName, "slow_frame_rates", screenFrameMetrics.slowFrameRate, MetricUnit.PERCENTAGE)
        MetricsReporter.report(screenName, "dynamic_slow_frames", screenFrameMetrics.dynamicSlowFrames, MetricUnit.QUANTITY)
        MetricsReporter.report(screenName, "dynamic_slow_frames_rate", screenFrameMetrics.dynamicSlowFramesRate, MetricUnit.PERCENTAGE)
        MetricsReporter.report(screenName, "dynamic_slow_frame_rate", screenFrameMetrics.dynamicSlowFrameRate, MetricUnit.PERCENTAGE)
        // totalFrames is the denominator of every rate above, so a zero here means every rate was
        // sent as 0.
        MetricsReporter.report(screenName, "total_frames", screenFrameMetrics.totalFrames, MetricUnit.QUANTITY)

        // The log line carries only the three raw counts. Rates go only to MetricsReporter.
        Timber.tag("Performance-Rendering")
            .d("Screen: $screenName, Slow frames: ${screenFrameMetrics.slowFrames}, Frozen frames: ${screenFrameMetrics.frozenFrames}, Total frames: ${screenFrameMetrics.totalFrames}")
    }
}
