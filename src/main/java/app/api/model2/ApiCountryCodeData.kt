/*
 * Maps the JSON "countries" array to a list of ApiCountryCode entries.
 */
package app.api.model2

import app.api.country.ApiCountryCode
import com.google.gson.annotations.SerializedName

data class ApiCountryCodeData(
    @SerializedName("countries")
    val countryList: List<ApiCountryCode>? = null
)
