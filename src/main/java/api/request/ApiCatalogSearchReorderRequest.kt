/*
 * Request body that pairs a view key with cart data; the enum holds the view string used for
 * catalog search reordering.
 */
package api.request

import com.bribenor.domain.model.models_from_main_project.Cart

data class ApiCatalogSearchReorderRequest(
    private var view: String,
    val data: Data
) {
    data class Data(
        val cart: Cart
    )

    enum class CatalogSearchReorderKey(val value: String) {
        CATALOG_SEARCH_REORDER("shop_profile_search.top")
    }
}
