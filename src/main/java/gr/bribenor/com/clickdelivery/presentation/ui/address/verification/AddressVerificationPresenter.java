/*
 * Contract for the presenter behind the address verification screen. It restates the four
 * BasePresenter methods for view attachment and tagging, and adds the callbacks that screen
 * forwards: start-up with a DomainAddress, taps on the area and city views, a region choice
 * described by a ViewRegionType and two strings, and confirmation carrying a DeliveryAddressModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification;

import com.bribenor.domain.model.address.DomainAddress;

import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel;
import gr.bribenor.com.clickdelivery.data.model.ViewRegionType;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface AddressVerificationPresenter extends BasePresenter {
    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    void attachView(MvpView mvpView);

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    void detach();

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    String getTag();

    void init(DomainAddress domainAddress);

    void onAreaViewClicked(String str);

    void onCityViewClicked();

    void onConfirmClicked(DeliveryAddressModel deliveryAddressModel);

    void onRegionSelect(ViewRegionType viewRegionType, String str, String str2);

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    void setTag(String str);
}
