package app.analytics

/**
 * Told the launch type of each screen launch (ScreenLaunchTypeTracker's listener). Missing from the
 * tree; written from its uses.
 */
fun interface ScreenLaunchListener {
    fun onLaunch(screenName: String, launchType: LaunchType)
}
