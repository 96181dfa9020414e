package app.analytics

/**
 * Configuration for the runtime performance tracking features.
 *
 * These options control which metrics are collected and how the system behaves in various
 * lifecycle scenarios.
 *
 * @property trackRichContentLoad Enables tracking of rich content load time.
 * @property trackScreenMemoryUsage Enables screen memory usage tracking.
 * @property isManualActivityPreCreated Indicates whether activity is pre-created manually.
 * @property trackTapResponse Enables tap response time tracking.
 * @property excludeList A set of activity class names to exclude from tracking.
 */
data class ScreenPerformanceConfig(
    val trackRichContentLoad: Boolean = false,
    val trackScreenMemoryUsage: Boolean = false,
    val isManualActivityPreCreated: Boolean = false,
    val trackTapResponse: Boolean = true,
    val excludeList: Set<String> = emptySet(),
)
