/*
 * Groups one search term's hits by kind into shop, item, offer and section lists, each empty by
 * default.
 */
package app.search.items

data class DomainSearchResults(
    val term: String = "",
    val shops: List<DomainShopSearchResultItem> = emptyList(),
    val items: List<DomainItemSearchResultItem> = emptyList(),
    val offers: List<DomainOfferSearchResultItem> = emptyList(),
    val sections: List<DomainSectionSearchResultItem> = emptyList(),
    val searchRequestId: String? = null
)
