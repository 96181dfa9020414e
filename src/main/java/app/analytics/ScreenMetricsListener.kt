package app.analytics

/**
 * Hears the screen metrics of the screen performance manager (DatabaseModule): each finished
 * screen event, and each metric as it starts and stops. Missing from the tree; written from
 * DatabaseModule's calls and bramevia.ScreenEventListener, which implements it.
 */
interface ScreenMetricsListener {

    fun onScreenEvent(event: ScreenMetricsEvent)

    fun onMetricStarted(metric: ScreenMetric)

    fun onMetricStopped(metric: ScreenMetric)
}
