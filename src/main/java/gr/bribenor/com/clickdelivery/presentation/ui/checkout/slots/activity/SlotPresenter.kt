package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity

import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod

/**
 * What SlotPresenterImpl offers SlotActivity. Missing from the tree; written from the
 * presenter's override and the activity's call.
 */
interface SlotPresenter {

    fun openNextScreen(domainDeliveryMethod: DomainDeliveryMethod)
}
