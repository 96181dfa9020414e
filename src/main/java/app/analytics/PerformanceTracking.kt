/*
 * Lets a PerformanceScreenProvider switch its own tracking; null is passed to PerformanceTracker
 * unchanged.
 */
package app.analytics

import app.metrics.PerformanceTracker

fun PerformanceScreenProvider.setPerformanceTracking(isTracking: Boolean? = null) = PerformanceTracker.setTracking(this, isTracking)
