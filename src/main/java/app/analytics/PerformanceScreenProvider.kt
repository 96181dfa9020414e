package app.analytics

import app.screens.NamedPerformanceScreen
import app.screens.PerformanceScreen

/**
 * An Activity or Fragment whose load performance is measured. Screens that do not name their
 * PerformanceScreen (ExploreShopsActivity, ThankYouActivity) get one named after their class.
 */
interface PerformanceScreenProvider {
    val performanceScreen: PerformanceScreen
        get() = NamedPerformanceScreen(getScreenName())
}
