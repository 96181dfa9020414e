/*
 * A closed set of metric kinds: TTI is keyed by screen name and NTS by source name.
 */
package app.analytics

sealed class ScreenMetric {
    data class TTI(val screenName: String) : ScreenMetric()

    data class NTS(val sourceName: String) : ScreenMetric()
}
