package app.search.items

import collections.CollectionUtils

/**
 * Every list defaults to empty and searchRequestId to null; recent accepts any SearchItem subtype.
 */
data class DomainAutoCompleteResults(
    val shops: List<ShopAutoCompleteItem> = CollectionUtils.emptyList(),
    val terms: List<TermAutoCompleteItem> = CollectionUtils.emptyList(),
    val sections: List<SectionAutoCompleteItem> = CollectionUtils.emptyList(),
    val recent: List<SearchItem> = CollectionUtils.emptyList(),
    val populars: List<TermAutoCompleteItem> = CollectionUtils.emptyList(),
    val searchRequestId: String? = null,
    val classifiedSuggestions: List<TermAutoCompleteItem> = CollectionUtils.emptyList()
)
