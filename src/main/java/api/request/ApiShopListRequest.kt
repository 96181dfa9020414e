/*
 * Builds the shop-list request. The caller's metadata JSON becomes a mutable data object, which
 * then gets filters, location, area slug and an impression flag. The view comes from the argument,
 * else from the metadata "view", else SHOP_LIST. Filters come from exactly one source: the filters
 * list wins whenever it is non-empty, and otherwise any selected_filters from the metadata is
 * used.
 */
package api.request

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bribenor.domain.model.shopList.Filter

data class ApiShopListRequest(
    val view: String = ShopListType.SHOP_LIST.value,
    val data: JsonObject? = null
) {

    enum class ShopListType(val value: String) {
        SHOP_LIST("shop_list.shops"),
        SHOP_LIST_CB_OFFERS("shop_list.cb_offers"),
        SHOP_LIST_CB_SHOPS("shop_list.cb_shops"),
        SHOP_LIST_CB_PRODUCTS("shop_list.cb_products"),
        DISCO_FOOD("disco.food"),
        DISCO_NON_FOOD("disco.non_food"),
        OTHER("other")
    }

    companion object {
        fun generateRequest(
            latitude: Double? = null,
            longitude: Double? = null,
            slug: String? = null,
            filters: List<Filter>,
            metadata: String? = null,
            view: String? = null,
            loaded: Boolean
        ): ApiShopListRequest {
            // Null metadata makes fromJson return null, so an empty object is used. Metadata that
            // is not a JSON object makes Gson throw.
            val data = Gson().fromJson(metadata, JsonObject::class.java) ?: JsonObject()
            // A non-empty list whose entries all have empty selectedValues still takes the first
            // branch. It writes "filters": [], and selected_filters is then ignored.
            when {
                // filters API 값이 있으면, filters parameter만 사용함
                filters.isNotEmpty() -> {
                    data.add(
                        "filters",
                        Gson().toJsonTree(
                            filters
                                .filter { it.selectedValues.isNotEmpty() }
                                .map {
                                    JsonObject()
                                        .apply {
                                            addProperty("key", it.key)
                                            add(
                                                "selected_values",
                                                Gson().toJsonTree(it.selectedValues)
                                            )
                                        }
                                }
                        )
                    )
                }
                // filters 가 비어 있으면, selected_filters 값을 전달함
                data.has("selected_filters") && !data.get("selected_filters").isJsonNull -> {
                    // The same element is stored under "filters", and "selected_filters" stays in
                    // data as well.
                    data.add("filters", data.get("selected_filters"))
                }
            }

            // These overwrite any same-named keys from metadata, and a null argument is stored as
            // JSON null.
            data.addProperty("latitude", latitude)
            data.addProperty("longitude", longitude)
            data.addProperty("area_slug", slug)

            // The loaded flag picks the value, so true gives "loaded" and false gives "updated".
            data.addProperty("impression", if (loaded) "loaded" else "updated")

            // An explicit view is passed through unchecked, unlike the SearchType fallback used
            // for search. The metadata "view" also stays inside data.
            return ApiShopListRequest(
                // 전달된 view 값이 있으면 view 값을 사용함
                view = view ?: if (data.has("view") && !data.get("view").isJsonNull) {
                    data.get("view")?.asString ?: ShopListType.SHOP_LIST.value
                } else {
                    ShopListType.SHOP_LIST.value
                },
                data = data
            )
        }
    }
}
