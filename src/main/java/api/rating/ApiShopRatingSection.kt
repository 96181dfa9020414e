/*
 * Rating section whose attributes stay raw JSON elements, unparsed here, with the type string
 * carried alongside.
 */
package api.rating

import com.google.gson.JsonElement

data class ApiShopRatingSection(
    val type: String? = null,
    val attributes: List<JsonElement>? = null
)
