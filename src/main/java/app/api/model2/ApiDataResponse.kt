package app.api.model2

import app.api.ApiResponse
import shop3.ShopInfoResponse.AutoClosedInfo

/**
 * Deserializes "data" object in JSON response.
 */
class ApiDataResponse(
    val data: AutoClosedInfo? = null
) : ApiResponse()
