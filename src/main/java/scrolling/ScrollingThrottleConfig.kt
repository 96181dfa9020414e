package scrolling

import translations.TranslationsConfig

/**
 * Process-wide scrolling throttle factor for the search result lists (SearchV3Fragment,
 * SearchFragment). Written from its callers: RemoteConfigFlags.updateTranslationsConfig calls
 * update on every app start with the remote value or its default.
 */
object ScrollingThrottleConfig {
    @JvmStatic
    var scrollingThrottle: Float = 1f
        private set

    fun update(config: TranslationsConfig) {
        scrollingThrottle = config.scrollingThrottle
    }
}
