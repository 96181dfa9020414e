/*
 * Picks how delivery slots are shown from the number of slot groups in a DomainDeliveryMethod.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity

import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import state.ComponentListState
import interactor.Interactor
import timber.log.Timber

class SlotPresenterImpl : BasePresenter2<SlotView2, ComponentListState>(ComponentListState()), SlotPresenter {

    override fun openNextScreen(domainDeliveryMethod: DomainDeliveryMethod) {

        // A null list counts as 0. For example, 0 groups report onError. One group opens its
        // options as a simple list, or errors if those options or the view are null. Three groups
        // open the pager with all of them.
        val size = domainDeliveryMethod.deliveryMethodSlots?.size ?: 0

        if (size == 0) {
            view?.onError()
            Timber.e("error is Empty")
        } else if (size == 1) {
            val options = domainDeliveryMethod.deliveryMethodSlots?.get(0)?.options
            val slotView = view
            if (options != null && slotView != null)
                slotView.onOpenSlotSimpleList(options)
            else {
                Timber.e("error null")
                view?.onError()
            }
        } else {
            view?.onOpenSlotPager(domainDeliveryMethod.deliveryMethodSlots ?: mutableListOf())
        }
    }
}
