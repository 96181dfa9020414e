package api.rating

import app.network.rating.ApiRating
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Missing counts and lists stay null, not zero or empty.
 */
data class ApiShopRating(
    @field:JsonKey("average_rating") val averageRating: Double? = null,
    @field:JsonKey("total_ratings") val totalRatings: Int? = null,
    val sections: List<ApiShopRatingSection>? = null,
    val ratings: List<ApiRating>? = null
)
