/*
 * Serves the credit-card list screen. It fetches card components from the payment service and
 * unwraps them with CreditCardsDataExtractor. It also deletes cards and resets the cart's selected
 * payment method when that is needed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import app.component.OfferComponent
import app.domain.result.ApiError
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.usecase.CartUseCase
import io.reactivex.rxjava3.core.Single
import payment.PaymentMethodsService

class CreditCardListUseCaseImpl(private val paymentUseCase: PaymentMethodsService, private val cartUseCase: CartUseCase) : CreditCardListInteractor {
    override fun getCreditCards(filter: String?): Single<OfferComponent> {
        // defer postpones filter!! and the service call until subscription, so a null filter
        // arrives as an onError instead of being thrown at call time.
        return Single.defer { paymentUseCase.getCreditCardsComponents(filter!!) }
            .map(CreditCardsDataExtractor)
    }

    override fun detach() {
        super.detach()
    }

    override fun getSelectedPaymentMethodHash(): String? = cartUseCase.selectedPaymentMethodHash

    /**
     * A card counts as removed only when data is true; the ApiError is returned either way.
     * Example: selected hash A and removed card A triggers a reset, while selected hash B is kept.
     */
    override fun deleteCreditCard(id: String, hashCode: String): Single<ApiError> = paymentUseCase.deleteCreditCard(id)
        .map { creditCardRemoved ->
            if (creditCardRemoved.data == true) {
                // Reset the selection when nothing or the removed card was selected
                cartUseCase.selectedPaymentMethodHash.let { selectedPaymentHash ->
                    if (selectedPaymentHash == null || selectedPaymentHash == hashCode) {
                        cartUseCase.setSelectedPaymentMethod(DomainPaymentMethod.CREDIT_CARD, null, null, null,false)
                    }
                }
            }
            creditCardRemoved
        }
}
