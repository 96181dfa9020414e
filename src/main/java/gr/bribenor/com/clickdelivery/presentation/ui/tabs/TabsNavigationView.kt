package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.views.TooltipV2View

/**
 * The tabs screen as TooltipPresenter drives it (written from TooltipPresenter's calls and
 * TabsNavigationFragment's overrides; TabsNavigationFragment named it TabsView).
 */
interface TabsNavigationView : MvpView {
    fun hideTooltip()

    fun selectTab(tabIndex: Int)

    fun showTooltip(data: TooltipV2View.DataModel)
}
