/*
 * Presenter contract for the address screen: besides the BasePresenter lifecycle and tag methods,
 * it takes an AddressAction to start from and has callbacks for an address being completed, saved
 * or selected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity;

import com.bribenor.domain.model.address.DomainAddress;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface AddressContract extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    void init(AddressAction action);

    void onAddressCompleted(DomainAddress domainAddress);

    void onAddressSaved(DomainAddress domainAddress);

    void onAddressSelected(DomainAddress domainAddress);

    @Override
    void setTag(String tag);
}
