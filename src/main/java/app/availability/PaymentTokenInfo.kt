/*
 * Holds a payment method with its optional token, description and hash.
 */
package app.availability

import com.bribenor.domain.model.payments.DomainPaymentMethod

class PaymentTokenInfo(
        val paymentMethod: DomainPaymentMethod,
        val token: String?,
        val description: String?,
        val hash: String?
)
