package app.screenmetrics

import android.view.View
import androidx.metrics.performance.PerformanceMetricsState
import timber.log.Timber

/**
 * Puts a (stateKey, screenKey) pair on the state of this view's hierarchy.
 * Logs a warning if no state is available.
 */
fun View.putState(stateKey: String, screenKey: String) {
    // current() can return null when no state is attached. The pair is then dropped and only a
    // warning is logged.
    val state = PerformanceMetricsState.getHolderForHierarchy(this).state
    if (state != null) {
        state.putState(stateKey, screenKey)
    } else {
        Timber.w("Cannot put $stateKey=$screenKey")
    }
}

/**
 * Removes a tagged key-value pair from the view.
 */
fun View.removeState(stateKey: String) {
    // Does nothing when no state is attached.
    PerformanceMetricsState.getHolderForHierarchy(this).state?.removeState(stateKey)
}
