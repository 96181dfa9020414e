package gr.bribenor.com.clickdelivery.tracker

/**
 * Written from its caller (FiltersDelegate, which posts it on the tracker bus when filters are
 * applied): the vertical (null for legacy filters), the selected filters joined as one string, the
 * origin and whether the legacy filters were used.
 */
data class FilterClickEvent(
    val vertical: String?,
    val filters: String,
    val eventOrigin: String?,
    val isLegacy: Boolean
)
