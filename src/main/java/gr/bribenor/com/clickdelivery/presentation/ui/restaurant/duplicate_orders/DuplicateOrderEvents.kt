package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders

import com.bribenor.domain.model.order.DomainUserOrder
import interactor.Interactor

/**
 * Missing from the tree; written from its implementation (DuplicateOrderInteractor) and its caller
 * (DuplicateOrderPresenter). The tracking events of the duplicate-order drawer.
 */
interface DuplicateOrderEvents : Interactor {
    fun sendContactHelpCenterClickedEvent(orderId: Long, pageType: String)

    fun sendDuplicateOrderBottomSheetLoadedEvent(pageType: String, userOrder: DomainUserOrder)

    fun sendDuplicateOrderClickedEvent(pageType: String, userOrder: DomainUserOrder, clickType: String)
}
