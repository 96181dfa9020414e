/*
 * Groups an id and a count with a list of event action codes.
 */
package analytics.hit

internal class EventBacklog internal constructor(
    val id: Long,
    val count: Int,
    val backlogMetadata: List<EventActionCode>
)
