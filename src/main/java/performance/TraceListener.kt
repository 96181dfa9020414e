package performance

/**
 * Hears the traces of a PerformanceTrackingManager (missing from the tree; written from
 * bramevia.AppStartEventListener, which implements it).
 */
interface TraceListener {

    fun onTraceStarted(traceName: String)

    fun onTraceEnded(traceName: String, params: Map<String, Any?>) = onTraceFinished(traceName, params)

    fun onTraceFinished(traceName: String, params: Map<String, Any?>) = Unit
}
