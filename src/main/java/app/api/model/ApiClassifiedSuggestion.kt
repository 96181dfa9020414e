package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * One "classified_suggestions" entry of the autocomplete response (ApiSearchAutocompleteSuggestion):
 * a term with its vertical and a description, mapped to DomainTermAutoCompleteItem by
 * remotemapper.AutocompleteResponseMapper. Written from that mapping (missing from the tree); the
 * JSON keys are guesses, and a key that does not match leaves its field null.
 */
data class ApiClassifiedSuggestion(
    @SerializedName("term")
    val term: String? = null,
    @SerializedName("vertical")
    val verticalType: String? = null,
    @SerializedName("description")
    val description: String? = null
)
