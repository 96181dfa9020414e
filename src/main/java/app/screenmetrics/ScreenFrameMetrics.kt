package app.screenmetrics

/**
 * The frame metrics of one screen session. Missing from the tree; written from its builder
 * ScreenMetricsSession.computeMetrics (deltas of the session's FrameCounts; *FramesRate in whole
 * percent, *FrameRate in parts per ten thousand) and its reader FrameMetricsReporter.
 */
data class ScreenFrameMetrics(
    val frozenFrames: Long,
    val totalFrames: Long,
    val frozenFramesRate: Long,
    val frozenFrameRate: Long,
    val slowFrames: Long,
    val slowFramesRate: Long,
    val slowFrameRate: Long,
    val dynamicSlowFrames: Long,
    val dynamicSlowFramesRate: Long,
    val dynamicSlowFrameRate: Long
)
