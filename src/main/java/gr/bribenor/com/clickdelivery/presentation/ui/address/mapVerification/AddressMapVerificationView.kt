package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * The map verification screen as MapVerificationPresenter drives it (written from the presenter's
 * calls and AddressMapVerificationFragment's overrides; showLoading/dismissLoading are the
 * fragment's base members).
 */
interface AddressMapVerificationView : MvpView {
    fun addressSaveCompleted(address: DomainAddress)

    fun dismissLoading()

    fun showErrorDialog(errorType: DeliveryAddressModel.AddressValidationError)

    fun showLoading()

    fun updateMap(mapConfig: MapConfig)
}
