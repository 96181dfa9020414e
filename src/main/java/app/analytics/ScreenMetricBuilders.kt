/*
 * Turns the first drawn frame and optional tap timings into a screen timing result. Builder
 * gathers uptime readings taken along the way, and build combines them with one FrameData. It
 * returns a plain ScreenMetricTime, or a SourceScreenMetricTime wrapping it when a tap and its
 * dispatch were both recorded. Both results are ScreenMetricBuilders subtypes.
 */
package app.analytics

import app.screentracking.SourceScreenMetricTime
import androidx.metrics.performance.FrameData

abstract class ScreenMetricBuilders {
    /**
     * Builds a [ScreenMetricTime] for a new screen.
     *
     * When [tapUptimeMillis] and [dispatchedUptimeMillis] are present, we attribute a [SourceScreenMetricTime] instead
     */
    data class Builder(
        val tapUptimeMillis: Long? = null,
        val dispatchedUptimeMillis: Long? = null,
        val triggeringActionUptimeMillis: Long? = null,
        val screenCreationTime: Long? = null,
        val destinationScreenSimpleName: String? = null,
        val sourceScreenChosenName: String? = null,
    ) {
        /**
         * Nanoseconds become milliseconds by integer division, which truncates. For example, a
         * start of 5_020_000_000 ns and a UI duration of 12_500_000 ns give 5020 and 12, so first
         * layout is at 5032, and a creation time of 4900 gives a time to first layout of 132.
         * screenCreationTime must be set or !! throws. The frame and uptime values must share a
         * clock for these differences to mean anything.
         */
        fun build(frameData: FrameData): ScreenMetricBuilders {
            val nano = 1_000_000
            val frameStartUptime = frameData.frameStartNanos / nano
            val drawTime = frameData.frameDurationUiNanos / nano
            val firstLayoutUptime = frameStartUptime + drawTime
            val destinationSimpleName = destinationScreenSimpleName ?: "MissingDestinationScreenName"
            val screenMetrics =
                ScreenMetricTime(
                    destinationScreenSimpleName = destinationSimpleName,
                    timeToFirstLayout = firstLayoutUptime - screenCreationTime!!,
                    frameTotalMillis = drawTime,
                    frameInputHandlingMillis = 0, // TODO - add these
                    frameAnimationMillis = 0,
                    frameLayoutMeasureMillis = 0,
                    frameDrawMillis = 0,
                    frameSyncMillis = 0,
                    frameCommandIssueMillis = 0,
                    frameSwapBuffersMillis = 0,
                )

            // Gather metrics when we might have originated from a click
            return if (tapUptimeMillis != null && dispatchedUptimeMillis != null) {
                // sourceScreenChosenName may be null and is passed on as is.
                // triggeringActionUptimeMillis must be set whenever tap and dispatch are, or !!
                // throws. With tap 4800, dispatch 4850 and trigger 4880 against the frame above,
                // the results are 100 to create, 232 to launch, 50 to dispatch, 30 from dispatch
                // to the triggering action and 140 from that action to the frame start.
                val sourceName = sourceScreenChosenName
                SourceScreenMetricTime(
                    metricTime = screenMetrics,
                    sourceName = sourceName,
                    processStartToCreate = screenCreationTime!! - tapUptimeMillis,
                    processStartToLaunch = firstLayoutUptime - tapUptimeMillis,
                    processStartToDispatch = dispatchedUptimeMillis - tapUptimeMillis,
                    dispatchToTriggeringAction = triggeringActionUptimeMillis!! - dispatchedUptimeMillis,
                    triggeringActionToLayout = frameStartUptime - triggeringActionUptimeMillis,
                )
            } else {
                // Without both tap and dispatch times, no source attribution is made.
                screenMetrics
            }
        }
    }
}
