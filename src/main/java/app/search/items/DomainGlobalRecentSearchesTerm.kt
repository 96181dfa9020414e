/*
 * Records one recently searched term along with the time it was created.
 */
package app.search.items

/**
 * timestamp defaults to the creation time in epoch milliseconds; it is a var, so it can be reset,
 * and it counts toward equality.
 */
data class DomainGlobalRecentSearchesTerm(
    val termName: String,
    val verticalType: String? = null,
    val description: String? = null,
    var timestamp: Long = System.currentTimeMillis()
)
