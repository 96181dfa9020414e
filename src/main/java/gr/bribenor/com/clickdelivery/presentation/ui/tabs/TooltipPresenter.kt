package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class TooltipPresenter(interactor: TooltipInteractor) :
    BasePresenter2<TabsNavigationView, TooltipInteractorApi>(interactor),
    TabsNavigationPresenter {

    /**
     * The tooltip is hidden even when no tab index comes back.
     */
    override fun onTooltipClicked() {
        view?.hideTooltip()
        interactor.getTabIndexToSelect()?.let {
            view?.selectTab(it)
        }
    }

    /**
     * Nothing is shown when the interactor returns no model.
     */
    override fun setup() {
        interactor.getTooltipDataModel()?.let {
            view?.showTooltip(it)
        }
    }
}
