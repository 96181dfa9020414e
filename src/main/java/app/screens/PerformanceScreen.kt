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
        ShopList, ScreenCategory, ShopProfile, Checkout, ThankYou
    }
}

/**
 * The screen of an Activity or Fragment that names none, known by its class's simple name.
 */
data class NamedPerformanceScreen(val name: String) : PerformanceScreen
