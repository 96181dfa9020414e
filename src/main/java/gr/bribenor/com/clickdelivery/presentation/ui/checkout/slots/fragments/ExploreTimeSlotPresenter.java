/*
 * Presenter contract for the time-slot screen. It adds setUpView, which receives the delivery slot
 * list and the selected transport method, to the base presenter's attach, detach and tag methods,
 * which it redeclares unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments;

import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodSlots;
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import java.util.List;

public interface ExploreTimeSlotPresenter extends BasePresenter {

    void setUpView(List<DomainDeliveryMethodSlots> deliveryMethodSlots, DomainSelectedTransportMethod transportMethod1);

    @Override
    void attachView(MvpView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
