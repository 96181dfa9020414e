package app.crashreport

import io.sentry.protocol.User

// Written from its callers (SentryUserSetter) and its one implementation (SentryErrorReporter): where the reported
// user is handed to the error reporting tool.
interface ErrorReportSink {
    fun setUser(event: User?)
}
