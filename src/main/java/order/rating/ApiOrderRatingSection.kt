package order.rating

import com.google.gson.JsonElement

/**
 * Each field defaults to null; attributes are kept as JsonElement items.
 */
data class ApiOrderRatingSection(
    val type: String? = null,
    val attributes: List<JsonElement>? = null
)
