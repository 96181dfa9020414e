/*
 * Bridges the address presenter to the user and cart use cases. It reads login state and the
 * selected address, writes the selected address, and records whether the viewed shop serves it.
 * Every write of that serving flag posts AddressRefreshState(false) on the default EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState

class AddressInteractor(private val userUseCase: UserUseCase, private val cartUseCase: CartUseCase) : AddressInteractorContract {

    /**
     * -1 means no shop, and a null id maps to it. The check is true only for a real id while a
     * viewing shop exists.
     */
    private fun isShopServing(shopId: Long?): Boolean = (shopId ?: -1L) != -1L && cartUseCase.viewingShop != null

    override fun getSelectedAddress(): DomainAddress? = cartUseCase.selectedAddress()

    override fun isUserLoggedIn() = userUseCase.isUserLoggedIn()

    override fun updateAddress(address: DomainAddress, preserveServingShop: Boolean) {
        cartUseCase.setSelectedAddress(address, preserveServingShop)
    }

    override fun updateServingShop(shopId: Long?, isShopServing: Boolean) {
        // Both conditions must hold. For example, shopId null with isShopServing true stores
        // false.
        cartUseCase.viewingShopServing = isShopServing(shopId) && isShopServing
        EventBus.getDefault().post(AddressRefreshState(false))
    }

    /**
     * Returns -1 when there is no viewing shop or its info is a chain model; otherwise it returns
     * that shop's id.
     */
    override fun getDefaultShopId(): Long = cartUseCase.viewingShop?.info?.let { if (!it.isChainModel()) it.id else -1L } ?: -1L
}
