/*
 * Forwards only finished screen-metrics traces to a callback and ignores trace starts. A trace
 * qualifies when its name starts with "sm_" and its params contain both "screenName" and
 * "isFirstLaunch". Its params are then mapped by screenMetricsMapper and wrapped in a
 * ScreenMetricsEvent.
 */
package app.analytics

import performance.TraceListener

class ScreenEventTracker(
    private val screenMetricsMapper: ScreenMetricsMapper,
    private val onScreenEventStop: (ScreenMetricsEvent) -> Unit,
) : TraceListener {
    override fun onTraceStarted(traceName: String) {
    }

    override fun onTraceFinished(
        traceName: String,
        params: Map<String, Any?>,
    ) {
        when (isScreenEvent(traceName, params)) {
            true ->
                onScreenEventStop.invoke(
                    ScreenMetricsEvent(screenMetricsMapper.map(params)),
                )

            false -> Unit
        }
    }

    /**
     * Only checks that the keys are present, so a key mapped to null still qualifies.
     */
    private fun hasScreenParams(params: Map<String, Any?>): Boolean =
        params.containsKey("screenName") && params.containsKey("isFirstLaunch")

    private fun isScreenEvent(
        traceName: String,
        params: Map<String, Any?>,
    ): Boolean = hasSmPrefix(traceName) && hasScreenParams(params)

    private fun hasSmPrefix(traceName: String): Boolean = traceName.startsWith("sm_")
}
