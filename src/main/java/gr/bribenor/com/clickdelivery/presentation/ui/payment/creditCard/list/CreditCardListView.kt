package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

/**
 * Written from its callers (CreditCardListFragment.kt implements it, CreditCardListPresenter.kt call it);
 * members are the overrides found there.
 */
interface CreditCardListView : MvpView {
    fun onError(message: String?)
    fun showComponents(accounts: List<ComponentDataModel>)
    fun showEmptyState()
    fun showListLoading()
    fun dismissListLoading()
    fun dismissLoading()
    fun showLoading()
}
