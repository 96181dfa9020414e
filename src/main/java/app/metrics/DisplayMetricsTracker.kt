package app.metrics

import android.util.DisplayMetrics
import metrics.MetricUnit
import performance.PerformanceTrackingManager

/**
 * Rich content load time reporting (DatabaseModule hands it to the screen callbacks when
 * trackRichContentLoad is set). Missing from the tree; written from DatabaseModule's constructor
 * call. When a screen stops, its rich content load times are flushed from the recorder and their
 * percentiles buffered as the screen's metrics (GUESS: names rclt_p50/p75/p95/max, in ms).
 */
class DisplayMetricsTracker(
    private val tracker: PerformanceTrackingManager,
    private val recorder: RichContentLoadTimeRecorder,
    private val displayMetrics: DisplayMetrics,
) {

    suspend fun reportMetrics(screenName: String) {
        val summary = recorder.flushMetrics(screenName) ?: return
        MetricsReporter.report(screenName, "rclt_p50", summary.p50, MetricUnit.MILLISECONDS)
        MetricsReporter.report(screenName, "rclt_p75", summary.p75, MetricUnit.MILLISECONDS)
        MetricsReporter.report(screenName, "rclt_p95", summary.p95, MetricUnit.MILLISECONDS)
        MetricsReporter.report(screenName, "rclt_max", summary.max, MetricUnit.MILLISECONDS)
    }
}
