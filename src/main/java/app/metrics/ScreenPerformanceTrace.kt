package app.metrics

import app.screens.NamedPerformanceScreen
import app.screens.PerformanceScreen
import app.screens.ScreenType
import performance.PerformanceTrackingManager

/**
 * One sm_-prefixed performance trace per screen: started when the screen is created (and again on
 * resume, which leaves a running trace as it is), ended by recordScreen with the screen's
 * collected metrics and attributes as its params. app.analytics.ScreenEventTracker hears the end
 * of each such trace carrying screenName and isFirstLaunch (the latter put by
 * ScreenLaunchTypeTracker through MetricsReporter). Missing from the tree; written from
 * FragmentScreenCallbacks (start, recordScreen) and DatabaseModule (built over the tracker).
 */
class ScreenPerformanceTrace(private val tracker: PerformanceTrackingManager) {

    private fun traceName(screenName: String) = "sm_$screenName"

    fun start(screenName: String, screen: PerformanceScreen, screenType: ScreenType) {
        val trace = traceName(screenName)
        tracker.startTrace(trace)
        tracker.putAttribute(trace, "screenName", screenName)
        tracker.putAttribute(trace, "performanceScreen", (screen as? NamedPerformanceScreen)?.name ?: screen.toString())
        tracker.putAttribute(trace, "screenType", screenType.name)
    }

    fun recordScreen(screenName: String, className: String, metaData: PerformanceMetaData) {
        val trace = traceName(screenName)
        tracker.putAttribute(trace, "className", className)
        metaData.attributes.forEach { (key, value) -> tracker.putAttribute(trace, key, value.toString()) }
        // A metric goes by its value; its unit and start/stop stay in the buffer.
        metaData.metrics.forEach { (key, value) -> tracker.putAttribute(trace, key, ((value as? MetricMetaData)?.value ?: value).toString()) }
        tracker.stopTrace(trace)
    }
}
