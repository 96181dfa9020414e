package search

/**
 * Room row of `recent_searches`: a shop's recent search terms, stored as a JSON array. Written
 * from its callers (RecentSearchesDao, RecentSearchesInsertAdapter).
 */
data class RecentSearchesEntity(
    val shopId: Long?,
    val searchTerms: List<String>?
)
