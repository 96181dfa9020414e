/*
 * The "data" key holds the favorite shops list directly, exposed here as favoriteShops.
 */
package app.api.model2

import addon.api.ApiShop
import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

data class ApiFavoriteShopsResponse(
    @SerializedName("data")
    val favoriteShops: List<ApiShop>? = null
) : ApiResponse()
