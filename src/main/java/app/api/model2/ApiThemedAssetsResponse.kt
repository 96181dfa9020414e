/*
 * The "data" object is read as ApiThemeColors and exposed under the name theme.
 */
package app.api.model2

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName
import data.api.asset.ApiThemeColors

data class ApiThemedAssetsResponse(
    @SerializedName("data")
    val theme: ApiThemeColors? = null
) : ApiResponse()
