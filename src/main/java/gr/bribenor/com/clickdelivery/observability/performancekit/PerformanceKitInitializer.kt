package gr.bribenor.com.clickdelivery.observability.performancekit

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import timber.log.Timber
import performance.PerformanceTrackingManager

/**
 * Initializes the PerformanceKit library by:
 * - Validating app integrity (package name check)
 * - Checking feature flag
 *
 * PerformanceKit is optional and can be enabled/disabled remotely via RemoteConfig.
 */
object PerformanceKitInitializer {

    /**
     * Initializes PerformanceKit with the given dependencies.
     *
     * @param packageNameMatches Whether the app package name matches the expected value
     * @param remoteConfigManager Remote config manager to check feature flags
     * @param trackingManager Performance tracking manager for screen performance integration
     * @param activator Activator to initialize AQS and ScreenPerformance components
     */
    @JvmStatic
    fun init(
        packageNameMatches: Boolean,
        remoteConfigManager: RemoteConfigFlags,
        trackingManager: PerformanceTrackingManager,
        activator: PerformanceKitActivator,
    ) {
        // The package check runs before the flag is read, so a mismatched package never reaches
        // remote config.
        if (!packageNameMatches) {
            Timber.i("PerformanceKit will not be initialized - package name mismatch detected (potential repackaged app)")
            return
        }

        if (!remoteConfigManager.isPerformanceKitEnabled()) {
            Timber.i("PerformanceKit will not be initialized - feature flag is disabled")
            return
        }

        // This is only reached when both checks pass, which meets the preconditions documented on
        // activate.
        activator.activate(trackingManager)
    }
}
