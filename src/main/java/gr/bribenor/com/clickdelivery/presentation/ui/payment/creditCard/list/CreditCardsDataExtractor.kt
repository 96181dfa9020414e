/*
 * Unwraps ApiError.data as an OfferComponent for Rx map, throwing IllegalStateException when data
 * is null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import app.component.OfferComponent
import app.domain.result.ApiError
import io.reactivex.rxjava3.functions.Function

object CreditCardsDataExtractor : Function<ApiError, OfferComponent> {
    override fun apply(error: ApiError): OfferComponent {
        return error.data as OfferComponent? ?: throw IllegalStateException("component is null")
    }
}
