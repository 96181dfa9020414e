/*
 * Declares the navigation the address host performs for its presenter: to shop exploring, address
 * input, map, list, details and map verification, plus handing back a chosen address and closing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (AddressActivity.kt implements it, AddressPresenter.kt call it);
 * members are the overrides found there.
 */
interface AddressView : MvpView {
    fun goToExploreShops()
    fun goToAddressInput(showBackButton: Boolean, isRoot: Boolean = true)
    fun goToAddressMap(address: DomainAddress, showEditPin: Boolean)
    /**
     * Both arguments default to null, so the list can be opened with neither a shop nor a
     * preloaded list of addresses.
     */
    fun goToAddressList(shopId: Long? = null, addresses: List<DomainAddress>? = null)
    fun refreshAddresses()
    fun goToAddressDetails(address: DomainAddress, showEditPin: Boolean = false, isRoot: Boolean = true)
    fun goToAddressMapVerification(address: DomainAddress)
    fun updateAddress(address: DomainAddress)
    fun setResult(address: DomainAddress)
    fun finishActivity()
}
