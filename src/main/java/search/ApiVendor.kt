package search

/**
 * Room row of `global_recent_search_vendor` (primary key shopId), mirroring
 * DomainGlobalRecentSearchesVendor. Written from its callers (RecentVendor*Adapter,
 * RecentSearchDaoImpl, ModelMappers, SearchUseCaseImpl).
 */
data class ApiVendor(
    val shopId: Long,
    val shopName: String? = null,
    val logo: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    var timestamp: Long = System.currentTimeMillis()
)
