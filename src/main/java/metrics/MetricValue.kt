package metrics

/**
 * One rich-content load timing. Missing from the tree; written from its one reader,
 * app.metrics.RichContentLoadTimeRecorder.flushMetrics (isRunning, duration), nothing more.
 */
data class MetricValue(
    val duration: Long? = null,
    val isRunning: Boolean = false
)
