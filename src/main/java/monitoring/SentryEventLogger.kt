/*
 * Reports technical and business events to Sentry through the injected EventLogger client. Both
 * public methods add a lowercase category tag. sendToSentry then merges error details into the
 * extra data and either captures an exception with a configured scope or, when there is no error,
 * records a breadcrumb. Business events also emit a metric named after the event and its status,
 * and they reach sendToSentry only when an error is attached.
 */
package monitoring

import io.sentry.Breadcrumb
import io.sentry.IScope
import observability.EventStatus
import observability.LogLevel
import observability.ObservabilityEventLogger
import retrofit2.HttpException
import app.analytics2.EventLogger
import timber.log.Timber
import java.io.IOException

class SentryEventLogger(
    private val sentryEventsClient: EventLogger
) : ObservabilityEventLogger {

    /**
     * Enriches the provided error data map with information from a [Throwable].
     */
    private fun enrichErrorData(error: Throwable?, data: Map<String, Any>): Map<String, Any> = data.toMutableMap().apply {
        // A null error leaves the result as a plain mutable copy of data; only a non-null error
        // adds keys.
        error?.let { throwable ->
            this["error_message"] = throwable.message ?: "No message"

            when (throwable) {
                is HttpException -> {
                    // For example, a 404 response stores http_response_code = 404 as an Int, which
                    // the scope or breadcrumb setup later turns into the string "404".
                    this["http_response_code"] = throwable.code()
                }

                is IOException -> {
                    // A failure_details value supplied by the caller wins, so network_error is
                    // only a default for I/O failures.
                    if (!containsKey("failure_details")) {
                        this["failure_details"] = "network_error"
                    }
                }
            }
        }
    }

    /**
     * Logs a business-related event as a metric to the events client.
     */
    private fun logBusinessMetric(
        eventName: String,
        status: EventStatus,
        attributes: Map<String, String>
    ) {
        try {
            val statusSuffix = when (status) {
                EventStatus.Success -> ".success"
                EventStatus.Failure -> ".failure"
            }
            // For example, eventName "checkout" with Failure gives "checkout.failure".
            val metricName = "$eventName$statusSuffix"

            sentryEventsClient.logEvent(
                eventName,
                metricName,
                1.0,
                attributes
            )
        } catch (e: Exception) {
            // The exception is caught here so that a failing metric call does not stop logBusiness
            // from going on to sendToSentry.
            Timber.e(e, "Failed to log business metric: $eventName")
        }
    }

    /**
     * Sends the event data to Sentry using the logging client.
     */
    private fun sendToSentry(
        eventName: String,
        eventLevel: LogLevel,
        tags: Map<String, String>,
        extraData: Map<String, Any>,
        error: Throwable?
    ) {
        val data = enrichErrorData(error, extraData)

        // Errors become captured exceptions carrying the scope data, while events without an error
        // only leave a breadcrumb.
        if (error != null) {
            sentryEventsClient.logException(error) { scope ->
                scope.configureScope(eventLevel, eventName, tags, data)
            }
        } else {
            sentryEventsClient.addBreadcrumb { breadcrumb ->
                breadcrumb.configureBreadcrumb(tags, data, eventName, eventLevel)
            }
        }
    }

    private fun IScope.configureScope(
        level: LogLevel,
        name: String,
        tags: Map<String, String>,
        data: Map<String, Any>
    ) {
        setLevel(level.toSentryLevel())
        setTransaction(name)
        tags.forEach { (key, value) -> setTag(key, value) }
        // Extras are stored through toString, so structured values arrive in their string form.
        data.forEach { (key, value) -> setExtra(key, value.toString()) }
    }

    private fun Breadcrumb.configureBreadcrumb(
        tags: Map<String, String>,
        data: Map<String, Any>,
        eventName: String,
        eventLevel: LogLevel
    ) {
        setMessage(eventName)
        setLevel(eventLevel.toSentryLevel())
        setCategory(tags["category"] ?: "log.event")
        tags.forEach { (key, value) -> setData(key, value) }
        // Data entries are written after tags, so a data key that matches a tag key overwrites
        // that tag's value.
        data.forEach { (key, value) -> setData(key, value.toString()) }
    }

    override fun logTechnical(
        eventName: String,
        eventLevel: LogLevel,
        tags: Map<String, String>,
        extraData: Map<String, Any>,
        error: Throwable?
    ) {
        val categoryTag = "Technical".lowercase()
        // Map plus lets the added entry replace any category the caller supplied, so technical
        // events always carry category=technical.
        val logTags = (tags + mapOf("category" to categoryTag)).toMap()
        sendToSentry(eventName, eventLevel, logTags, extraData, error)
    }

    override fun logBusiness(
        eventName: String,
        eventLevel: LogLevel,
        eventStatus: EventStatus,
        tags: Map<String, String>,
        extraData: Map<String, Any>,
        error: Throwable?
    ) {
        // Combine tags and add business-specific metadata
        val finalTags = tags + mapOf(
            "status" to eventStatus.name.lowercase(),
            "category" to "Business".lowercase()
        )

        // The metric is emitted for every business event, success or failure, before any Sentry
        // capture.
        logBusinessMetric(eventName, eventStatus, finalTags)

        // Send as an error to Sentry when an error is present
        if (error != null) {
            sendToSentry(eventName, eventLevel, finalTags, extraData, error)
        }
    }
}
