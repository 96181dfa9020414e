/*
 * Presenter contract for the home address bottom sheet. It repeats four BasePresenter methods
 * unchanged, covering view attach, detach and tag access, and adds three methods for the address
 * deletion flow.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment;

import com.bribenor.domain.model.address.DomainAddress;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface HomeAddressBottomSheetPresenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    void postOnAddressDeleteClicked();

    void postOnAddressDeletedEvent();

    void handleAddressDeletion(DomainAddress domainAddress);
}
