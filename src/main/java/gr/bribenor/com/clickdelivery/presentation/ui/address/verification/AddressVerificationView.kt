package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel
import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel.AddressValidationError
import gr.bribenor.com.clickdelivery.data.model.ViewRegionType
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * The address verification screen as AddressVerificationPresenterImpl drives it (written from the
 * presenter's calls and AddressVerificationFragment's overrides; showLoading/dismissLoading are the
 * fragment's base members).
 */
interface AddressVerificationView : MvpView {
    fun addressSaveCompleted(address: DomainAddress)

    fun clearFieldErrors()

    fun dismissLoading()

    fun goToRegionSelect(type: ViewRegionType, items: List<String>)

    fun initView(viewModel: DeliveryAddressModel)

    fun showErrorDialog(errorType: AddressValidationError)

    fun showFieldError(errorType: AddressValidationError)

    fun showLoading()

    fun updateArea(updatedArea: String)

    fun updateCity(updatedCity: String)
}
