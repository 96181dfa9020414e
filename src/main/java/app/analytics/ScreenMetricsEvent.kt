package app.analytics

/**
 * A finished screen metrics measurement, as the params it is reported with (missing from the tree;
 * written from ScreenEventTracker, which builds it from the mapped params, and
 * bramevia.ScreenEventListener, which reads them).
 */
data class ScreenMetricsEvent(val params: Map<String, Any?>)
