/*
 * An API response carrying a list of cities as its data, null by default.
 */
package app.data.address

import address2.ApiCity
import app.api.ApiResponse

data class ApiRegionsResponse(
    val data: List<ApiCity>? = null
) : ApiResponse()
