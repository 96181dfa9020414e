package app.metrics

/**
 * Forwards screen lifecycle events to the collector and reports the aggregated memory data.
 */
class ScreenLifecycleReporter(
    private val collector: ScreenMemoryUsageCollector,
) : PerformanceCollector {

    override suspend fun collectMetrics(screenName: String) = reportMetrics(screenName)

    companion object

    /**
     * These calls return at once; the snapshot is taken later on the collector's dispatcher.
     */
    fun onCreate(screenName: String) {
        collector.recordLifecycleEvent(screenName, ScreenMemoryUsageCollector.LifecycleEvent.OnCreate)
    }

    fun onStart(screenName: String) {
        collector.recordLifecycleEvent(screenName, ScreenMemoryUsageCollector.LifecycleEvent.OnStart)
    }

    fun onResume(screenName: String) {
        collector.recordLifecycleEvent(screenName, ScreenMemoryUsageCollector.LifecycleEvent.OnResume)
    }

    fun onPause(screenName: String) {
        collector.recordLifecycleEvent(screenName, ScreenMemoryUsageCollector.LifecycleEvent.OnPause)
    }

    // Reports every collected metric of the screen; the collector drops the screen's data afterwards.
    suspend fun reportMetrics(screenName: String) {
        val data = collector.collectSummary(screenName)
        // Empty means the screen had no events or was already reported.
        if (data.isEmpty()) {
            return
        }
        // One metric per key, each under the screen's name.
        data.forEach { (eventName, value) ->
            MetricsReporter.reportMetric(screenName, eventName, value)
        }
    }
}
