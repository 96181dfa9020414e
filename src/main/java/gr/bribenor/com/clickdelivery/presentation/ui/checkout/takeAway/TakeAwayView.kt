package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * The take-away screen as TakeAwayAddressPresenter sees it (TakeAwayFragment implements it).
 * Missing from the tree; written from the presenter's calls and the fragment's overrides.
 * showLoading and dismissLoading come from BaseFragment2.
 */
interface TakeAwayView : MvpView {

    fun showLoading()

    fun dismissLoading()

    fun onAddressUpdated()

    fun onError(errorMessage: String)
}
