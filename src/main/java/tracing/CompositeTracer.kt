/*
 * Fans trace start and stop calls out to every handler in a set.
 */
package tracing

import app.tracing.TraceEvent
import app.tracing.TraceHandler
import traceparams.TraceParams

/**
 * Dispatch tracing events to all tracers.
 */
class CompositeTracer(private val trackers: Set<TraceHandler>) : TraceHandler {
    /**
     * Each handler gets its own copy, so one handler changing the array cannot affect the next.
     */
    override fun stopTrace(traces: Array<out TraceEvent>, name: String?) {
        for (tracker in trackers) {
            tracker.stopTrace(traces.copyOf(), name)
        }
    }

    /**
     * Adds nothing; it just delegates to the interface default.
     */
    override fun checkParams(traceParam: TraceParams) {
        super.checkParams(traceParam)
    }

    override fun startTrace(traces: Array<out TraceEvent>, name: String?) {
        for (tracker in trackers) {
            tracker.startTrace(traces.copyOf(), name)
        }
    }


}
