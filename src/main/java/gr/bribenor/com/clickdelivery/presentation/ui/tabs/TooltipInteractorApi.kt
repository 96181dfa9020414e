package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import gr.bribenor.com.clickdelivery.presentation.views.TooltipV2View
import interactor.Interactor

/**
 * The tabs screen's interactor as TooltipPresenter uses it (written from TooltipInteractor's
 * overrides; TabsNavigationFragment named it TabsNavigationComponent).
 */
interface TooltipInteractorApi : Interactor {
    fun getTabIndexToSelect(): Int?

    fun getTooltipDataModel(): TooltipV2View.DataModel?
}
