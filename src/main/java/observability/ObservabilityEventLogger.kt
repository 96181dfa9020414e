package observability

/**
 * Sink for technical and business events (written for the build: missing from the tree; the
 * members are those its implementation, monitoring.SentryEventLogger, overrides).
 */
interface ObservabilityEventLogger {

    fun logTechnical(
        eventName: String,
        eventLevel: LogLevel,
        tags: Map<String, String>,
        extraData: Map<String, Any>,
        error: Throwable?
    )

    fun logBusiness(
        eventName: String,
        eventLevel: LogLevel,
        eventStatus: EventStatus,
        tags: Map<String, String>,
        extraData: Map<String, Any>,
        error: Throwable?
    )
}
