/*
 * Wraps a nullable validated cart in the shared API response type.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import app.api.ApiResponse
import api.cart.ApiValidatedCart

data class OrderValidateResponse(
        var data: ApiValidatedCart? = null) : ApiResponse()
