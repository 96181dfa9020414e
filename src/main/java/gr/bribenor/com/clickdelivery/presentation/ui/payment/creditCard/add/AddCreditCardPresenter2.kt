/*
 * Loads the payment ticket for the add-card view and keeps the added card on the interactor, so
 * getCreditCard returns what onCreditCardAdded last stored. setup shows loading on subscribe,
 * hides it after the request ends, and passes the ticket or a generic error to the view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import com.bribenor.domain.model.payments.DomainCreditCard
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class AddCreditCardPresenter2(interactor: CreditCardAddPresenter) :
    BasePresenter2<AddCreditCardView, CreditCardAddPresenterApi>(interactor),
    AddCreditCardPresenter {

    override fun getCreditCard(): DomainCreditCard? {
        return interactor.creditCard
    }

    override fun onCreditCardAdded(creditCard: DomainCreditCard) {
        interactor.creditCard = creditCard
    }

    override fun setup(ticket: String?) {
        // Ticket, error and dismissLoading are delivered on the main thread; showLoading runs on
        // whichever thread subscribes.
        val single = interactor.getPaymentTicket(ticket)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }

        // The subscription is kept in compositeDisposable so it can be disposed with the
        // presenter's other work.
        single.subscribeBy(onError = {
            Timber.e(it)
            view?.onError(null, "")
        }, onSuccess = {
            view?.onTicket(it)
        }
        ).addTo(compositeDisposable)
    }
}
