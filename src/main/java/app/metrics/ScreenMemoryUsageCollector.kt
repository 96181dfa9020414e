/*
 * Records used-heap values, in KB, per screen name at lifecycle events and aggregates them on
 * request. Each recordLifecycleEvent call launches a coroutine on the given scope and dispatcher.
 * Create, start and pause store one value under the event's name. Resume takes a sample at once
 * and then one per minute until a pause, another resume, eviction or collectSummary cancels that
 * job. collectSummary removes the screen's state and returns its lifecycle values plus resume
 * percentiles, the resume maximum and the maximum heap.
 */
package app.metrics

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScreenMemoryUsageCollector(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Per-screen data: a repeated event name overwrites its earlier value, and resumeSnapshots
     * keeps at most 60 samples.
     */
    private data class ScreenMemoryState(
        val lifecycleMetrics: LinkedHashMap<String, Long> = linkedMapOf(),
        val resumeSnapshots: ArrayDeque<Long> = ArrayDeque(),
        var trackingJob: Job? = null,
    )

    sealed class LifecycleEvent(val name: String) {
        object OnCreate : LifecycleEvent("smu_on_create")
        object OnStart : LifecycleEvent("smu_on_start")
        object OnResume : LifecycleEvent("smu_on_resume")
        object OnPause : LifecycleEvent("smu_on_pause")
    }

    private companion object {
        val SAMPLE_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1)

        fun resumeKey(postfix: String) = "smu_on_resume_$postfix"
    }

    /**
     * Insertion order makes the first entry the earliest-added screen, which is the one evicted.
     */
    private val screenStates: LinkedHashMap<String, ScreenMemoryState> = linkedMapOf()
    /**
     * Read once at construction, so later collectSummary calls report the same value.
     */
    private val heapMetric: Pair<String, Long> = Pair(
        "smu_max_heap",
        Runtime.getRuntime().maxMemory() / 1024,
    )

    /**
     * Each term is divided separately, so for total 3072 and free 1536 bytes this gives 3 - 1 = 2,
     * not 1.
     */
    private fun currentHeapUsageKb(): Long = Runtime.getRuntime().let { runtime ->
        (runtime.totalMemory() / 1024) - (runtime.freeMemory() / 1024)
    }

    private fun getOrCreateState(screenName: String): ScreenMemoryState {
        return screenStates.getOrPut(screenName) {
            // Memory guardrail: evict the oldest screen state (cancel its job) if we've been collecting data
            // for too many screens without a corresponding collectSummary() call.
            if (screenStates.size >= 64) {
                // With 64 screens held, a new name first evicts the earliest one and stops its
                // sampling.
                screenStates.entries.firstOrNull()?.let { (key, value) ->
                    value.trackingJob?.cancel()
                    screenStates.remove(key)
                }
            }
            ScreenMemoryState()
        }
    }

    private fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(dispatcher) {
        block()
    }

    private fun ScreenMemoryState.putSnapshot(name: String) {
        lifecycleMetrics[name] = currentHeapUsageKb()
    }

    private fun recordSnapshot(screenName: String, eventName: String) {
        getOrCreateState(screenName).putSnapshot(eventName)
    }

    /**
     * Work runs asynchronously, so recordLifecycleEvent returns before the snapshot exists.
     */
    private fun dispatchEvent(screenName: String, event: LifecycleEvent) {
        val dispatchBlock: suspend () -> Unit = {
            when (event) {
                LifecycleEvent.OnCreate,
                LifecycleEvent.OnStart,
                -> recordSnapshot(screenName, event.name)
                is LifecycleEvent.OnResume -> startSampling(screenName)
                LifecycleEvent.OnPause -> finishScreen(screenName, event.name)
            }
        }
        launchInScope {
            dispatchBlock()
        }
    }

    private fun ScreenMemoryState.addResumeSnapshot() {
        // Once full, the oldest sample is dropped before the newest is appended.
        if (resumeSnapshots.size >= 60) {
            resumeSnapshots.removeFirst()
        }
        resumeSnapshots.addLast(currentHeapUsageKb())
    }

    private fun startSampling(screenName: String) {
        val state = getOrCreateState(screenName)
        // Cancelling first keeps repeated resumes from running two sampling loops on one state.
        state.trackingJob?.cancel()
        state.addResumeSnapshot()
        state.trackingJob = launchInScope {
            while (isActive) {
                delay(SAMPLE_INTERVAL_MILLIS)
                state.addResumeSnapshot()
            }
        }
    }

    /**
     * Pause stops sampling but keeps the data until collectSummary removes it.
     */
    private fun finishScreen(screenName: String, eventName: String) {
        val state = getOrCreateState(screenName)
        state.putSnapshot(eventName)
        state.trackingJob?.cancel()
        state.trackingJob = null
    }

    fun recordLifecycleEvent(screenName: String, event: LifecycleEvent) = dispatchEvent(screenName, event)

    suspend fun collectSummary(screenName: String): Map<String, Long> = withContext(dispatcher) {
        // Removing the state means a second call returns an empty map until new events arrive.
        val state = screenStates.remove(screenName) ?: return@withContext emptyMap()
        val trackingJob = state.trackingJob
        val lifecycleSnapshot = state.lifecycleMetrics.toMap()
        val snapshots = ArrayDeque(state.resumeSnapshots)

        trackingJob?.cancel()

        // With no resume samples, only lifecycle values and the max heap are returned.
        if (snapshots.isEmpty()) {
            return@withContext lifecycleSnapshot + heapMetric
        }

        // For samples [300, 100, 200] this yields [100, 200, 300], so maxObserved is 300.
        val sorted = snapshots.sorted()
        val maxObserved = sorted.maxOrNull() ?: 0L
        return@withContext lifecycleSnapshot + mapOf(
            resumeKey("p50") to sorted.percentile(50),
            resumeKey("p90") to sorted.percentile(90),
            resumeKey("max") to maxObserved,
            heapMetric,
        )
    }
}
