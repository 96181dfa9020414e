/*
 * Holds recent search terms, optionally tied to one shop.
 */
package app.search.items

data class DomainRecentSearches(
    val shopId: Long? = null,
    val searchTerms: List<String>? = null
)
