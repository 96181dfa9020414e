package app.metrics

import app.analytics.PerformanceScreenProvider
import java.util.WeakHashMap

/**
 * Missing from the tree; written from its callers (FragmentScreenCallbacks, setPerformanceTracking),
 * which only feed it: the last lifecycle step of each screen, and whether its tracking is switched
 * on (null when not set). Screens are held weakly.
 */
object PerformanceTracker {
    private val steps = WeakHashMap<PerformanceScreenProvider, String>()
    private val tracking = WeakHashMap<PerformanceScreenProvider, Boolean?>()

    fun onAttached(screen: PerformanceScreenProvider) {
        steps[screen] = "attached"
    }

    fun onCreated(screen: PerformanceScreenProvider) {
        steps[screen] = "created"
    }

    fun onStarted(screen: PerformanceScreenProvider) {
        steps[screen] = "started"
    }

    fun onResumed(screen: PerformanceScreenProvider) {
        steps[screen] = "resumed"
    }

    fun setTracking(screen: PerformanceScreenProvider, isTracking: Boolean?) {
        tracking[screen] = isTracking
    }
}
