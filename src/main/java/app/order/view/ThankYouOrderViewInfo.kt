/*
 * Groups order, shop, payment, contact and rating details for one order; orderId and the three
 * Boolean flags are required, and replacement defaults to null when omitted.
 */
package app.order.view

import com.bribenor.domain.model.order.DomainUserOrderReplacement
import com.bribenor.domain.model.payments.DomainPaymentMethod

data class ThankYouOrderViewInfo(
    val paymentMethodStringResource: DomainPaymentMethod?,
    val orderPrice: Double?,
    val shopName: String?,
    val orderId: Long,
    val isOrderOwnDelivery: Boolean,
    val isChatEnabled: Boolean,
    val storePhone: String?,
    val csrId: String?,
    val replacement: DomainUserOrderReplacement? = null,
    val canBeRated: Boolean,
)
