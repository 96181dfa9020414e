/*
 * Presenter that hands the delivery slot pages to the view together with the index of the page to
 * open first.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodSlots
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import state.ComponentListState

class TimeSlotPresenter : BasePresenter2<ExploreTimeSlotView?, ComponentListState>(ComponentListState()), ExploreTimeSlotPresenter {

    override fun setUpView(timeSlotList: List<DomainDeliveryMethodSlots>, preSelectedTimeSlot: DomainSelectedTransportMethod?) {
        // After onError the method keeps going; with an empty list the loop does nothing and
        // position stays 0.
        if (timeSlotList.isEmpty()) view?.onError()
        
        // The last page holding the pre-selected option is the one shown first
        var position = 0
        // For example, if the pre-selected value appears in pages 0 and 2, position ends as 2;
        // with no match it stays 0.
        timeSlotList.forEachIndexed { index, slots ->
            if (slots.options?.any { it.value == preSelectedTimeSlot?.option?.value } == true) {
                position = index
            }
        }

        view?.onAdapterSetUp(timeSlotList, position)
    }
}
