package performance

/**
 * Named performance traces: started, stopped or cancelled by name, with attributes added while a
 * trace runs. Trace listeners hear each start and each end with the ended trace's params.
 * Missing from the tree (its callers import it as performance., tracing., tracking., perftracking.
 * and app.performance.); written once here from its callers: BrameViaScore, PerformanceTracer,
 * ObservabilityModule (Config) and App.
 */
interface PerformanceTrackingManager {

    fun startTrace(traceName: String)

    fun stopTrace(traceName: String)

    fun cancelTrace(traceName: String)

    fun putAttribute(traceName: String, key: String, value: String)

    fun addTraceListener(listener: TraceListener)

    /**
     * With enabled false no trace starts. At most maxGlobalParamsPerTrace of the provider's
     * attributes are added to a trace, and longer keys are cut to maxParamKeyLength.
     */
    data class Config(
        val enabled: Boolean,
        val maxGlobalParamsPerTrace: Int,
        val maxParamKeyLength: Int
    )
}
