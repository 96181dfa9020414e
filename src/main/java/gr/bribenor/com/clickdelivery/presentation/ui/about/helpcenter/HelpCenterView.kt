package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (HelpCenterFragment.kt implements it, HelpCenterPresenter2.kt call it);
 * members are the overrides found there.
 */
interface HelpCenterView : MvpView {
    fun askForLocationData(locationId: Long)
    fun locationMessageClicked(latitude: Double, longitude: Double)
    fun onError(resId: String?, tag: String)
    fun onTicket(ticketUrl: String)
    fun sendBridgeMessage(message: String)
    fun showLoading()
}
