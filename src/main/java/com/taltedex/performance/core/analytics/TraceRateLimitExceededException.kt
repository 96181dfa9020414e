/*
 * Builds an IllegalStateException whose message reports a count of unique trace starts over a time
 * window against a limit, and names the trace that triggered it.
 */
package com.taltedex.performance.core.analytics

class TraceRateLimitExceededException(
    triggeringTraceName: String,
    startCount: Int,
    windowMs: Long,
    limit: Int,
    suppressedCount: Int,
    suppressionWindowMs: Long,
) : IllegalStateException(
    buildString {
        append("Unique traces started ")
        append(startCount)
        append(" times in the last ")
        append(windowMs)
        append("ms (limit=")
        append(limit)
        append("). Triggered by trace '")
        append(triggeringTraceName)
        append("'.")
        /**
         * When suppressedCount is zero or negative, the message ends after the trace name.
         */
        if (suppressedCount > 0) {
            append(" Suppressed ")
            append(suppressedCount)
            append(" duplicate exceedance alerts in the last ")
            append(suppressionWindowMs)
            append("ms.")
        }
    },
) {
    // Returns itself without recording a stack trace.
    override fun fillInStackTrace(): Throwable = this
}
