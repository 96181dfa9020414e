package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

/**
 * View side of the reorder drawer (ReorderDrawerFragment; the name is the one its presenter and fragment use). Written from ReorderDrawerPresenter2's calls and the fragment's overrides.
 */
interface LauncherView : MvpView {
    fun setupAdapter(entries: List<ComponentDataModel>)
    fun updateAddButton(hasItemWithQuantity: Boolean)
    fun showLoading()
    fun dismissLoading()
    fun onSuccessfullyCartUpdated()
    fun onReorderError()
}
