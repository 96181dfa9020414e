/*
 * Sorts each screen launch into cold, recreation or warm, and reports it through a listener that
 * by default writes isFirstLaunch and isRecreated attributes. onScreenCreated marks the launch
 * incomplete and clears any stored type, onScreenLaunch stores a type, and reportLaunch uses it
 * once per start until onScreenStopped allows another report.
 */
package app.analytics

import app.metrics.MetricsReporter

internal class ScreenLaunchTypeTracker(
    private val listener: ScreenLaunchListener = ScreenLaunchListener { screenName, runtimeMetrics ->
        MetricsReporter.putAttribute(screenName, "isFirstLaunch", (runtimeMetrics == LaunchType.Cold).toString())
        MetricsReporter.putAttribute(screenName, "isRecreated", (runtimeMetrics == LaunchType.Recreation).toString())
    },
) {
    private val isRecreation = mutableMapOf<String, Boolean>()
    private val screenToLaunchType: MutableMap<String, LaunchType> = mutableMapOf()
    private val screenLaunchCompletedStatus: MutableMap<String, Boolean> = mutableMapOf()

    fun onScreenLaunch(screenName: String, screenSessionId: String? = null): String? {
        // A given session id decides alone: a different current session id means Cold, the same
        // one means Recreation. Without an id, the one-shot recreation flag is used and removed.
        val launchType = screenSessionId?.let {
            if (screenSessionId != SessionIdHolder.sessionId) {
                LaunchType.Cold
            } else {
                LaunchType.Recreation
            }
        } ?: if (isRecreation[screenName] == true) {
            isRecreation.remove(screenName)
            LaunchType.Recreation
        } else {
            LaunchType.Cold
        }

        screenToLaunchType[screenName] = launchType

        // The inner return leaves the function, so any non-null id returns the current session id
        // and null returns null.
        return screenSessionId?.let {
            return SessionIdHolder.sessionId
        }
    }

    fun onScreenCreated(screenName: String, isRecreation: Boolean) {
        if (isRecreation) {
            this.isRecreation[screenName] = true
        }
        screenLaunchCompletedStatus[screenName] = false
        screenToLaunchType.remove(screenName)
    }

    fun reportLaunch(screenName: String) {
        if (screenLaunchCompletedStatus[screenName] == true) return
        // With no type stored since onScreenCreated, for example when onScreenLaunch was never
        // called, the launch counts as Warm.
        listener.onLaunch(screenName, screenToLaunchType.remove(screenName) ?: LaunchType.Warm)
        screenLaunchCompletedStatus[screenName] = true
    }

    // Missing from the tree; written from FragmentScreenCallbacks' call: a screen destroyed by a
    // configuration change is created again as a recreation.
    fun onScreenDestroyed(screenName: String, isConfigurationChange: Boolean) {
        if (isConfigurationChange) {
            isRecreation[screenName] = true
        }
    }

    fun onScreenStopped(screenName: String) {
        screenLaunchCompletedStatus[screenName] = false
    }
}
