package remotemapper

import app.api.model2.ApiDataResponse
import app.search.items.DomainSearchResults

/**
 * Maps the discovery search response (ShopSearchRepository.getSearchResults) to DomainSearchResults;
 * SearchUseCaseImpl then stamps the term on it. Written from its caller (missing from the tree).
 * STAND-IN: ApiDataResponse.data is typed AutoClosedInfo (message, status) in the first commit and
 * carries none of the result lists (the shops/offers models app.api.model.ShopSearchResult and
 * OfferSearchResult have no holder in the tree), so this gives empty results and no request id;
 * etaStringRes (the shops' delivery-time text) has nothing to apply to yet.
 */
object SearchResultsMapper {

    @Suppress("UNUSED_PARAMETER")
    fun toDomainModel(response: ApiDataResponse, etaStringRes: Int): DomainSearchResults =
        DomainSearchResults()
}
