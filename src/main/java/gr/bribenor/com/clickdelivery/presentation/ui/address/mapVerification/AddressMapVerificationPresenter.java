/*
 * Presenter contract for the address map verification screen. Beyond BasePresenter's attach,
 * detach and tag methods, it takes a DomainAddress through init. It also has a map-ready callback
 * and a confirm click that carries the chosen ViewLocation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification;

import com.bribenor.domain.model.address.DomainAddress;

import gr.bribenor.com.clickdelivery.data.model.ViewLocation;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface AddressMapVerificationPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    void init(DomainAddress domainAddress);

    void onConfirmClicked(ViewLocation viewLocation);

    void onMapReady();

    @Override
    void setTag(String tag);
}
