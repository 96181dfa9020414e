package search

import app.api.model2.SearchAutocompleteResponse2
import app.api.model2.SearchResponse
import app.shop.AutocompleteResult
import app.shop.SearchResult
import app.shop.SearchResultLayoutType

/**
 * The in-shop search responses (ShopRepositoryImpl) as the catalog search screens read them.
 * Written from their callers (missing from the tree). Missing lists map to empty ones.
 */

/**
 * The shop autocomplete suggestions are the response's terms (GUESS: the only plain-text list it
 * carries), with meta's request id.
 */
fun SearchAutocompleteResponse2.toDomainModel(): AutocompleteResult =
    AutocompleteResult(
        results = data?.terms ?: emptyList(),
        requestId = data?.meta?.searchRequestId
    )

/**
 * Entries that map to no item are dropped. The layout type is matched by name, case ignored
 * (GUESS: the wire values are not known); anything else is LIST.
 */
fun SearchResponse.toDomainModel(): SearchResult =
    SearchResult(
        categories = data?.categories ?: emptyList(),
        items = data?.results?.mapNotNull { it.toDomainModel() } ?: emptyList(),
        consents = data?.consents ?: emptyList(),
        requestId = data?.metadata?.requestId,
        searchResultLayoutType = SearchResultLayoutType.entries.find {
            it.name.equals(data?.metadata?.searchResultLayoutType, ignoreCase = true)
        } ?: SearchResultLayoutType.LIST
    )
