package app.metrics

import android.view.View
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import metrics.MetricValue
import java.util.concurrent.ConcurrentHashMap

class RichContentLoadTimeRecorder(
        private val dispatcher: CoroutineDispatcher = newSingleThreadContext("rclt"),
        private val coroutineScope: CoroutineScope = CoroutineScope(dispatcher)) {

    // All below state ever accessed on coroutineScope
    private val pendingMetrics = ConcurrentHashMap<String, MetricValue>()
    /**
     * A plain HashMap, so it must only be touched from coroutineScope.
     */
    private val attachListeners = HashMap<View, View.OnAttachStateChangeListener>()

    private companion object

    private fun removeAttachListeners() {
        attachListeners.entries.forEach {
            it.key.removeOnAttachStateChangeListener(it.value)
        }
        attachListeners.clear()
    }

    /**
     * Drops everything from the first "##", so "feed##2" groups under "feed".
     */
    private fun trimMetricKey(metricKey: String) =
            metricKey.substringBefore("##")

    /**
     * Flushes the pending metrics for the metric key.
     * This yields percentiles for the metric data and then erases metrics for the metric key.
     * @param metricKey for the metric to flush and clear
     * @return PercentileSummary of the RCLT for the metric key to flush, or null if there is nothing to flush
     */
    suspend fun flushMetrics(metricKey: String): PercentileSummary? = withContext(coroutineScope.coroutineContext) {
        if (pendingMetrics.isEmpty()) {
            return@withContext null
        }

        // Only finished timings for this key are flushed; running ones stay pending.
        val metricsToFlush = pendingMetrics
                .filter { trimMetricKey(it.key) == metricKey && it.value?.isRunning == false }

        val sortedLoadTimes = metricsToFlush
                .mapNotNull { it.value?.duration }
                .sortedBy { it }
                .takeIf { it.isNotEmpty() } ?: return@withContext null

        // The list is non-empty here, so no percentile index falls below zero.
        val summary = PercentileSummary(p50 = sortedLoadTimes.percentile(50),
                p75 = sortedLoadTimes.percentile(75),
                p95 = sortedLoadTimes.percentile(95),
                max = sortedLoadTimes.lastOrNull() ?: 0)

        metricsToFlush.keys.forEach {
            pendingMetrics.remove(it)
        }
        // Clears listeners for every key, not only the flushed one.
        removeAttachListeners()
        return@withContext summary
    }

}
