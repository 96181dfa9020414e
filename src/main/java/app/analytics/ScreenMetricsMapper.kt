package app.analytics

/**
 * Turns the params of a finished sm_ screen trace into the params of its ScreenMetricsEvent.
 * Missing from the tree; written from ScreenEventTracker (map(params)) and DatabaseModule, which
 * builds it with no arguments. GUESS: nothing names a renaming, so the params pass as they are.
 */
class ScreenMetricsMapper {

    fun map(params: Map<String, Any?>): Map<String, Any?> = params.toMap()
}
