/*
 * Response model whose optional data field holds one resend-receipt payload.
 */
package app.api.model2

import app.api.ApiResponse
import app.order.ApiResendReceipt as ResendReceiptDto

data class ApiResendReceiptResponse(
    val data: ResendReceiptDto? = null
) : ApiResponse()
