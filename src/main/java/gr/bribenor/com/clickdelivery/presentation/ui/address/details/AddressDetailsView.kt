/*
 * Declares the calls an address-details presenter makes on its screen: filling the form from a
 * ViewAddressDetails, turning the continue button on or off, showing field or dialog errors, the
 * country-code picker, phone number views and loading, and handing back the saved DomainAddress.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details

import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import gr.bribenor.com.clickdelivery.data.model.ViewAddressDetails
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (AddressDetailsFragment.kt implements it, AddressDetailsPresenter.java, AddressDetailsPresenter2.kt call it);
 * members are the overrides found there.
 */
interface AddressDetailsView : MvpView {
    fun addressSaveCompleted(address: DomainAddress)
    fun clearInputErrors()
    fun goToAddressMapVerificationFragment()
    fun initView(viewAddressDetails: ViewAddressDetails)
    fun setContinueButtonEnabled(isEnabled: Boolean)
    fun showCountryCodesBottomSheet(countryCodes: List<DomainCountryCode>)
    /**
     * Takes two Int codes, one for the title and one for the message, rather than text.
     */
    fun showError(titleStringCode: Int, messageStringCode: Int)
    fun showInputError(errorType: ViewAddressDetails.ValidationError)
    fun updatePhoneNumberViews(viewPhoneNumber: ViewPhoneNumber)
    fun dismissLoading()
    fun showLoading()
}
