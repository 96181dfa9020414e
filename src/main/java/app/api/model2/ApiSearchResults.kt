package app.api.model2

import app.api.model.ApiCuisineSection
import app.api.model.ItemSearchResult
import app.api.model.OfferSearchResult
import app.api.model.ShopSearchResult
import com.google.gson.annotations.SerializedName

/**
 * The "data" object of the discovery search answer (ApiDataResponse, RestaurantDiscoveryApi
 * .getSearchResult). Missing from the tree (the first commit typed ApiDataResponse.data with a
 * wrong class); written from its users, ShopSearchRepository and remotemapper.SearchResultsMapper,
 * with only the lists DomainSearchResults is built from. JSON keys GUESSED: "restaurants", "items"
 * and "offers" as the older search answer (data.model.response.search
 * .RestaurantSearchResultResponse), "sections" and "meta" as the autocomplete answer
 * (ApiSearchAutocompleteSuggestion). All fields stay null when absent.
 */
data class ApiSearchResults(
    @SerializedName("restaurants")
    val shops: List<ShopSearchResult>? = null,

    @SerializedName("items")
    val items: List<ItemSearchResult>? = null,

    @SerializedName("offers")
    val offers: List<OfferSearchResult>? = null,

    @SerializedName("sections")
    val sections: List<ApiCuisineSection>? = null,

    @SerializedName("meta")
    val meta: Meta? = null
)
