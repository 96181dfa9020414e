package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import com.bribenor.domain.model.payments.DomainCreditCard
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * The add-card interactor as the presenters see it (CreditCardAddPresenter implements it).
 * Missing from the tree; written from CreditCardAddPresenter's overrides and
 * AddCreditCardPresenter2's calls.
 */
interface CreditCardAddPresenterApi : Interactor {

    var creditCard: DomainCreditCard?

    fun getPaymentTicket(availableActions: String?): Single<String>
}
