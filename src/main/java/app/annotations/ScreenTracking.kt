package app.annotations

/**
 * Names a screen's tracking: read at runtime from the screen's class (findMetricAnnotation).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ScreenTracking(
    val screenName: String,
    val screenType: String,
    val trace: String
)
