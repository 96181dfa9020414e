/*
 * Decides which trace events the performance tracer handles and gives each one the key it is
 * tracked under.
 */
package performance

import app.screens.PerformanceScreen
import app.tracing.TraceEvent

/**
 * True for AppStartToInteractiveEvent and for any event sharing its category. The tracer ignores
 * every other event.
 */
fun TraceEvent.isCustomTrace(): Boolean {
    return when (this) {
        TraceEvent.AppStartToInteractiveEvent -> true
        else -> category == TraceEvent.AppStartToInteractiveEvent.category
    }
}

/**
 * Maps a trace event to the name it is tracked under.
 */
fun TraceEvent.traceName(): String {
    // Five loading events map to screen names, and checkout uses its own naming function. Any
    // other event falls back to its category string.
    return when (this) {
        TraceEvent.ShopListLoadedEvent -> PerformanceScreen.Screen.ShopList.screenName()
        TraceEvent.HomeLoadedEvent -> PerformanceScreen.Screen.ScreenCategory.screenName()
        TraceEvent.ShopProfileLoadedEvent -> PerformanceScreen.Screen.ShopProfile.screenName()
        TraceEvent.CheckoutLoadedEvent -> PerformanceScreen.Screen.Checkout.checkoutScreenName()
        TraceEvent.ThankYouLoadedEvent -> PerformanceScreen.Screen.ThankYou.screenName()
        else -> category
    }
}
