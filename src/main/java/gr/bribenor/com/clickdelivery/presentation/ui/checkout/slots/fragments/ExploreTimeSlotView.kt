package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodSlots
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (ExploreTimeSlotFragment.kt implements it, ExploreTimeSlotPresenter.java, TimeSlotPresenter.kt call it);
 * members are the overrides found there.
 */
interface ExploreTimeSlotView : MvpView {
    fun onAdapterSetUp( timeSlotList: List<DomainDeliveryMethodSlots>, selectedTabPosition: Int, )
    fun onError()
}
