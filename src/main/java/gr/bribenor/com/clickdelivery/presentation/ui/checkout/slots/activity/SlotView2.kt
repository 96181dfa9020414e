package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity

import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodOption
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodSlots
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (SlotActivity.kt implements it, SlotPresenterImpl.kt call it);
 * members are the overrides found there.
 */
interface SlotView2 : MvpView {
    fun onError()
    fun onOpenSlotPager(slotList: List<DomainDeliveryMethodSlots>)
    fun onOpenSlotSimpleList(slotList: List<DomainDeliveryMethodOption>)
}
