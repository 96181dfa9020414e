package appstart

/**
 * What started the app, put on the app start to interactive trace (PerformanceTracer's startTrace
 * passes String.toActionTrace of its origin). Missing from the tree; written from
 * app.tracing.TraceMappings, which names the actions. GUESS: the attribute is named "origin", as
 * PerformanceTracer logs it, and the values are TraceTrigger's values.
 */
sealed class ActionTraces(override val value: String) : AppQualityEvent {
    override val name: String get() = "origin"

    object AppOpen : ActionTraces("app_open")
    object Deeplink : ActionTraces("deeplink")
    object PushNotification : ActionTraces("push_notification")
}
