/*
 * Response model that takes the JSON "data" array straight into a nullable list of reorder
 * shortcut shops.
 */
package app.api.model2

import app.api.ApiResponse
import app.order.ApiReorderShortcutShop as ReorderShortcutShopDto
import com.google.gson.annotations.SerializedName

data class ApiReorderShortcutsResponse(
    @SerializedName("data")
    val shops: List<ReorderShortcutShopDto>? = null
) : ApiResponse()
