package app.api.model2

import app.api.ApiResponse

/**
 * Deserializes "data" object in JSON response: the discovery search answer (ApiSearchResults).
 */
class ApiDataResponse(
    val data: ApiSearchResults? = null
) : ApiResponse()
