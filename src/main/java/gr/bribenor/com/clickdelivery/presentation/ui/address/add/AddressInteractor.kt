package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import app.domain.result.ApiError
import app.location2.DomainLocation
import com.bribenor.domain.model.address.DomainAddress
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * The address input screen's interactor (written from its implementer AddressInteractorImpl and
 * its user AddressAddPresenterImpl).
 */
interface AddressInteractor : Interactor {
    fun getAddressFromLocation(location: DomainLocation): Single<ApiError>

    fun getAddressFromQuery(query: String): Single<ApiError>

    fun getPredictionsFromQuery(query: String): Single<List<DomainAddress>>

    fun postGeolocationTrackingEvent(error: Throwable? = null, location: DomainLocation? = null)
}
