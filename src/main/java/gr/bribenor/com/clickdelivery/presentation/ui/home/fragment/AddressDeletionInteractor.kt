package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import com.bribenor.domain.model.address.DomainAddress
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Model side of the address-deletion presenter: deletes an address and posts the tracking events.
 */
interface AddressDeletionInteractor : Interactor {
    fun deleteAddress(address: DomainAddress): Single<DomainAddress>

    fun postOnAddressDeleteClicked()

    fun postOnAddressDeletedEvent()
}
