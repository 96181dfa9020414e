/*
 * Deserializes the response's data key as a list of ApiPayPalAccount records.
 */
package app.api.model2

import app.api.ApiResponse
import app.payment.ApiPayPalAccount

class ApiBannerListResponse(
    val data: List<ApiPayPalAccount>? = null
) : ApiResponse()
