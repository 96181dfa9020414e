/*
 * Deserializes the response's data object as a single ApiSubscriptionCreate.
 */
package app.api.model2

import app.api.ApiResponse
import subscription.api.ApiSubscriptionCreate

data class ApiSubscriptionCreateResponse(
    val data: ApiSubscriptionCreate? = null
) : ApiResponse()
