package app.analytics

/**
 * Told the launch type of each screen launch (ScreenLaunchTypeTracker's listener, decompiled there
 * as CardComponent). Missing from the tree; written from its uses.
 */
fun interface ScreenLaunchListener {
    fun onLaunch(screenName: String, launchType: LaunchType)
}
