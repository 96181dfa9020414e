package translations

/**
 * Remote config "feature_translations" (JSON, read with Gson by
 * RemoteConfigFlags.updateTranslationsConfig), which hands it to ScrollingThrottleConfig.update.
 * Written from those callers: it carries the scrolling throttle factor the search lists apply
 * (ThrottledRecyclerView keeps factors in 0..1; 1 leaves flings unchanged).
 */
data class TranslationsConfig(
    val scrollingThrottle: Float = 1f,
) {
    companion object {
        val default = TranslationsConfig()
    }
}
