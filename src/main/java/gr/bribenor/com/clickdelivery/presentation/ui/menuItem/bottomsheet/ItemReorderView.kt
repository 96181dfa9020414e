package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState

/**
 * View side of the reorder sheet (ItemReorderBottomSheet), as MenuItemBottomSheetPresenter calls
 * it. Written from the presenter's calls and the sheet's overrides.
 */
interface ItemReorderView : MvpView {

    fun setupAdapter(entries: List<ComponentDataModel>)

    fun handleTargetEvents(targetAction: ButtonState)

    fun contentLoaded() {}
}
