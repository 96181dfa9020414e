/*
 * Wraps ApiCountryCodeData read from "data", so the countries sit two levels deep.
 */
package app.api.model2

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

data class ApiCountryCodeResponse(
    @SerializedName("data")
    val data: ApiCountryCodeData? = null
) : ApiResponse()
