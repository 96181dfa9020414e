/*
 * Each test drives a tracer with fixed TraceEvent arrays and checks what it did through a shared,
 * ordered list of call strings. The recorder proxies stand in for Sentry transactions and spans
 * and write every call made on them to that list, so no Sentry client is needed.
 */
package tracing

import androidx.metrics.performance.FrameData
import app.analytics.FrameMetricsConfig
import app.resolver.ResultResolver
import app.screenmetrics.FrameCounts
import app.screenmetrics.GlobalMetricsStore
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import io.sentry.ISpan
import io.sentry.ITransaction
import java.lang.reflect.Proxy
import monitoring.SentryPerformanceTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

/**
 * The performance tracers: CompositeTracer hands every start and stop to each tracer, and the Sentry tracer
 * opens one transaction a trace (tagged with its origin), skips a second start and finishes each once;
 * the app-wide frame counters count a slow frame as slow and a frozen one as both.
 */
class TracersTest {

    /**
     * Makes a dynamic proxy of the interface that logs each call as "label.method(args)";
     * startChild returns a further recorder labelled "span:<name>", so child spans log into the
     * same list, and other unhandled methods return null.
     */
    private fun <T> recorder(type: Class<T>, label: String, calls: MutableList<String>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += "$label.${method.name}(${args?.joinToString() ?: ""})"
            // hashCode, equals and toString are answered here; equals returns false even for the
            // proxy itself.
            when (method.name) {
                "startChild" -> recorder(ISpan::class.java, "span:${args!![0]}", calls)
                "hashCode" -> System.identityHashCode(label)
                "equals" -> false
                "toString" -> label
                else -> null
            }
        })

    @Test
    fun compositeTracerHandsEachTracerItsOwnCopy() {
        // Keeps the array each handler received, so the identity check below can compare it with
        // the caller's array.
        val seen = mutableListOf<Pair<String, Array<out TraceEvent>>>()
        fun recording(tag: String) = object : TraceHandler {
            override fun startTrace(traces: Array<out TraceEvent>, name: String?) { seen += "$tag start $name" to traces }
            override fun stopTrace(traces: Array<out TraceEvent>, name: String?) { seen += "$tag stop $name" to traces }
        }
        val traces = arrayOf<TraceEvent>(TraceEvent.DiscoverRequestEvent, TraceEvent.TabsInitEvent)
        // linkedSetOf keeps insertion order, so "a" is called before "b", which the order asserted
        // below relies on.
        val tracer = CompositeTracer(linkedSetOf(recording("a"), recording("b")))

        tracer.startTrace(traces, "splash")
        tracer.stopTrace(traces, "tabs")

        assertEquals(listOf("a start splash", "b start splash", "a stop tabs", "b stop tabs"), seen.map { it.first })
        seen.forEach { (_, copy) ->
            assertEquals(traces.toList(), copy.toList())
            // Equal contents but a different array object: each handler gets a copy, not the
            // caller's array.
            assertNotSame(traces, copy)
        }
    }

    @Test
    fun sentryTracerOpensOneTransactionATraceAndFinishesItOnce() {
        val calls = mutableListOf<String>()
        val resolved = mutableListOf<String>()
        val resolver = ResultResolver { category, name ->
            resolved += "$category/$name"
            recorder(ITransaction::class.java, "tx:$name", calls)
        }
        val tracer = SentryPerformanceTracker(resolver)

        // Opens two transactions, discover_request and tabs_init, each tagged with origin
        // "launcher".
        tracer.startTrace(arrayOf(TraceEvent.DiscoverRequestEvent, TraceEvent.TabsInitEvent), "launcher")
        // discover_request is already open, so the resolver is not called again.
        tracer.startTrace(arrayOf(TraceEvent.DiscoverRequestEvent))
        tracer.stopTrace(arrayOf(TraceEvent.DiscoverRequestEvent), "shop")
        // discover_request was already finished, so nothing is logged; tabs_init is never stopped.
        tracer.stopTrace(arrayOf(TraceEvent.DiscoverRequestEvent))

        // Category first, then name; the repeated start opens nothing, the repeated stop finishes nothing,
        // and the trace never stopped stays open.
        assertEquals(listOf("http.client/discover_request", "ui.action/tabs_init"), resolved)
        assertEquals(
            listOf(
                "tx:discover_request.setData(origin, launcher)",
                "tx:tabs_init.setData(origin, launcher)",
                "tx:discover_request.finish()",
            ),
            calls,
        )
    }

    @Test
    fun globalFrameCountsTellSlowFromFrozen() {
        val store = GlobalMetricsStore(FrameMetricsConfig())
        // Durations are in nanoseconds: 10 ms is not jank, 40 ms is jank but not frozen, and 800
        // ms is frozen under the default FrameMetricsConfig.
        store.recordFrame(FrameData(0, 10_000_000, false, emptyList()))
        store.recordFrame(FrameData(0, 40_000_000, true, emptyList()))
        store.recordFrame(FrameData(0, 800_000_000, true, emptyList()))

        // The frozen frame is also counted as slow, giving jank 2, slow 2 and frozen 1.
        assertEquals(FrameCounts(totalFrames = 3, jankFrames = 2, frozenFrames = 1, slowFrames = 2), store.snapshot())
    }
}
