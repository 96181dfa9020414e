package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel

import android.os.Parcelable
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import kotlinx.parcelize.Parcelize

/**
 * What the thank-you screens show of an order in a final state (cancelled, or a plain status
 * without tracking): AcceptedOrderInteractor builds it, CancelledOrderFragment receives it as an
 * argument. Missing from the tree; written from those callers.
 */
@Parcelize
data class ViewOrder(
    val id: Long,
    val contactModel: ContactView.ContactModel?,
    val title: String?,
    val description: String?,
    val upgradeState: Int,
    val time: String
) : Parcelable
