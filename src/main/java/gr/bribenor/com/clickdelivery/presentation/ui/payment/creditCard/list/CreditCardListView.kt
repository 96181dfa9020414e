package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Written from its callers (CreditCardListFragment.kt implements it, CreditCardListPresenter.kt call it);
 * members are the overrides found there. The component members (delegateForViewCallbacks,
 * handleCommand, hasComponentsWithUuid, ...) come from ComponentsDelegate.ComponentsCallbacks.
 */
interface CreditCardListView : MvpView, ComponentsDelegate.ComponentsCallbacks {
    fun onError(message: String?)
    fun showComponents(accounts: List<ComponentDataModel>)
    fun showEmptyState()
    fun showListLoading()
    fun dismissListLoading()
    fun dismissLoading()
    fun showLoading()
    fun goBack()
    fun gotToAddCreditCard()
}
