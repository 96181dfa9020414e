/*
 * Response exposing the JSON data field as a nullable order rating.
 */
package app.api.model2

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName
import order.rating.ApiOrderRating

data class ApiOrderRatingResponse(
    @SerializedName("data")
    val rating: ApiOrderRating? = null
) : ApiResponse()
