/*
 * Defines a closed set of trace events, each a singleton with a fixed snake_case name and a
 * category (http.client, ui.action, ui.load or app.start) that groups related timings. Arrays of
 * these objects are what TraceHandler's startTrace and stopTrace receive, so a start and its stop
 * must name the same objects to pair up.
 */
package app.tracing

/**
 * Parent is optional, and every object declared here leaves it null.
 */
sealed class TraceEvent(
    val name: String,
    val category: String,
    val parent: TraceEvent? = null
) {

    // Discovery
    object DiscoverRequestEvent : TraceEvent("discover_request", "http.client")
    object FoodRequestEvent : TraceEvent("food_request", "http.client")
    /**
     * Events named with the action_to_ prefix all sit in ui.load and time an action up to a screen
     * being loaded.
     */
    object DiscoveryScreenLoadedEvent : TraceEvent("action_to_discovery_screen_loaded", "ui.load")

    // Tabs
    object TabsInitEvent : TraceEvent("tabs_init", "ui.action")
    object TabsComponentsHandlingEvent : TraceEvent("tabs_components_handling", "ui.action")
    object TabsLoadContentEvent : TraceEvent("tabs_load_content", "ui.load")

    // Cart
    object CartResumedEvent : TraceEvent("cart_resumed", "ui.action")
    /**
     * Shares the ui.action category with CartResumedEvent but reports under its own name.
     */
    object JalnetecToCartResumedEvent : TraceEvent(
        "jalnetec_to_cart_resumed",
        "ui.action",
    )
    object CheckoutLoadedEvent : TraceEvent("action_to_checkout_loaded", "ui.load")
    object ThankYouLoadedEvent : TraceEvent("action_to_thank_you_loaded", "ui.load")

    // App Start
    object AppStartToInteractiveEvent : TraceEvent("app_start_to_interactive", "app.start")
    object AppStartToSplashEndEvent : TraceEvent("app_start_to_splash_end", "app.start")
    object AppStartLottieDurationEvent : TraceEvent("app_start_lottie_duration", "app.start")
    object AppStartComponentsHandlingEvent : TraceEvent(
        "app_start_components_handling",
        "app.start",
    )
    object AppStartSplashRequestsEvent : TraceEvent(
        "app_start_splash_requests",
        "app.start",
    )
    object AppStartLottieEvent : TraceEvent(
        "app_start_lottie",
        "app.start",
    )
    object AppStartLocationEvent : TraceEvent(
        "app_start_location",
        "app.start",
    )

    // Others
    object HomeLoadedEvent : TraceEvent("action_to_home_loaded", "ui.load")
    object ShopListLoadedEvent : TraceEvent("action_to_shop_list_loaded", "ui.load")
    object ShopProfileLoadedEvent : TraceEvent("action_to_shop_profile_loaded", "ui.load")

    /**
     * The empty companion lets other code attach extension members to TraceEvent.Companion.
     */
    companion object
}
