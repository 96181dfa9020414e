package observability

/**
 * Severity of an observability event (written for the build: the class is named by its callers but missing
 * from the tree). The three values are the ones the callers use; SentryLevelMapper maps each to a SentryLevel.
 */
enum class LogLevel {
    Info,
    Warning,
    Error
}
