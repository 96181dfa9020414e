/*
 * Carries the DomainCreditCard that a delete action refers to.
 */
package app.payments

import com.bribenor.domain.model.payments.DomainCreditCard

data class DeleteCreditCartEvent(
    val creditCard: DomainCreditCard,
)
