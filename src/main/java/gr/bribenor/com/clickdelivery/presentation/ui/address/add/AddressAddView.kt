package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (AddressInputFragment.kt implements it, AddressAddPresenterImpl.kt, AddressInputPresenter.java call it);
 * members are the overrides found there.
 */
interface AddressAddView : MvpView {
    fun goToAddressMap(address: DomainAddress, isPinEnabled: Boolean)
    fun goToAddressVerification(address: DomainAddress?)
    fun setLocationEnabled(enabled: Boolean)
    fun setupLocationHelper()
    fun showErrorDialog()
    fun showGeolocationErrorDialog()
    fun updateAddressPredictions(predictions: List<DomainAddress>)
    fun dismissLoading()
    fun showLoading()
}
