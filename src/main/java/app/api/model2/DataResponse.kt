/*
 * Response wrapping a single nullable offer in its data field.
 */
package app.api.model2

import app.api.ApiResponse
import offer.ApiOffer

class DataResponse(
    val data: ApiOffer? = null
) : ApiResponse()
