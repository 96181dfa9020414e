/*
 * Holds autocomplete suggestions: shops, terms, cuisine sections, popular terms, meta and
 * classified suggestions. Each field is a nullable property filled from the JSON key named in its
 * annotation.
 */
package app.api.model2

import app.api.model.ApiClassifiedSuggestion
import app.api.model.ApiCuisineSection
import app.api.model.ShopSuggestion
import com.google.gson.annotations.SerializedName

data class ApiSearchAutocompleteSuggestion(
    @SerializedName("restaurants")
    val shops: List<ShopSuggestion>? = null,

    @SerializedName("terms")
    val terms: List<String>? = null,

    @SerializedName("sections")
    val sections: List<ApiCuisineSection>? = null,

    @SerializedName("popular")
    val populars: List<String>? = null,

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("classified_suggestions")
    val classifiedSuggestions: List<ApiClassifiedSuggestion>? = null
)
