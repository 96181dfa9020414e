/*
 * Forwards the end of the app_start_to_interactive trace as an event; trace starts and every other
 * trace name are ignored.
 */
package bramevia

import performance.TraceListener

class AppStartEventListener(
    private val onEventReady: (data: AppStartToInteractiveEvent) -> Unit,
    private val commonEventAttributesProvider: () -> Map<String, Any?>
) : TraceListener {

    override fun onTraceStarted(traceName: String) = Unit

    override fun onTraceEnded(traceName: String, params: Map<String, Any?>) {
        if (traceName == "app_start_to_interactive") {
            // Common attributes are merged last, so on a shared key they replace the trace param.
            onEventReady(
                AppStartToInteractiveEvent(
                    name = "$traceName.triggered",
                    params = params + commonEventAttributesProvider()
                )
            )
        }
    }
}
