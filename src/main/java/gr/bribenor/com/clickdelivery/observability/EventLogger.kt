package gr.bribenor.com.clickdelivery.observability

import observability.EventStatus
import observability.LogLevel
import observability.ObservabilityEventLogger

/**
 * The app's event logger, imported by its callers under short package names (logging.EventLogger,
 * os.EventLogger). Missing from the tree; written from its callers: a business event (name, level,
 * status, tags, extra data, error) and a technical event (name, level, extra data), each passed on
 * to every ObservabilityEventLogger sink (e.g. monitoring.SentryEventLogger). The callers' named
 * arguments disagree with each other, so they pass them by position.
 */
class EventLogger(
    private val loggers: List<ObservabilityEventLogger>
) {

    fun logEvent(
        eventName: String,
        eventLevel: LogLevel,
        eventStatus: EventStatus,
        tags: Map<String, String> = emptyMap(),
        extraData: Map<String, Any> = emptyMap(),
        error: Throwable? = null
    ) {
        loggers.forEach { it.logBusiness(eventName, eventLevel, eventStatus, tags, extraData, error) }
    }

    fun logEvent(
        eventName: String,
        eventLevel: LogLevel,
        extraData: Map<String, Any> = emptyMap(),
        error: Throwable? = null
    ) {
        loggers.forEach { it.logTechnical(eventName, eventLevel, emptyMap(), extraData, error) }
    }
}
