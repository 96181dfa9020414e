/*
 * Maps each payment method to the string shown in order info, and to an icon plus a Boolean flag.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import com.bribenor.domain.model.payments.DomainPaymentMethod
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds

fun DomainPaymentMethod.getOrderInfoViewPaymentMethodStringResource(): Int {
    // The when has no else, so a new payment method fails to compile until it gets a branch here.
    return when (this) {
        DomainPaymentMethod.CASH -> StringResourceIds.payment_with_cash
        DomainPaymentMethod.CREDIT_CARD, DomainPaymentMethod.PIRAEUS_CREDIT_CARD -> StringResourceIds.cart_credit_card
        DomainPaymentMethod.PAYPAL, DomainPaymentMethod.PAYPAL_VAULT -> StringResourceIds.payment_with_paypal
        DomainPaymentMethod.GOOGLE_PAY -> StringResourceIds.payment_with_google_pay
        DomainPaymentMethod.REVOLUT -> StringResourceIds.payment_with_revolut
    }
}

/**
 * Both card methods share one icon and both PayPal methods another; the Boolean is true only for
 * GOOGLE_PAY and REVOLUT.
 */
fun DomainPaymentMethod.getPaymentPair(): Pair<Int, Boolean> {
    return when (this) {
        DomainPaymentMethod.CASH -> Pair(DrawableResources.ic_cash, false)
        DomainPaymentMethod.CREDIT_CARD, DomainPaymentMethod.PIRAEUS_CREDIT_CARD -> Pair(DrawableResources.ic_credit_card, false)
        DomainPaymentMethod.PAYPAL, DomainPaymentMethod.PAYPAL_VAULT -> Pair(DrawableResources.ic_paypal, false)
        DomainPaymentMethod.GOOGLE_PAY -> Pair(DrawableResources.ic_google_pay, true)
        DomainPaymentMethod.REVOLUT -> Pair(DrawableResources.ic_revolut, true)
    }
}
