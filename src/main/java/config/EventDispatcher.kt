/*
 * Converts each map value to a string, then passes the map to the event tracker from a coroutine,
 * which reads the tracker only if the app context is set.
 */
package config

import app.di.PerseusState
import app.di.StorageModule
import app.events.EventTracker
import app.logging.DebugLog
import com.taltedex.perseus.PerseusApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dispatches event parameters, converted to strings, to the event tracker.
 */
object EventDispatcher {

    fun dispatchEvents(map: Map<*, *>) {
        // An empty map returns before any coroutine starts.
        if (map.isEmpty()) return

        // Keys stay the same, and null values become empty strings.
        val eventParams = map.mapValues { (_, value) ->
            value?.toString() ?: ""
        }

        CoroutineScope(Dispatchers.b()).launch {
            // The context check and the tracker read both run under a lock on the PerseusApp
            // class.
            val eventTracker: EventTracker? = synchronized(PerseusApp::class.java) {
                if (PerseusState.hasContext) {
                    PerseusState.network
                } else {
                    DebugLog.log(
                        StorageModule.storage,
                        "Application context is missing, PerseusApp should be initialized!"
                    )
                    null
                }
            }

            // If the locked block returned null, nothing is tracked.
            eventTracker?.let {
                withContext(Dispatchers.b()) {
                    eventTracker.trackEvents(eventParams)
                }
            }
        }
    }
}
