/*
 * Casts an ApiError's data to a PayPal account list, giving an empty list when the data is null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import app.availability.DomainPayPalAccount
import app.domain.result.ApiError
import io.reactivex.rxjava3.functions.Function

object PayPalAccountsMapper: Function<ApiError, List<DomainPayPalAccount>> {

    override fun apply(it: ApiError): List<DomainPayPalAccount> =
        @Suppress("UNCHECKED_CAST") (it.data as List<DomainPayPalAccount>?) ?: emptyList()
}
