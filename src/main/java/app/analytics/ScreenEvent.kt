/*
 * Pairs a screen status with the metric it concerns, the unit carried by ScreenEventBus.
 */
package app.analytics

data class ScreenEvent(val status: ScreenStatus, val metric: ScreenMetric)
