/*
 * Declares a presenter contract that adds to BasePresenter's view attachment and tag methods. It
 * adds a start step taking a DomainAddress, plus callbacks for continuing, opening and choosing a
 * country code, editing the pin and input changes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details;

import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode;

import gr.bribenor.com.clickdelivery.data.model.ViewAddressDetails;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface AddressDetailsPresenter extends BasePresenter {

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    void attachView(MvpView mvpView);

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    void detach();

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    String getTag();

    void init(DomainAddress domainAddress);

    void onContinueClicked(ViewAddressDetails viewAddressDetails);

    void onCountryCodeClicked();

    void onCountryCodeSelected(DomainCountryCode domainCountryCode);

    void onEditAddressPinClicked();

    /**
     * Takes three raw strings in one call, so an implementation receives all three inputs on every
     * update, not just the field that changed.
     */
    void onInputUpdated(String firstInput, String secondInput, String thirdInput);

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    void setTag(String tag);
}
