package app.crashreport

import config.ConfigProvider
import io.sentry.protocol.g0_2
import io.sentry.z4_2

class SentryErrorReporter(
    private val configProvider: ConfigProvider
) : ErrorReportSink {
    // Forwards to Sentry only when Sentry is enabled in the configuration
    override fun report(event: g0_2?) {
        // The flag is read on every report call, not once at construction.
        if (configProvider.isSentryEnabled.not()) return
        z4_2.H(event)
    }
}
