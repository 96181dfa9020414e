package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * The address map screen's interactor (written from its implementer AddressMapInteractor and its
 * user AddressMapPresenter2).
 */
interface AddressMapInteractorContract : Interactor {
    fun addressIsReadyToSave(): Boolean

    fun getCachedAddress(): DomainAddress?

    fun getViewAddressMap(): Single<MapConfig>

    fun init(address: DomainAddress, addressFromLocation: Boolean)

    fun saveAddress(): Single<ApiError>
}
