/*
 * Search response model. The data object holds categories, result entities, consent strings and
 * metadata, all nullable.
 */
package app.api.model2

import addon.api.ApiEntity
import app.api.ApiResponse
import app.domain.catalog.CategoryModel
import com.google.gson.annotations.SerializedName

class SearchResponse(
    @SerializedName("data")
    val data: Data? = null
) : ApiResponse() {

    data class Data(
        val categories: List<CategoryModel>? = null,
        val results: List<ApiEntity>? = null,
        val consents: List<String>? = null,
        val metadata: Metadata? = null
    )

    data class Metadata(
        @SerializedName("request_id")
        val requestId: String? = null,
        @SerializedName("search_results_view_type")
        val searchResultLayoutType: String? = null
    )

}
