/*
 * Declares a presenter contract that extends BasePresenter with list loading, an init taking an
 * address id and a list of DomainAddress, selection, deletion and per-item actions typed by
 * AddressAction2.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list;

import com.bribenor.domain.model.address.DomainAddress;

import gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter.AddressAction2;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import java.util.List;

public interface AddressListPresenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    void getAddressList();

    @Override
    String getTag();

    void handleAddressDelete(DomainAddress domainAddress);

    /**
     * addressId is a boxed Long, so the contract admits null here.
     */
    void init(Long addressId, List<DomainAddress> list);

    void onAction(DomainAddress domainAddress, AddressAction2 addressAction2);

    void onAddressSelected(DomainAddress domainAddress);

    @Override
    void setTag(String tag);
}
