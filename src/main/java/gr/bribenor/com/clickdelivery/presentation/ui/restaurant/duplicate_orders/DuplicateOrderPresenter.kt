/*
 * Passes view actions from the bottom sheet on to the interactor and adds no logic. Hilt injects
 * the interactor, which BasePresenter2 then exposes as interactor, typed as DuplicateOrderEvents.
 * Each method forwards its arguments unchanged to one interactor call, so the events depend only
 * on what the sheet sends.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders

import com.bribenor.domain.model.order.DomainUserOrder
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import javax.inject.Inject

class DuplicateOrderPresenter @Inject constructor(interactor: DuplicateOrderInteractor) : BasePresenter2<DuplicateOrderView, DuplicateOrderEvents>(interactor), DuplicateOrderBottomSheetPresenter {

    /**
     * The order ID arrives here as -1 when the sheet had none.
     */
    override fun onContactHelpCenterClicked(orderId: Long, pageType: String) {
        interactor.sendContactHelpCenterClickedEvent(orderId, pageType)
    }

    override fun onDuplicateOrderBottomSheetLoaded(pageType: String, userOrder: DomainUserOrder) {
        interactor.sendDuplicateOrderBottomSheetLoadedEvent(pageType, userOrder)
    }

    override fun onDuplicateOrderDrawerClicked(pageType: String, userOrder: DomainUserOrder, clickType: String) {
        interactor.sendDuplicateOrderClickedEvent(pageType, userOrder, clickType)
    }
}
