package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import com.bribenor.domain.model.payments.DomainCreditCard
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class AddCreditCardPresenter2(interactor: CreditCardAddPresenter) :
    BasePresenter2(interactor),
    AddCreditCardPresenter {

    override fun getCreditCard(): DomainCreditCard? {
        return getInteractor<CreditCardAddPresenterApi>().creditCard
    }

    override fun onCreditCardAdded(creditCard: DomainCreditCard) {
        getInteractor<CreditCardAddPresenterApi>().creditCard = creditCard
    }

    override fun setup(ticket: String?) {
        // Loading is shown on subscribe and dismissed after success or error; the dismissal runs
        // on the main thread because it follows observeOn.
        val single = getInteractor<CreditCardAddPresenterApi>().getPaymentTicket(ticket)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { getView<AddCreditCardView>()?.showLoading() }
            .doAfterTerminate { getView<AddCreditCardView>()?.dismissLoading() }

        // Any failure reaches the view with no message, and the subscription is released through
        // compositeDisposable.
        single.subscribeBy(onError = {
            Timber.e(it)
            getView<AddCreditCardView>()?.onError(null, "")
        }, onSuccess = {
            getView<AddCreditCardView>()?.onTicket(it)
        }
        ).addTo(compositeDisposable)
    }
}
