package app.tracing

/**
 * What started the app, passed as the trace name and mapped back to an action trace by
 * String.toActionTrace (TraceMappings). Written from its callers (SplashActivity, TraceMappings);
 * the tree holds no literal for the values, so each is its constant's name in lower case.
 */
enum class TraceTrigger(val value: String) {
    APP_OPEN("app_open"),
    DEEPLINK("deeplink"),
    PUSH_NOTIFICATION("push_notification");

    fun trackingName(): String = value
}
