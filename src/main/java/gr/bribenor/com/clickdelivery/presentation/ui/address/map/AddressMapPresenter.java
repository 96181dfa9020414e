/*
 * Presenter contract for the address map screen: BasePresenter's view attach, detach and tag
 * methods, plus init with a DomainAddress and an edit-mode flag, and callbacks for map readiness,
 * confirm clicks and edit clicks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map;

import com.bribenor.domain.model.address.DomainAddress;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface AddressMapPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    void init(DomainAddress domainAddress, boolean isEditMode);

    void onAddressConfirmClicked();

    void onEditAddressClicked();

    void onMapReady();

    @Override
    void setTag(String tag);
}
