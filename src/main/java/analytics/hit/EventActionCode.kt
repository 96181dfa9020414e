/*
 * Pairs an event action string with an integer code.
 */
package analytics.hit

internal class EventActionCode constructor(
        val eventAction: String,
        val code: Int
)
