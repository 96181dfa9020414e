package gr.bribenor.com.clickdelivery.presentation.ui.thankyou

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of ThankYouPresenter (ThankYouActivity): closed once the order session is reset.
 */
interface ThankYouView : MvpView {
    fun dismiss()
}
