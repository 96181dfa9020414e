package remotemapper

import app.api.model.ApiClassifiedSuggestion
import app.api.model.ApiCuisineSection
import app.api.model.ShopSuggestion
import app.api.model2.SearchAutocompleteResponse2
import app.domain.catalog.VerticalType
import app.search.items.DomainAutoCompleteResults
import app.search.items.DomainCuisineAutoCompleteItem
import app.search.items.DomainSectionAutoCompleteItem
import app.search.items.DomainShopAutoCompleteItem
import app.search.items.DomainTermAutoCompleteItem
import badge.toDomainModel
import com.bribenor.domain.model.models_from_main_project.DomainShopImages
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo

/**
 * Maps the discovery autocomplete response (ShopSearchRepository) to DomainAutoCompleteResults,
 * list for list: restaurants, terms, sections, popular, classified suggestions, and meta's request
 * id. Written from its caller (missing from the tree). A missing list maps to an empty one, and an
 * entry without the text its domain item requires is dropped. recent stays empty (it comes from the
 * local store, not this response).
 */
object AutocompleteResponseMapper {

    fun toDomainModel(response: SearchAutocompleteResponse2): DomainAutoCompleteResults {
        val data = response.data
        return DomainAutoCompleteResults(
            shops = data?.shops?.map { DomainShopAutoCompleteItem(shop = it.toDomainShop()) } ?: emptyList(),
            terms = data?.terms?.map { DomainTermAutoCompleteItem(value = it) } ?: emptyList(),
            sections = data?.sections?.mapNotNull { it.toDomainModel() } ?: emptyList(),
            populars = data?.populars?.map { DomainTermAutoCompleteItem(value = it) } ?: emptyList(),
            searchRequestId = data?.meta?.searchRequestId,
            classifiedSuggestions = data?.classifiedSuggestions?.mapNotNull { it.toDomainModel() } ?: emptyList()
        )
    }

    // As SearchUseCaseImpl builds a shop item from a recent vendor: id, title and logo, plus what
    // the suggestion carries besides.
    private fun ShopSuggestion.toDomainShop(): DomainShopInfo =
        DomainShopInfo(
            id = id ?: -1,
            title = title,
            images = DomainShopImages(logo = logo, logoBlurHash = logoBlurHash),
            tags = emptyList(),
            slug = slug,
            badges = badges?.mapNotNull { it.toDomainModel() } ?: emptyList(),
            vertical = vertical ?: VerticalType.FOOD.value
        )

    private fun ApiCuisineSection.toDomainModel(): DomainSectionAutoCompleteItem? {
        val title = title ?: return null
        return DomainSectionAutoCompleteItem(
            title = title,
            cuisines = cuisines?.mapNotNull { cuisine ->
                cuisine.title?.let {
                    DomainCuisineAutoCompleteItem(
                        imageUrl = cuisine.imageUrl,
                        title = it,
                        terms = cuisine.terms.orEmpty()
                    )
                }
            } ?: emptyList()
        )
    }

    private fun ApiClassifiedSuggestion.toDomainModel(): DomainTermAutoCompleteItem? =
        term?.let {
            DomainTermAutoCompleteItem(
                value = it,
                verticalType = verticalType,
                description = description
            )
        }
}
