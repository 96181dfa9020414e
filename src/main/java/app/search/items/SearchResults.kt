package app.search.items

import util.CollectionUtils

/**
 * Every field has a default, so DomainSearchResults() stands for a search with no term, no results
 * and no searchRequestId.
 */
data class DomainSearchResults(
    val term: String = "",
    val shops: List<DomainShopSearchResultItem> = CollectionUtils.emptyList(),
    val items: List<DomainItemSearchResultItem> = CollectionUtils.emptyList(),
    val offers: List<DomainOfferSearchResultItem> = CollectionUtils.emptyList(),
    val sections: List<DomainSectionSearchResultItem> = CollectionUtils.emptyList(),
    val searchRequestId: String? = null
)
