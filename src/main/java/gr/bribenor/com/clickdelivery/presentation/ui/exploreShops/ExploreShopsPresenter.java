/*
 * Presenter contract for the explore-shops screen, covering address fetching, observing, editing
 * and selection plus location and lifecycle hooks, on top of BasePresenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops;

import com.bribenor.domain.model.address.DomainAddress;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface ExploreShopsPresenter extends BasePresenter {
    void handleAddressEditAction(DomainAddress address);
    /**
     * detach, attachView, setTag and getTag are re-declared from BasePresenter with unchanged
     * signatures.
     */
    @Override
    void detach();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void setTag(String tag);

    void refreshAddressList();

    @Override
    String getTag();

    void fetchAddresses();

    void updateCartAddress(DomainAddress domainAddress);

    void saveAskedGrantedPermission();

    void checkForRefresh();

    void setAddressChangedFromAddressActivity();

    void pausedActivity();

    void onAddressClicked();

    void observeAddresses();

    void locationChanged();

    void onAddressSelected(DomainAddress selectedAddress, String addressId, int fromCart);

}
