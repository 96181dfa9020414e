package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * View side of the reorder drawer (ReorderDrawerFragment; the name is the one its presenter and fragment use). Written from ReorderDrawerPresenter2's calls and the fragment's overrides; the component members come from ComponentsDelegate.ComponentsCallbacks.
 */
interface LauncherView : MvpView, ComponentsDelegate.ComponentsCallbacks {
    fun setupAdapter(entries: List<ComponentDataModel>)
    fun updateAddButton(hasItemWithQuantity: Boolean)
    fun showLoading()
    fun dismissLoading()
    fun onSuccessfullyCartUpdated()
    fun onReorderError()
}
