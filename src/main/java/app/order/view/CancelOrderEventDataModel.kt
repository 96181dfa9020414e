/*
 * Holds the order, shop, delivery and payment details attached to a cancel-order event;
 * deliverySlot is its only nullable field.
 */
package app.order.view

import com.bribenor.domain.model.payments.DomainPaymentMethod

data class CancelOrderEventDataModel(
    val arrivalTime: Int,
    val orderPreOrder: Boolean,
    val screenType: String,
    val orderId: Long,
    val deliveryMethod: String,
    val paymentMethod: DomainPaymentMethod,
    val shopName: String,
    val shopId: Long,
    val deliverySlot: String?
)
