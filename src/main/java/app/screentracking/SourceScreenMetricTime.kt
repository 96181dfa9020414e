package app.screentracking

import app.analytics.ScreenMetricBuilders
import app.analytics.ScreenMetricTime

/**
 * A screen's metrics together with the times from the tap on the screen it was opened from
 * (ScreenMetricBuilders.Builder.build returns it when the tap and dispatch times are known).
 * Missing from the tree; written from that caller, with the fields it names.
 */
data class SourceScreenMetricTime(
    val metricTime: ScreenMetricTime,
    val sourceName: String?,
    val processStartToCreate: Long,
    val processStartToLaunch: Long,
    val processStartToDispatch: Long,
    val dispatchToTriggeringAction: Long,
    val triggeringActionToLayout: Long,
) : ScreenMetricBuilders()
