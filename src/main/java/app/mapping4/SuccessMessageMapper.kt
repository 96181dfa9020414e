/*
 * Wraps the mapped success message in a ResendReceipt, returning null when the message is missing
 * or fails to map.
 */
package app.mapping4

import app.order.ApiResendReceipt as ResendReceiptDto
import app.order.summary.ResendReceipt

fun ResendReceiptDto.toDomainModel(): ResendReceipt? {
    val successMessage = successMessage?.toDomainModel() ?: return null

    return ResendReceipt(
        successMessage = successMessage
    )
}
