package performance

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the running traces by name. An ended trace's params are its own attributes, the
 * provider's attributes (within the Config limits) and its duration in milliseconds; they go to
 * the trackers given here and to every added trace listener. A cancelled trace reports nothing.
 * Missing from the tree; written from ObservabilityModule, which builds it with no trackers.
 */
class PerformanceTrackingManagerImpl(
    private val trackers: List<TraceListener>,
    private val attributesProvider: PerformanceTrackingAttributesProvider,
    private val config: PerformanceTrackingManager.Config
) : PerformanceTrackingManager {

    private class RunningTrace(val startMillis: Long) {
        val attributes = ConcurrentHashMap<String, String>()
    }

    private val traces = ConcurrentHashMap<String, RunningTrace>()
    private val listeners = CopyOnWriteArraySet<TraceListener>()

    override fun startTrace(traceName: String) {
        if (!config.enabled) return
        // A trace already running keeps its start time.
        if (traces.putIfAbsent(traceName, RunningTrace(SystemClock.elapsedRealtime())) == null) {
            (trackers + listeners).forEach { it.onTraceStarted(traceName) }
        }
    }

    override fun stopTrace(traceName: String) {
        val trace = traces.remove(traceName) ?: return
        val params = LinkedHashMap<String, Any?>()
        attributesProvider.getAttributes().entries.take(config.maxGlobalParamsPerTrace).forEach {
            params[it.key.take(config.maxParamKeyLength)] = it.value
        }
        params.putAll(trace.attributes)
        params["duration"] = SystemClock.elapsedRealtime() - trace.startMillis
        (trackers + listeners).forEach { it.onTraceEnded(traceName, params) }
    }

    override fun cancelTrace(traceName: String) {
        traces.remove(traceName)
    }

    override fun putAttribute(traceName: String, key: String, value: String) {
        traces[traceName]?.attributes?.put(key.take(config.maxParamKeyLength), value)
    }

    override fun addTraceListener(listener: TraceListener) {
        listeners.add(listener)
    }
}
