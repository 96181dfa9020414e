/*
 * Builds the body for search and search-autocomplete calls. generateRequest takes loose caller
 * values, turns the metadata string into a JSON tree, keeps only the filters that have selections,
 * and limits the view to a SearchType value. The nested Data holds the payload, and SerializedName
 * maps several of its properties to snake_case keys.
 */
package api.request

import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bribenor.domain.model.shopList.Filter

data class ApiSearchRequest(
    val view: String = SearchType.SEARCH.value,
    val data: Data? = null
) {
    data class Data(
        val latitude: Double? = null,
        val longitude: Double? = null,
        @SerializedName("area_slug") val slug: String? = null,
        val term: String? = null,
        @SerializedName("selected_tab") val selectedTab: String? = null,
        @SerializedName("origin_tab") val originTab: String? = null,
        @SerializedName("meta") val metadata: JsonElement? = null,
        @SerializedName("previous_tab") val previousTab: String? = null,
        @SerializedName("filters") val filters: List<FilterParam>? = null
    )

    enum class SearchType(val value: String) {
        SEARCH("disco.search"),
        SEARCH_AUTOCOMPLETE("disco.search_autocomplete")
    }

    companion object {
        fun generateRequest(
            view: String? = null,
            latitude: Double? = null,
            longitude: Double? = null,
            slug: String? = null,
            term: String? = null,
            selectedTab: String? = null,
            originTab: String? = null,
            metadata: String? = null,
            previousTab: String? = null,
            filters: List<Filter>
        ): ApiSearchRequest {
            // A null metadata string gives a null meta, and text that is not valid JSON makes Gson
            // throw. Filters with empty selectedValues are dropped. If none remain, filters is
            // null rather than an empty list.
            val data = Data(
                slug = slug,
                latitude = latitude,
                longitude = longitude,
                term = term,
                selectedTab = selectedTab,
                originTab = originTab,
                metadata = Gson().fromJson(metadata, JsonElement::class.java),
                previousTab = previousTab,
                filters = filters
                    .filter { it.selectedValues.isNotEmpty() }
                    .map { FilterParam(it.key, it.selectedValues) }.ifEmpty { null }
            )

            // An unknown or null view falls back to SEARCH. For example,
            // "disco.search_autocomplete" is kept, while "shop_list.shops" becomes "disco.search".
            return ApiSearchRequest(
                view = SearchType.entries.find { it.value == view }?.value
                    ?: SearchType.SEARCH.value,
                data = data
            )
        }
    }
}
