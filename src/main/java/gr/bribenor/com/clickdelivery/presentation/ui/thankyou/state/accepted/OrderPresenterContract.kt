package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.views.ToggleTextView

/**
 * What AcceptedOrderPresenter offers AcceptedOrderFragment. Missing from the tree; written from
 * the presenter's overrides. The fragment also hands the presenter to its components delegate.
 */
interface OrderPresenterContract : ComponentsDelegate.ComponentsPresenter {

    fun init(orderId: Long, time: String?, isFromDeeplink: Boolean, isForItemReplacement: Boolean)

    fun onAddToFavoritesClicked(isChecked: Boolean)

    fun onCustomerMarkerClicked()

    fun onEditAddressPin()

    fun onMapToggleStateChanged(state: ToggleTextView.ToggleState, text: String)

    fun onRateUsNotShown()

    fun refresh()

    fun setForItemReplacement()

    fun postOrderDetailsPillClickedEvent()

    fun postDonatePillClickedEvent()

    fun postContactPillClickedEvent()

    fun postReplacePillClickedEvent()
}
