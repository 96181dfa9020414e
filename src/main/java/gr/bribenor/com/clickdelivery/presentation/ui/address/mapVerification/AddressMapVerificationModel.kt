package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * The map verification screen's interactor (written from its implementer
 * AddressMapVerificationInteractor and its user MapVerificationPresenter).
 */
interface AddressMapVerificationModel : Interactor {
    fun getViewAddressMap(): Single<MapConfig>

    fun init(address: DomainAddress)

    fun saveAddress(viewLocation: ViewLocation): Single<ApiError>
}
