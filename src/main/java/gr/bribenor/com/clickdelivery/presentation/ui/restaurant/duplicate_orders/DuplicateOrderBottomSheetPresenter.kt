package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders

import com.bribenor.domain.model.order.DomainUserOrder
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Missing from the tree; written from its implementation (DuplicateOrderPresenter). The presenter
 * side of the duplicate-order drawer.
 */
interface DuplicateOrderBottomSheetPresenter : BasePresenter {
    fun onContactHelpCenterClicked(orderId: Long, pageType: String)

    fun onDuplicateOrderBottomSheetLoaded(pageType: String, userOrder: DomainUserOrder)

    fun onDuplicateOrderDrawerClicked(pageType: String, userOrder: DomainUserOrder, clickType: String)
}
