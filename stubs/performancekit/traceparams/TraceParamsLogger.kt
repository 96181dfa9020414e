// Stand-in for PerformanceKit's TraceParamsLogger (see TraceParams.kt; library not served by Maven
// Central). Only what the app calls: PerformanceKitActivator sets it up with the tracking manager,
// PerformanceTracer.checkParams hands it each screen's TraceParams. The stand-in keeps the manager
// and records nothing.
package traceparams

import performance.PerformanceTrackingManager

object TraceParamsLogger {

    private var trackingManager: PerformanceTrackingManager? = null

    fun setup(trackingManager: PerformanceTrackingManager) {
        this.trackingManager = trackingManager
    }

    fun log(params: TraceParams) {
    }
}
