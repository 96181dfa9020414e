package app.metrics

/**
 * Collects a stopped screen's extra metrics into MetricsReporter before its trace is recorded.
 * Missing from the tree (app.performance.PerformanceCollector is the device-info collector, another
 * class); written from FragmentScreenCallbacks (collectMetrics(screenName =)) and implemented by
 * ScreenLifecycleReporter, the screen memory reporter DatabaseModule passes where it is enabled.
 */
interface PerformanceCollector {

    suspend fun collectMetrics(screenName: String)
}
