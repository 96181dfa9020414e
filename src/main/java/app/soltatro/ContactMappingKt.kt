/*
 * Builds a ContactView.ContactModel for one of three contact states from a cart that may be null.
 * When there is no shop customer-care phone, it uses the company call center number.
 * isAcceptingOrders and the phone-visibility flag pass through unchanged in every state, while the
 * other positional flags are fixed for each state.
 */
package app.soltatro

import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView

fun CartMapModel?.toContactModel(
    contactState: ContactView.ContactState,
    isAcceptingOrders: Boolean,
    shopHasChat: Boolean
): ContactView.ContactModel {

    // The remote flag is only consulted when the phone could be shown at all
    val phoneVisible = shopHasChat && !RemoteConfigFlags.instance.isCompanyPhoneHidden()

    // These three branches cover every ContactState, because the when expression has no else
    // branch.
    return when (contactState) {
        ContactView.ContactState.ORDER_ACCEPTED -> {
            val shopPhone = this?.shop?.phone
            // A missing cart, shop or delivery flag counts as the shop having its own delivery, so
            // the value is true.
            val hasDeliveryStaff = this?.shop?.hasOwnDelivery ?: true
            ContactView.ContactModel(
                    true,
                    true,
                    hasDeliveryStaff,
                    shopPhone,
                    this?.shop?.customerCarePhone ?: AppConfig.GET_COMPANY_CALL_CENTER(),
                    true,
                   isAcceptingOrders, phoneVisible
            )
        }

        // At checkout only the first flag is true, and no shop phone is passed.
        ContactView.ContactState.CHECKOUT -> {
            ContactView.ContactModel(
                true,
                false,
                false,
                null,
                this?.shop?.customerCarePhone ?: AppConfig.GET_COMPANY_CALL_CENTER(),
                false,
                isAcceptingOrders, phoneVisible
            )
        }

        // A cancelled order sets the first three flags and the sixth flag to false, and passes no
        // shop phone.
        ContactView.ContactState.ORDER_CANCELLED -> {
            ContactView.ContactModel(
                    false,
                    false,
                    false,
                    null,
                    this?.shop?.customerCarePhone ?: AppConfig.GET_COMPANY_CALL_CENTER(),
                    false,
                    isAcceptingOrders, phoneVisible
            )
        }
    }
}
