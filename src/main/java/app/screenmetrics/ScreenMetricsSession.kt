package app.screenmetrics

/**
 * Manages the lifecycle of a screen-specific frame measurement session.
 *
 * This class simplifies the process of measuring frame performance for a single screen. It captures
 * the frame state at the beginning of the session and compares it to the state at the end,
 * computing a [ScreenFrameMetrics] object.
 *
 * The intended workflow is:
 * 1. Create a new session instance.
 * 2. Call `start()` when the screen becomes active.
 * 3. Call `stop()` when the screen becomes inactive to retrieve the metrics.
 */
class ScreenMetricsSession(
    private val collector: JankCollector,
    private val screenKey: String?,
    private val attributionMode: AttributionMode
) {
    /**
     * A snapshot of frame counts taken at the time `start()` is called.
     */
    private var startCounts: FrameCounts? = null

    /**
     * Tracks whether the measurement session has been started to prevent multiple initializations.
     */
    private var started = false

    /**
     * Calculates a metric ratio as a value × 10000, to save precision in integers.
     * @param numerator The count of the specific metric (e.g., slow frames).
     * @param denominator The total number of frames rendered.
     * @return The calculated ratio, or 0 if the denominator is zero to avoid division errors.
     */
    private fun permyriadOf(numerator: Long, denominator: Long): Long {
        // Float division, then truncation toward zero. Example: 3 slow of 240 frames gives
        // 3/240*10000 = 125, i.e. 1.25%. A zero or negative denominator yields 0.
        return if (denominator > 0) (numerator.toFloat() / denominator * 10000).toLong() else 0L
    }

    /**
     * Calculates a metric percentage.
     * @param numerator The count of the specific metric (e.g., slow frames).
     * @param denominator The total number of frames rendered.
     * @return The calculated percentage, or 0 if the denominator is zero to avoid division errors.
     */
    private fun percentOf(numerator: Long, denominator: Long): Long {
        // The same ratio truncated to whole percent. Example: 3 of 240 gives 1.
        return if (denominator > 0) (numerator.toFloat() / denominator * 100).toLong() else 0L
    }

    /**
     * Computes the final frame metrics for the session by comparing start and end counts.
     * @param start The frame counts at the beginning of the session.
     * @param end The frame counts at the end of the session.
     * @return A [ScreenFrameMetrics] object with the calculated results.
     */
    private fun computeMetrics(start: FrameCounts, end: FrameCounts): ScreenFrameMetrics {
        // These are deltas of cumulative counters, so start and end must come from the same
        // source. start and stop both branch on screenKey to ensure that.
        val totalDelta = end.totalFrames - start.totalFrames
        val slowDelta = end.slowFrames - start.slowFrames
        val frozenDelta = end.frozenFrames - start.frozenFrames
        val jankDelta = end.jankFrames - start.jankFrames

        return ScreenFrameMetrics(
            frozenFrames = frozenDelta,
            totalFrames = totalDelta,
            frozenFramesRate = percentOf(frozenDelta, totalDelta),
            frozenFrameRate = permyriadOf(frozenDelta, totalDelta),
            slowFrames = slowDelta,
            slowFramesRate = percentOf(slowDelta, totalDelta),
            slowFrameRate = permyriadOf(slowDelta, totalDelta),
            dynamicSlowFrames = jankDelta,
            dynamicSlowFramesRate = percentOf(jankDelta, totalDelta),
            dynamicSlowFrameRate = permyriadOf(jankDelta, totalDelta)
        )
    }

    /**
     * Starts the measurement session.
     * This operation is idempotent and will not have any effect if the session has already started.
     * It captures the initial frame counts from the `JankCollector`.
     */
    fun start() {
        if (started) return
        // screenKey is fixed at construction, so start and stop always pick a matching begin/end
        // pair and keep the collector's active count balanced.
        startCounts = if (screenKey != null) {
            collector.beginScreenCapture(screenKey, attributionMode)
        } else {
            collector.beginCapture()
        }
        started = true
    }

    /**
     * Stops the measurement session and computes the resulting frame metrics.
     * This operation is idempotent; it will only compute and return metrics the first time it's
     * called after `start()`. Subsequent calls return `null`.
     *
     * @return A [ScreenFrameMetrics] object containing the results of the session, or `null` if
     * the session was not active or has already been stopped.
     */
    fun stop(): ScreenFrameMetrics? {
        // A stop without a prior start never calls end, so it never decrements the active count.
        if (!started) return null
        // Always call end capture to ensure the collector's refcount is decremented
        val endCounts = if (screenKey != null) {
            collector.endScreenCapture(screenKey, attributionMode)
        } else {
            collector.endCapture()
        }
        started = false
        val start = startCounts ?: return null
        startCounts = null
        val metrics = computeMetrics(start, endCounts)

        if (screenKey != null) {
            // This runs after the metrics are computed from the end snapshot.
            collector.setAttributionMode(screenKey, attributionMode)
        }

        return metrics
    }
}
