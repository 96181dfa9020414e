package appstart

/**
 * The screen an app start ended on, put on the app start to interactive trace (PerformanceTracer's
 * stopTrace passes String.toScreenTrace of its destination). Missing from the tree; written from
 * app.tracing.TraceMappings, which names the screens. GUESS: the attribute is named "destination",
 * as PerformanceTracer logs it, and the values are the triggers' values (a custom screen's own name).
 */
sealed class ScreenTraces(override val value: String) : AppQualityEvent {
    override val name: String get() = "destination"

    object HomeScreen : ScreenTraces("home")
    object DeeplinkScreen : ScreenTraces("deeplink")
    object LoginScreen : ScreenTraces("login")
    class CustomScreen(name: String) : ScreenTraces(name)
}
