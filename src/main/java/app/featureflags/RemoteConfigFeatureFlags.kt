package app.featureflags

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import monitoring.ConfigProvider

/**
 * Both flags are read on each access, so they reflect the current remote config values.
 */
class RemoteConfigFeatureFlags(
    private val remoteConfigManager: RemoteConfigFlags,
) : ConfigProvider {

    override val isPerformanceKitEnabled: Boolean
        get() = remoteConfigManager.isPerformanceKitEnabled

    override val isSentryEnabled: Boolean
        get() = remoteConfigManager.sentryConfig.remoteValues.enabled
}
