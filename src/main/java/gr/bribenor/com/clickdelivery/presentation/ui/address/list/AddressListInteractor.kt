package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import com.bribenor.domain.model.address.DomainAddress
import interactor.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Written from its callers (AddressListInteractor2.kt implements it, AddressListPresenter.java, AddressListPresenterImpl.kt call it);
 * members are the overrides found there.
 */
interface AddressListInteractor : Interactor {
    fun deleteAddress(address: DomainAddress): Single<DomainAddress>
    fun deleteAllVendorsByLatLong(latitude: Double, longitude: Double): Completable
    fun getAddressList(): Single<List<DomainAddress>>
    fun init(shopId: Long?)
    fun isInServingMode(): Boolean
    fun postAddressClickedEvent(address: DomainAddress)
    fun postAddressEditEvent(address: DomainAddress)
    fun postOnAddressDeleteClicked()
    fun postOnAddressDeletedEvent()
}
