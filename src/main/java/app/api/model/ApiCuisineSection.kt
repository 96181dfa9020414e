package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * One "sections" entry of the autocomplete response (ApiSearchAutocompleteSuggestion): a titled
 * group of cuisines, mapped to DomainSectionAutoCompleteItem / DomainCuisineAutoCompleteItem by
 * remotemapper.AutocompleteResponseMapper. Written from that mapping (missing from the tree); the
 * JSON keys are guesses, and a key that does not match leaves its field null.
 */
data class ApiCuisineSection(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("cuisines")
    val cuisines: List<Cuisine>? = null
) {
    data class Cuisine(
        @SerializedName("image")
        val imageUrl: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("terms")
        val terms: String? = null
    )
}
