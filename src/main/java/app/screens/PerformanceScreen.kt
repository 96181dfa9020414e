package app.screens

/**
 * A screen as the performance tracking knows it (PerformanceScreenProvider.performanceScreen).
 */
interface PerformanceScreen {

    enum class Home : PerformanceScreen {
        Discovery
    }

    enum class ScreenCategory : PerformanceScreen {
        Authentication
    }

    enum class Screen : PerformanceScreen {
        ShopList, ScreenCategory, ShopProfile, Checkout, ThankYou;

        /** The name a screen's load trace is tracked under (performance/PerformanceTrace; GUESS: the constant's name). */
        fun screenName(): String = name

        fun checkoutScreenName(): String = name
    }
}

/**
 * The screen of an Activity or Fragment that names none, known by its class's simple name.
 */
data class NamedPerformanceScreen(val name: String) : PerformanceScreen
