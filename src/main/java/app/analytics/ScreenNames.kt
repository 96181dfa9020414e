/*
 * Derives screen names from the simple class name of an Activity or Fragment, and resolves the
 * PerformanceScreen for each. A screen that provides its own PerformanceScreen uses it; any other
 * screen gets a NamedPerformanceScreen wrapping its name. Two classes with the same simple name in
 * different packages therefore share one screen name.
 */
package app.analytics

import android.app.Activity
import androidx.fragment.app.Fragment
import app.screens.NamedPerformanceScreen
import app.screens.PerformanceScreen

internal fun Activity.getActivityScreenName(): String = this::class.java.simpleName

internal fun Fragment.getFragmentScreenName(): String = this::class.java.simpleName

/**
 * Activity is tested before Fragment. Any other implementer of PerformanceScreenProvider throws
 * IllegalStateException.
 */
internal fun PerformanceScreenProvider.getScreenName(): String =
    when (this) {
        is Activity -> {
            getActivityScreenName()
        }

        is Fragment -> {
            getFragmentScreenName()
        }

        else -> {
            throw IllegalStateException("Only Activities and Fragments should implement PerformanceMeasurableScreen")
        }
    }

internal fun Activity.getActivityPerformanceScreen(): PerformanceScreen {
    return if (this is PerformanceScreenProvider) {
        this.performanceScreen
    } else {
        NamedPerformanceScreen(getActivityScreenName())
    }
}

internal fun Fragment.getFragmentPerformanceScreen(): PerformanceScreen {
    return if (this is PerformanceScreenProvider) {
        this.performanceScreen
    } else {
        NamedPerformanceScreen(getFragmentScreenName())
    }
}
