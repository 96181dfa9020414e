package observability

/**
 * Outcome of a business event (written for the build: named by its callers but missing from the
 * tree). SentryEventLogger turns it into the ".success" / ".failure" metric suffix.
 */
enum class EventStatus {
    Success,
    Failure
}
