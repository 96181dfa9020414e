package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Missing from the tree; the view type of DuplicateOrderBottomSheet. Its presenter calls nothing
 * on the view; the sheet's contentLoaded override calls super<DuplicateOrderView>.contentLoaded().
 */
interface DuplicateOrderView : MvpView {
    fun contentLoaded() {}
}
