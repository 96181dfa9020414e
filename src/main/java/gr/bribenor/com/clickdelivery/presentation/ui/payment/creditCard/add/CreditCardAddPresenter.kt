/*
 * Requests a card-entry ticket from PaymentMethodsService and holds the added card for the view.
 * The ticket Single is mapped from the service's response to the URL string the fragment loads.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import app.navigation.ScreenMode
import app.domain.result.ApiError

import com.bribenor.domain.model.payments.DomainCreditCard

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import payment.PaymentMethodsService

class CreditCardAddPresenter(private val paymentsUseCase: PaymentMethodsService) :
    CreditCardAddPresenterApi {

    override var creditCard: DomainCreditCard? = null

    override fun detach() {
        super.detach()
    }

    override fun getPaymentTicket(availableActions: String?): Single<String> {
        return paymentsUseCase.getCreditCardTicket(
            availableActions.run {
                // Only the subscription screen mode sends "subscription"; any other value,
                // including null, sends null.
                if (this == ScreenMode.SUBSCRIPTION.value) {
                    "subscription"
                } else {
                    null
                }
            },
        ).map(ResponseDataMapper)
    }

    private object ResponseDataMapper : Function<ApiError, String> {
        override fun apply(error: ApiError): String {
            // A null data makes the Single fail with IllegalStateException, and non-string data
            // fails the cast.
            return error.data as String? ?: throw IllegalStateException("")
        }
    }
}
