package appstart

/**
 * An attribute of the app start to interactive trace: BrameViaScore puts it on the trace under its
 * name with its value. Missing from the tree; written from BrameViaScore and PerformanceTracer,
 * which passes the action and screen traces of app.tracing.TraceMappings.
 */
interface AppQualityEvent {
    val name: String
    val value: String
}
