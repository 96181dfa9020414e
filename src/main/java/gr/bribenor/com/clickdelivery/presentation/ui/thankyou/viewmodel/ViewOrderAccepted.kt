package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView

/**
 * An accepted order as the thank-you screen shows it: AcceptedOrderInteractor builds it, the
 * presenter reads the cart, title, time and whether the order can be tracked. Missing from the
 * tree; written from those callers.
 */
data class ViewOrderAccepted(
    val orderId: Long,
    val contactModel: ContactView.ContactModel?,
    val title: String?,
    val description: String?,
    val upgradeState: Int,
    val time: String,
    val cartMapModel: CartMapModel?,
    val supportsOrderTracking: Boolean,
    val isFromDeeplink: Boolean
)
