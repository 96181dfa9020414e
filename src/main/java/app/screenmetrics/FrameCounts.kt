package app.screenmetrics

/**
 * Cumulative frame counters at one point in time. Missing from the tree; written from its
 * builders (GlobalMetricsStore by name, ScreenMetricsStore by position) and ScreenMetricsSession,
 * which subtracts two of them.
 */
data class FrameCounts(
    val totalFrames: Long,
    val jankFrames: Long,
    val frozenFrames: Long,
    val slowFrames: Long
)
