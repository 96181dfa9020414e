package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (AddCreditCardFragment.kt implements it, AddCreditCardPresenter.java, AddCreditCardPresenter2.kt, CreditCardAddPresenter.kt call it);
 * members are the overrides found there.
 */
interface AddCreditCardView : MvpView {
    fun onError( message: String?, tag: String, )
    fun onTicket(ticket: String)
    fun showLoading()
    fun dismissLoading()
}
