/*
 * Declares the verification screen's data calls: init takes a possibly null address, updateArea
 * takes a possibly null area, and cities, a city's areas and a city-area lookup arrive as RxJava
 * Singles; saving a DeliveryAddressModel emits a DomainAddress.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import gr.bribenor.com.clickdelivery.data.model.DeliveryAddressModel
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * The address verification screen's interactor (written from its implementer
 * AddressVerificationInteractorImpl and its user AddressVerificationPresenterImpl).
 */
interface AddressVerificationInteractor : Interactor {
    fun init(address: DomainAddress?)

    fun updateArea(area: DomainArea?)

    fun saveAddress(viewModel: DeliveryAddressModel): Single<DomainAddress>

    fun getAreas(city: String): Single<List<String>>

    fun getCities(): Single<List<String>>

    /**
     * Emits a single String from a city and a selected area.
     */
    fun getCityArea(city: String, selectedArea: String): Single<String>
}
