package app.metrics

import metrics.MetricUnit
import java.util.concurrent.ConcurrentHashMap

/**
 * Buffers each screen's metrics and attributes until the screen's trace collects them
 * (metaDataFor, called when the screen stops). Missing from the tree; written from its callers:
 * FrameMetricsReporter (report), ScreenMetricReporting (addMetric), ScreenLifecycleReporter
 * (reportMetric), ScreenLaunchTypeTracker (putAttribute), FragmentScreenCallbacks (metaDataFor)
 * and DatabaseModule (flush, on process stop).
 */
object MetricsReporter {

    private val screens = ConcurrentHashMap<String, PerformanceMetaData>()

    private fun metaData(screenName: String): PerformanceMetaData = screens.getOrPut(screenName) { PerformanceMetaData() }

    fun addMetric(screenName: String, metricName: String, metric: MetricMetaData) {
        (metaData(screenName).metrics as MutableMap<String, Any>)[metricName] = metric
    }

    fun report(screenName: String, metricName: String, value: Long, unit: MetricUnit) =
        addMetric(screenName, metricName, MetricMetaData(value, unit = unit))

    fun reportMetric(screenName: String, metricName: String, value: Long) =
        addMetric(screenName, metricName, MetricMetaData(value))

    fun putAttribute(screenName: String, key: String, value: String) {
        (metaData(screenName).attributes as MutableMap<String, Any>)[key] = value
    }

    /**
     * Hands over and forgets what was buffered for the screen (empty when nothing was).
     */
    fun metaDataFor(screenName: String): PerformanceMetaData = screens.remove(screenName) ?: PerformanceMetaData()

    /**
     * GUESS: no caller names a sink beside the screen traces, so on process stop the metrics no
     * screen has collected are dropped rather than kept for screens that may never stop.
     */
    fun flush() {
        screens.clear()
    }
}
