/*
 * Adapts the remote-config flag source to ConfigProvider by forwarding each query to it.
 */
package app.featureflags

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import config.ConfigProvider

class RemoteConfigFeatureFlags(
    private val remoteConfigManager: RemoteConfigFlags,
) : ConfigProvider {

    override fun isPerformanceKitEnabled(): Boolean =
        remoteConfigManager.isPerformanceKitEnabled()

    /**
     * Reads the enabled value from the remote values of the Sentry config.
     */
    override fun isSentryEnabled(): Boolean =
        remoteConfigManager.getSentryConfig().remoteValues.enabled
}
