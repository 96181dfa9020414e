/*
 * Holds the parsed menu response. data.menu carries the catalog payload, and data.meta carries the
 * joker and business_discounts flags, which sit outside the catalog itself.
 */
package app.data.catalog

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

class MenuResponse(var data: MenuData? = null) : ApiResponse() {
    class MenuData {
        @SerializedName("menu")
        var menu: ApiCatalogModel? = null

        @SerializedName("meta")
        var meta: MenuMeta? = null
    }

    class MenuMeta {
        @SerializedName("joker")
        var joker: Boolean? = null

        @SerializedName("business_discounts")
        var businessDiscounts: Boolean? = null
    }
}
