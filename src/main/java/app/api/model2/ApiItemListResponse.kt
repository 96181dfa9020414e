/*
 * Deserializes the response's data key as a list of ApiCreditCard records.
 */
package app.api.model2

import app.api.ApiResponse
import app.payment.ApiCreditCard

class ApiItemListResponse(
    val data: List<ApiCreditCard>? = null
) : ApiResponse()
