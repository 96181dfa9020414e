package config

// Written from its callers (SentryReporter, SentryTransactionStarter, SentryErrorReporter, PerformanceTracer) and its one
// implementation (RemoteConfigFeatureFlags): the remote-config switches of the monitoring tools.
interface ConfigProvider {
    fun isPerformanceKitEnabled(): Boolean
    fun isSentryEnabled(): Boolean
}
