/*
 * Gson model of a shop's rating summary: average and count come from snake_case keys, plus
 * nullable section and rating lists.
 */
package api.rating

import app.network.rating.ApiRating
import com.google.gson.annotations.SerializedName

data class ApiShopRating(
    @field:SerializedName("average_rating") val averageRating: Double? = null,
    @field:SerializedName("total_ratings") val totalRatings: Int? = null,
    val sections: List<ApiShopRatingSection>? = null,
    val ratings: List<ApiRating>? = null
)
