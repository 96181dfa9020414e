package app.metrics

/**
 * Load-time percentiles of one metric key. Missing from the tree; written from its one builder,
 * RichContentLoadTimeRecorder.flushMetrics (named p50, p75, p95, max).
 */
data class PercentileSummary(
    val p50: Long,
    val p75: Long,
    val p95: Long,
    val max: Long
)
