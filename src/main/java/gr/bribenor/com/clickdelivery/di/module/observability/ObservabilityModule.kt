/*
 * Builds the performance-tracking chain for the app. An attributes provider tags traces with the
 * app flavor and version name. A tracking manager takes that provider and a fixed config, and a
 * screen config lists which screens to skip. provideBrameViaScore joins the application, manager
 * and screen config through BrameViaScore.getInstance. The manager is built with an empty tracker
 * list.
 */
package gr.bribenor.com.clickdelivery.di.module.observability

import android.app.Application
import app.analytics.ScreenPerformanceConfig
import performance.PerformanceTrackingAttributesProvider
import performance.PerformanceTrackingManager
import performance.PerformanceTrackingManagerImpl
import bramevia.BrameViaScore
import gr.bribenor.com.clickdelivery.utils.AppUtils

object ObservabilityModule {

    fun providePerformanceTrackingAttributesProvider(
        app: Application
    ): PerformanceTrackingAttributesProvider {
        return PerformanceAttributesProvider(app)
    }

    fun providePerformanceTrackingManager(
        attributesProvider: PerformanceTrackingAttributesProvider
    ): PerformanceTrackingManager {
        // Tracking is switched on with a cap of 50 global params per trace and a param key length
        // limit of 100; how the caps are applied is up to PerformanceTrackingManagerImpl.
        return PerformanceTrackingManagerImpl(
            trackers = emptyList(),
            attributesProvider = attributesProvider,
            config = PerformanceTrackingManager.Config(
                enabled = true,
                maxGlobalParamsPerTrace = 50,
                maxParamKeyLength = 100
            )
        )
    }

    fun provideScreenPerformanceConfig(): ScreenPerformanceConfig {
        return ScreenPerformanceConfig(
            trackRichContentLoad = true,
            trackScreenMemoryUsage = true,
            isManualActivityPreCreated = false,
            trackTapResponse = true,
            // Screens that are not tracked
            excludeList = setOf(
                "SupportRequestManagerFragment",
                "zza",
                "zzb",
                "zzd",
                "H",
                "SignInHubActivity",
            )
        )
    }

    fun provideBrameViaScore(
        app: Application,
        trackingManager: PerformanceTrackingManager,
        config: ScreenPerformanceConfig,
    ): BrameViaScore {
        return BrameViaScore.getInstance(app, trackingManager, config)
    }

    private class PerformanceAttributesProvider(
        private val app: Application
    ) : PerformanceTrackingAttributesProvider {

        override fun getAttributes(): Map<String, String> {
            // The flavor check has only two outcomes, so any build where isEfoodFlavor is false is
            // reported as foody.
            val flavor = if (AppUtils.isEfoodFlavor) "efood" else "foody"

            // Falls back to "N/A" when the version name cannot be read
            val version = try {
                // Flags value 0 asks for the basic PackageInfo; versionName may be null, and the
                // elvis then gives the same N/A as a thrown exception.
                val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
                packageInfo.versionName ?: "N/A"
            } catch (e: Exception) {
                "N/A"
            }

            // Every call returns exactly the two keys app and version, and both values are read
            // again on each call rather than kept.
            return mapOf(
                "app" to flavor,
                "version" to version
            )
        }
    }
}
