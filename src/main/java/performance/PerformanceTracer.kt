/*
 * Starts and stops performance traces for custom trace events. A concurrent set of active keys
 * ensures each key starts once and stops only after a matching start. Non-custom events are
 * skipped. The app-start event goes to BrameViaScore, and other custom events go to
 * PerformanceTrackingManager under their traceName. The set is updated and the debug line logged
 * even when config disables the performance kit, so start/stop pairing does not depend on that
 * flag.
 */
package performance

import bramevia.BrameViaScore
import config.ConfigProvider
import timber.log.Timber
import traceparams.TraceParams
import traceparams.TraceParamsLogger
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import app.tracing.toActionTrace
import app.tracing.toScreenTrace
import java.util.concurrent.ConcurrentHashMap

/**
 * How a trace is reported depends on the trace kind:
 * - App start metric: reported to BrameViaScore in a separate app-start path.
 * - Everything else: PerformanceTrackingManager start/stop.
 *
 * Every start and finish also emits a Timber DEBUG line so traces stay observable
 * from a single logcat filter:
 *   adb logcat | grep "Observability-PerformanceKit"
 */
class PerformanceTracer(
    private val performanceTrackingManager: PerformanceTrackingManager,
    private val brameViaScore: BrameViaScore,
    private val configProvider: ConfigProvider,
) : TraceHandler {

    /**
     * Holds the app-start category or a traceName() value. Atomic add/remove results decide
     * whether a start is new and whether a stop matches an earlier start, even across threads.
     */
    private val activeTraces = ConcurrentHashMap.newKeySet<String>()

    override fun checkParams(params: TraceParams) {
        TraceParamsLogger.log(params)
    }

    /**
     * A second start for a key that is still active is dropped silently, with no log and no call
     * to either backend.
     */
    override fun startTrace(traces: Array<out TraceEvent>, origin: String?) {
        val originForLog = origin ?: "none"
        traces.forEach traceLoop@{ traceEvent ->
            if (!traceEvent.isCustomTrace()) return@traceLoop
            if (traceEvent == TraceEvent.AppStartToInteractiveEvent) {
                if (activeTraces.add(traceEvent.category)) {
                    Timber.d("Observability-PerformanceKit: trace started: %s [origin=%s]", traceEvent.category, originForLog)
                    if (configProvider.isPerformanceKitEnabled()) {
                        brameViaScore.markAppStartInteractive()
                        // With a null origin, no attribute is recorded. Otherwise the converted
                        // origin is recorded if toActionTrace gives a non-null result.
                        val screenType = origin?.let { origin.toActionTrace() }
                        screenType?.let { brameViaScore.recordAppStartAttribute(it) }
                    }
                }
            } else {
                val traceEventName = traceEvent.traceName()
                if (activeTraces.add(traceEventName)) {
                    Timber.d("Observability-PerformanceKit: trace started: %s [origin=%s]", traceEventName, originForLog)
                    if (configProvider.isPerformanceKitEnabled()) {
                        performanceTrackingManager.startTrace(traceEventName)
                    }
                }
            }
        }
    }

    /**
     * A stop with no active key, such as a repeated stop or a stop before any start, does nothing.
     */
    override fun stopTrace(traces: Array<out TraceEvent>, destination: String?) {
        val destinationForLog = destination ?: "none"
        traces.forEach traceLoop@{ traceEvent ->
            if (!traceEvent.isCustomTrace()) return@traceLoop
            if (traceEvent == TraceEvent.AppStartToInteractiveEvent) {
                if (activeTraces.remove(traceEvent.category)) {
                    Timber.d("Observability-PerformanceKit: trace finished: %s [destination=%s]", traceEvent.category, destinationForLog)
                    if (configProvider.isPerformanceKitEnabled()) {
                        // A null destination passes null as the screen trace to
                        // reportAppStartInteractive.
                        brameViaScore.reportAppStartInteractive(destination?.let { it.toScreenTrace() })
                    }
                }
            } else {
                // Use the semantic screen name for start and stop so the keys always match.
                val traceEventName = traceEvent.traceName()
                if (activeTraces.remove(traceEventName)) {
                    Timber.d("Observability-PerformanceKit: trace finished: %s [destination=%s]", traceEventName, destinationForLog)
                    if (configProvider.isPerformanceKitEnabled()) {
                        performanceTrackingManager.stopTrace(traceEventName)
                    }
                }
            }
        }
    }
}
