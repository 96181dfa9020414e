package app.crashreport

import config.ConfigProvider
import io.sentry.Sentry
import io.sentry.protocol.User

class SentryErrorReporter(
    private val configProvider: ConfigProvider
) : ErrorReportSink {
    // Forwards to Sentry only when Sentry is enabled in the configuration
    override fun setUser(event: User?) {
        // The flag is read on every report call, not once at construction.
        if (configProvider.isSentryEnabled().not()) return
        Sentry.setUser(event)
    }
}
