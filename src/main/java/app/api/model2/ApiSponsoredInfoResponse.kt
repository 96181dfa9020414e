/*
 * Deserializes the response's data object as a single ApiSponsoredInfo.
 */
package app.api.model2

import addon.api.ApiSponsoredInfo
import app.api.ApiResponse

data class ApiSponsoredInfoResponse(
    val data: ApiSponsoredInfo? = null
) : ApiResponse()
