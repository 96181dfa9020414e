/*
 * Runs on each successful address update. When the returned address has the cart's selected id,
 * the cart selection and session address are refreshed. The result is then always passed to the
 * interactor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import com.bribenor.domain.model.address.DomainAddress
import app.domain.result.ApiError
import io.reactivex.rxjava3.functions.Consumer

internal class SaveAddressConsumer(private val interactor: AddressMapVerificationInteractor) :
    Consumer<ApiError> {

    @Throws(Exception::class)
    override fun accept(it: ApiError) {
        val selectedAddressId = interactor.cartUseCase.selectedAddress()?.id
        val updatedAddressId = (it.data as DomainAddress?)?.id
        // Only the currently selected cart address is refreshed. A result without address data
        // is not stored.
        if (it.data != null && selectedAddressId == updatedAddressId) {
            interactor.cartUseCase.setSelectedAddress(
                it.data as DomainAddress?, false
            )
            interactor.addressUseCase.updateSessionAddress(
                it.data as DomainAddress
            )
        }

        interactor.handleSaveAddressSuccess(it)
    }
}
