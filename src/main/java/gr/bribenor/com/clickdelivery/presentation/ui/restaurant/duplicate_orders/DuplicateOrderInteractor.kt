/*
 * Turns the bottom sheet's tracking calls into events posted on the EventBus passed to the
 * constructor. Each method builds exactly one event from the order and the page type and posts it;
 * it keeps no state of its own. Whatever subscribes to these event types does the actual tracking.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders

import com.bribenor.domain.model.order.DomainUserOrder
import gr.bribenor.com.clickdelivery.tracker.ClickTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.ZenleRoParams
import gr.bribenor.com.clickdelivery.tracker.OrderPaymentEvent
import org.greenrobot.eventbus.EventBus

class DuplicateOrderInteractor(private val eventBus: EventBus) : DuplicateOrderEvents {

    /**
     * Posts a contact event that always has the "chat" channel, along with the order ID and page
     * type.
     */
    override fun sendContactHelpCenterClickedEvent(orderId: Long, pageType: String) {
        eventBus.post(
            ZenleRoParams(
                orderId, "chat", pageType
            )
        )
    }

    override fun sendDuplicateOrderBottomSheetLoadedEvent(
        pageType: String,
        userOrder: DomainUserOrder
    ) {
        // Restaurant ID and vertical identifier are null when the order has no restaurant;
        // paymentType is read without a null check.
        eventBus.post(
            OrderPaymentEvent(
                userOrder.restaurant?.id,
                userOrder.restaurant?.vertical?.type?.identifier,
                userOrder.paymentType.apiKey,
                userOrder.id,
                pageType
            )
        )
    }

    override fun sendDuplicateOrderClickedEvent(
        pageType: String,
        userOrder: DomainUserOrder,
        clickType: String
    ) {
        // Carries the same order fields as the loaded event, plus the click type, such as
        // "newOrder" or "help".
        eventBus.post(
            ClickTrackingEvent(
                userOrder.restaurant?.id,
                userOrder.restaurant?.vertical?.type?.identifier,
                userOrder.paymentType.apiKey,
                userOrder.id,
                clickType,
                pageType
            )
        )
    }
}
