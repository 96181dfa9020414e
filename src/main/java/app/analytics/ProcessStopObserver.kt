/*
 * Runs the given callback each time the observed lifecycle reaches onStop, then defers to the
 * default observer.
 */
package app.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ProcessStopObserver(private val onProcessStop: () -> Unit) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        onProcessStop()
        super.onStop(owner)
    }
}
