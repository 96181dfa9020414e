package gr.bribenor.com.clickdelivery.presentation.ui.address.details

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import gr.bribenor.com.clickdelivery.data.model.ViewAddressDetails
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Written from its callers (AddressDetailsInteractor.kt implements it, AddressDetailsPresenter.java, AddressDetailsPresenter2.kt call it);
 * members are the overrides found there.
 */
interface AddressDetailsInteractorApi : Interactor {
    fun init(address: DomainAddress)
    fun getCountryCodes(): Single<List<DomainCountryCode>>
    fun getViewPhoneNumber(): Single<ApiError>
    fun saveAddress(viewAddressDetails: ViewAddressDetails): Single<ApiError>
    fun shouldEnableContinueButton(label: String?, phoneNumber: String?, doorbell: String?): Boolean
}
