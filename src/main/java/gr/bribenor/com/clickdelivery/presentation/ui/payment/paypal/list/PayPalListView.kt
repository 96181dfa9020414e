package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import com.braintreepayments.api.PayPalAccountNonce
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountView

/**
 * The PayPal account list as PayPalListPresenter2 sees it (PayPalListFragment implements it).
 * Missing from the tree; written from the presenter's calls (its argument names) and the
 * fragment's overrides. showLoading and dismissLoading come from BaseFragment2.
 */
interface PayPalListView : MvpView {

    fun showLoading()

    fun dismissLoading()

    fun showListLoading()

    fun dismissListLoading()

    fun showAccounts(accounts: List<PayPalAccountView.PayPalAccountDataModel>)

    fun showEmptyState()

    fun selectedPayPalAccount()

    fun openPayPalConsentBottomSheet()

    fun onPayPalVaultToken(token: String, price: String?)

    fun onPayPalError()

    fun onPaymentMethodNonceCreated(paymentMethodNonce: PayPalAccountNonce?)

    fun goBack()
}
