/*
 * Finds the first ScreenTracking annotation on an object's runtime class, or null if there is
 * none, and builds StartToInteractive names.
 */
package app.analytics

import app.annotations.ScreenTracking

internal fun Any.findMetricAnnotation(): ScreenTracking? = this.javaClass.annotations.firstNotNullOfOrNull { it as? ScreenTracking }

/**
 * For example, "Home" becomes "HomeStartToInteractive".
 */
internal fun String.appendStartToInteractive(): String = this + "StartToInteractive"
