/*
 * Callbacks for taps on the checkout screen's delivery address, takeaway address, payment method
 * and coupon rows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import com.bribenor.domain.model.configuration.OrderAttribute

interface CheckoutClickListener {

    fun onDeliveryAddressClicked()

    fun onTakeAwayAddressClicked()

    fun onCheckoutPaymentMethodClicked(orderAttributeId: String? = null, selectedValue: OrderAttribute.Value? = null)

    fun onCheckoutCouponClicked()

}
