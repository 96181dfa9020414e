/*
 * Tracks Sentry transactions and child spans for TraceEvent keys, and keeps each live ISpan in a
 * concurrent map between start and stop. startTrace opens a root transaction through the
 * ResultResolver, or a child span when the parent is live. stopTrace removes each span and
 * finishes it.
 */
package monitoring

import io.sentry.ISpan
import app.resolver.ResultResolver
import timber.log.Timber
import traceparams.TraceParams
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import java.util.concurrent.ConcurrentHashMap

class SentryPerformanceTracker(
    private val sentryPerformanceClient: ResultResolver
) : TraceHandler {

    /**
     * Holds both root transactions and child spans, keyed by TraceEvent equality.
     */
    private val activeSpans = ConcurrentHashMap<TraceEvent, ISpan>()

    private fun startTransaction(trace: TraceEvent, origin: String?) {
        val tx = sentryPerformanceClient.resolve(trace.category, trace.name)
        // Origin is attached only when one is given; otherwise the log shows "none".
        origin?.let { tx.setData("origin", it) }
        activeSpans[trace] = tx

        Timber.d("Observability-Sentry: TRANSACTION started: %s [origin=%s]", trace.category, origin ?: "none")
    }

    override fun checkParams(params: TraceParams) {
        super.checkParams(params)
    }

    override fun startTrace(
        traces: Array<out TraceEvent>,
        origin: String?
    ) {
        // Array order matters. For [parent, child], the parent is stored first and the child nests
        // under it. For [child, parent], the child starts as its own transaction.
        traces.forEach { trace ->
            // If trace already exists, skip
            if (activeSpans.containsKey(trace)) {
                Timber.w("Observability-Sentry: trace %s already started, skipping.", trace.category)
                return@forEach
            }

            // If trace has a parent, start a span on parent
            val parent = trace.parent
            if (parent != null) {
                val parentTx = activeSpans[parent]
                if (parentTx != null) {
                    // Start span with original category/description
                    val span = parentTx.startChild(trace.category, trace.name)
                    activeSpans[trace] = span
                    Timber.d("Observability-Sentry: SPAN started: %s (parent=%s)", trace.category, parent.category)
                } else {
                    Timber.w(
                        "Observability-Sentry: Parent trace %s not found. Starting %s as new TRANSACTION.",
                        parent.category,
                        trace.category
                    )
                    startTransaction(trace, origin)
                }
            } else {
                startTransaction(trace, origin)
            }
        }
    }

    override fun stopTrace(
        traces: Array<out TraceEvent>,
        destination: String?
    ) {
        traces.forEach { trace ->
            val span = activeSpans.remove(trace)
            // Traces that were never started or are already stopped are skipped silently. Stopping
            // a parent leaves its children's spans in the map until they are stopped too.
            if (span != null) {
                span.finish()
                Timber.d(
                    "Observability-Sentry: trace/span finished: %s [destination=%s]",
                    trace.category,
                    destination ?: "none"
                )
            }
        }
    }
}
