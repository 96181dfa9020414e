package app.tracing

/**
 * What led to a screen being shown, passed as the trace name of the start traces and mapped back
 * to a screen trace by String.toScreenTrace (TraceMappings). Written from its callers
 * (SplashActivity, ExploreShopsActivity, ShopActivity, TraceMappings); the tree holds no literal
 * for the values, so each is its constant's name in lower case.
 */
enum class PerformanceTrigger(val value: String) {
    HOME("home"),
    DEEPLINK("deeplink"),
    LOGIN("login");

    val triggerName: String
        get() = value

    fun trackingName(): String = value

    fun toAttributes(): String = value
}
