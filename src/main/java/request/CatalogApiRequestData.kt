/*
 * Builds the JSON body of a catalog request for a shop. It either serializes its own fields with
 * Gson or patches a stored JSON request with the current filters and coordinates. The companion
 * factory presets a fixed category slug and tree scope for popular items.
 */
package request

import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.data.model.FilterSelection

data class CatalogApiRequestData(
    @SerializedName("category_slug") var categorySlug: String? = null,
    @SerializedName("shop_id") var shopId: Long? = null,
    @SerializedName("shop_slug") var shopSlug: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var filters: List<FilterSelection> = emptyList(),
    var scope: String,
    var version: Int = 3,
) {
    companion object {
        fun generatePopularItemsRequest(business: Long, address: DomainAddress?) =
            CatalogApiRequestData(
                categorySlug = "dimofilestera",
                shopId = business,
                latitude = address?.let { it.latitude.toString() },
                longitude = address?.let { it.longitude.toString() },
                filters = emptyList(),
                scope = RequestScope.TREE.value
            )
    }

    /**
     * Without shallowRequest the whole object is serialized. With it, the stored JSON is reused
     * and only filters and coordinates change. A shallowRequest that is not a JSON object makes
     * Gson throw.
     */
    fun generateRequest(shallowRequest: String? = null): JsonElement {
        return if (shallowRequest != null) {
            val request = Gson().fromJson(shallowRequest, JsonObject::class.java)
            when {
                // Explicit filters take precedence over stored selected_filters. If every filter
                // has empty selectedValues, "filters" becomes an empty array rather than falling
                // back.
                filters.isNotEmpty() -> {
                    val selectedFilters = filters
                        .filter { it.selectedValues.isNotEmpty() }
                        .map { filter ->
                            JsonObject().apply {
                                addProperty("key", filter.key)
                                add("selected_values", Gson().toJsonTree(filter.selectedValues))
                            }
                        }
                    request.add("filters", Gson().toJsonTree(selectedFilters))
                }
                (request.has("selected_filters") && !request.get("selected_filters").isJsonNull)
                -> {
                    // The stored selected_filters key is left in place next to the copied filters.
                    request.add("filters", request.get("selected_filters"))
                }
            }
            // A null coordinate is written as JSON null, overwriting any stored value.
            request.addProperty("latitude", latitude)
            request.addProperty("longitude", longitude)
            request
        } else Gson().toJsonTree(this)
    }
}
