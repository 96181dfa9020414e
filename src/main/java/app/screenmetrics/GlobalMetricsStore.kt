package app.screenmetrics

import androidx.metrics.performance.FrameData

/**
 * A thread-safe store for aggregating frame metrics globally, without attribution to any
 * specific screen.
 *
 * This class maintains cumulative counters for total frames, jank, slow, and frozen frames across
 * the entire application. It provides a `snapshot` of the current counts, which can then be used
 * to compute the difference between two points in time.
 */
class GlobalMetricsStore(private val constantsProvider: ConstantsProvider) {
    /** The cumulative number of frames rendered. */
    private var totalFrames: Long = 0

    /** The cumulative number of jank frames. */
    private var jankFrames: Long = 0

    /** The cumulative number of slow frames. */
    private var slowFrames: Long = 0

    /** The cumulative number of frozen frames. */
    private var frozenFrames: Long = 0

    /**
     * A lock object used to ensure thread safety for all read, write, and modify operations on the
     * frame counters.
     */
    private val lock = Any()

    /**
     * Records a new frame's metrics, updating the global counters.
     *
     * This operation is thread-safe.
     *
     * @param frameData The captured frame metrics to record.
     */
    fun recordFrame(frameData: FrameData) {
        // This conversion runs outside the lock. Integer division truncates, so with a threshold
        // of 16 a 16.9 ms frame becomes 16 and is not counted, while 17.0 ms is.
        val durationMs = (frameData.frameDurationUiNanos / 1_000_000L).toInt()
        synchronized(lock) {
            // Every frame counts toward the total, so totalFrames is always at least each other
            // counter.
            totalFrames++
            if (frameData.isJank) {
                jankFrames++
            }
            if (durationMs > constantsProvider.slowThresholdMs) {
                slowFrames++
            }
            if (durationMs > constantsProvider.frozenThresholdMs) {
                frozenFrames++
            }
        }
    }

    /**
     * Takes a snapshot of the current cumulative frame counts.
     *
     * This operation is thread-safe.
     *
     * @return A [FrameCounts] object representing the current state of the counters.
     */
    fun snapshot(): FrameCounts = synchronized(lock) {
        // All four values are read under one lock, so a snapshot never mixes counts from before
        // and after a frame.
        FrameCounts(
            totalFrames = totalFrames,
            jankFrames = jankFrames,
            slowFrames = slowFrames,
            frozenFrames = frozenFrames
        )
    }
}
