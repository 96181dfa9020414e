/*
 * Deserializes the response's data object as a single ApiShopRating.
 */
package app.api.model2

import api.rating.ApiShopRating
import app.api.ApiResponse

data class ApiShopRatingResponse(
    val data: ApiShopRating? = null
) : ApiResponse()
