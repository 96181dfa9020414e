package monitoring

import io.sentry.SentryLevel
import observability.LogLevel

/**
 * Maps the [LogLevel] enum to the corresponding [SentryLevel] enum.
 */
fun LogLevel.toSentryLevel(): SentryLevel = when (this) {
    // This when has no else branch, so a new LogLevel value will not compile until it is mapped
    // here.
    LogLevel.Info -> SentryLevel.INFO
    LogLevel.Warning -> SentryLevel.WARNING
    LogLevel.Error -> SentryLevel.ERROR
}
