/*
 * Bridges TraceEvent values to Firebase Performance traces, holding each running trace in a
 * concurrent map keyed by its event so stopTrace can stop the instance that startTrace created.
 */
package observability.firebase

import app.tracing.TraceEvent
import app.tracing.TraceHandler
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

class FirebaseTraceTracker(
    private val firebasePerformance: FirebasePerformance
) : TraceHandler {

    private val activeTraces = ConcurrentHashMap<TraceEvent, Trace>()

    override fun startTrace(traces: Array<out TraceEvent>, origin: String?) {
        for (trace in traces) {
            // A trace that is already running is skipped; later entries in the array are still started.
            if (activeTraces.containsKey(trace)) {
                // skip a trace that is already running
                continue
            }

            // The trace is named by the event's category; the origin is attached as an attribute
            // only when given, while the destination is only logged.
            val firebaseTrace = firebasePerformance.newTrace(trace.category)
            origin?.let {
                firebaseTrace.putAttribute("screen_origin", it)
            }
            firebaseTrace.start()
            activeTraces[trace] = firebaseTrace

            Timber.d("Observability-Firebase: trace started: %s [origin=%s]", trace.category, origin ?: "none")
        }
    }

    override fun stopTrace(traces: Array<out TraceEvent>, destination: String?) {
        for (trace in traces) {
            // Events with no running trace are ignored, and the entry is removed in every case, so
            // the same event can be started again afterwards.
            activeTraces[trace]?.let { activeTrace ->
                activeTrace.stop()

                Timber.d(
                    "Observability-Firebase: trace finished: %s [destination=%s]",
                    trace.category,
                    destination ?: "none"
                )
            }

            // avoid duplicate tracking
            activeTraces.remove(trace)
        }
    }

    companion object
}
