package app.analytics

/**
 * Hears the activity state the screen performance manager (DatabaseModule) reports: the first
 * activity created (fresh or recreated) and the app UI hidden (ActivityInitial). Missing from the
 * tree; written from DatabaseModule.setConfigurationListener and BrameViaScore, which passes a
 * lambda.
 */
fun interface LauncherView {

    fun onActivityState(state: ActivityState)
}
