/*
 * Records one recently visited shop, with an optional name, logo and coordinates.
 */
package app.search.items

/**
 * Only shopId is required; timestamp defaults to the creation time in epoch milliseconds and can
 * be changed.
 */
data class DomainGlobalRecentSearchesVendor(
    val shopId: Long,
    val shopName: String? = null,
    val logo: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    var timestamp: Long = System.currentTimeMillis()
)
