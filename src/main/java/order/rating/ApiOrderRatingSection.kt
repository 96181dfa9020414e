package order.rating

import com.google.gson.JsonElement as h_2

/**
 * Each field defaults to null; attributes are kept as h_2 items.
 */
data class ApiOrderRatingSection(
    val type: String? = null,
    val attributes: List<h_2>? = null
)
