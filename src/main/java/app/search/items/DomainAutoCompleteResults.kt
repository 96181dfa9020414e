/*
 * Holds one autocomplete response as separate lists of results, plus an optional request id.
 */
package app.search.items

/**
 * Every field defaults to an empty list or null, so an instance built with no arguments means
 * there are no results.
 */
data class DomainAutoCompleteResults(
    val shops: List<DomainShopAutoCompleteItem> = emptyList(),
    val terms: List<DomainTermAutoCompleteItem> = emptyList(),
    val sections: List<DomainSectionAutoCompleteItem> = emptyList(),
    val recent: List<SearchItem> = emptyList(),
    val populars: List<DomainTermAutoCompleteItem> = emptyList(),
    val searchRequestId: String? = null,
    val classifiedSuggestions: List<DomainTermAutoCompleteItem> = emptyList()
)
