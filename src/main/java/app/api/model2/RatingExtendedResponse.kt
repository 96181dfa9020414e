package app.api.model2

import app.api.ApiResponse
import app.network.rating.ApiRating
import com.google.gson.annotations.SerializedName

/**
 * Response of OrderRatingApi.getRatings (missing from the tree; written from its readers,
 * RatingMapper and RatingExtendedResponseMapper, in the style of ApiOrderRatingResponse: the JSON
 * data list is exposed as ratings).
 */
data class RatingExtendedResponse(
    @SerializedName("data")
    val ratings: List<ApiRating>? = null
) : ApiResponse()
