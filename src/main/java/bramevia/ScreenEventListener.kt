/*
 * Wraps every screen metrics event as a ScreenEvent named screen_metrics.triggered and passes it
 * to the callback, while metric start and stop are ignored.
 */
package bramevia

import app.analytics.ScreenMetric
import app.analytics.ScreenMetricsEvent
import app.analytics.ScreenMetricsListener

/**
 * Adds the common event attributes to screen metrics events.
 */
class ScreenEventListener(
    private val onScreenEventReady: (data: ScreenEvent) -> Unit,
    private val commonEventAttributesProvider: () -> Map<String, Any?>
) : ScreenMetricsListener {

    override fun onScreenEvent(event: ScreenMetricsEvent) {
        // Common attributes are added after the event params, so their values win on duplicate
        // keys.
        onScreenEventReady(
            ScreenEvent(
                "screen_metrics.triggered",
                params = event.params + commonEventAttributesProvider()
            )
        )
    }

    override fun onMetricStarted(metric: ScreenMetric) = Unit

    override fun onMetricStopped(metric: ScreenMetric) = Unit
}
