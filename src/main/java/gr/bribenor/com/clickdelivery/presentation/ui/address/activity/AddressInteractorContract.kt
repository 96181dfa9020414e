package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import com.bribenor.domain.model.address.DomainAddress
import interactor.Interactor

/**
 * Written from its callers (AddressInteractor.kt implements it, AddressPresenter.kt call it);
 * members are the overrides found there.
 */
interface AddressInteractorContract : Interactor {
    fun getSelectedAddress(): DomainAddress?
    fun isUserLoggedIn(): Boolean
    fun updateAddress(address: DomainAddress, preserveServingShop: Boolean = false)
    fun updateServingShop(shopId: Long?, isShopServing: Boolean)
    fun getDefaultShopId(): Long
}
