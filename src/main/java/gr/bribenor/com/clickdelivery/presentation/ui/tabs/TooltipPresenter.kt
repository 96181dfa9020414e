package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class TooltipPresenter(interactor: TooltipInteractor) :
    BasePresenter2<TabsNavigationView, TooltipInteractorApi>(interactor),
    TabsNavigationPresenter {

    /** The tab of the tooltip that setup() showed; the interactor gives each run's tooltip once. */
    private var tooltipTabIndex: Int? = null

    /**
     * The tooltip is hidden even when no tab index comes back.
     */
    override fun onTooltipClicked() {
        view?.hideTooltip()
        tooltipTabIndex?.let {
            view?.selectTab(it)
        }
    }

    /**
     * Nothing is shown when the interactor returns no model.
     */
    override fun setup() {
        interactor.getTooltipDataModel()?.let {
            tooltipTabIndex = it.selectedTabIndex
            view?.showTooltip(it)
        }
    }
}
