package search

/**
 * Room row of `global_recent_search_term` (primary key termName), mirroring
 * DomainGlobalRecentSearchesTerm. Written from its callers (RecentTerm*Adapter, RecentSearchDaoImpl,
 * ModelMappers, SearchUseCaseImpl).
 */
data class ApiSearchTerm(
    val termName: String,
    val verticalType: String? = null,
    val description: String? = null,
    var timestamp: Long = System.currentTimeMillis()
)
