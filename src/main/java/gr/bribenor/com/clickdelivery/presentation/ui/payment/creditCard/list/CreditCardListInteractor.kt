package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import app.component.OfferComponent
import app.domain.result.ApiError
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Written from its callers (CreditCardListUseCaseImpl.kt implements it, CreditCardListPresenter.kt call it);
 * members are the overrides found there.
 */
interface CreditCardListInteractor : Interactor {
    fun getCreditCards(filter: String?): Single<OfferComponent>
    fun getSelectedPaymentMethodHash(): String?
    fun deleteCreditCard(id: String, hashCode: String): Single<ApiError>
}
