package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of the address-deletion presenter (HomeAddressBottomSheet): told when the server has
 * confirmed a deletion.
 */
interface AddressDeletionView : MvpView {
    fun onAddressDeleted(address: DomainAddress)
}
