/*
 * Sends a screen's time to first layout to MetricsReporter as "ttfl_ms" in milliseconds, keyed by
 * the destination name.
 */
package app.analytics

import app.metrics.MetricMetaData
import app.metrics.MetricsReporter
import metrics.MetricUnit

fun ScreenMetricTime.reportMetricTime() {
    // The stamp is wall-clock time at the moment of reporting, unlike the uptime-based duration it
    // accompanies.
    val timestamp = System.currentTimeMillis()
    MetricsReporter.addMetric(
        destinationScreenSimpleName,
        "ttfl_ms",
        MetricMetaData(timeToFirstLayout, timestamp, MetricUnit.MILLISECONDS),
    )
}
