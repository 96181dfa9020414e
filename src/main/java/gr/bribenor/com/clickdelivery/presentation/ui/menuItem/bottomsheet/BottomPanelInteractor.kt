/*
 * Builds the bottom panel's cart view state by first working out whether the user has no saved
 * addresses and then passing that flag to the shop use case, and it also forwards the cart
 * validation stream unchanged. The address check prefers the cart's selected address, then an
 * answer cached from an earlier lookup, and only then loads the address list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.domain.catalog.CartValidationState
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class BottomPanelInteractor(
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val shopUseCase: ShopUseCase,
) :
    BottomPanelContract {

    override fun getBottomPanelData(): Single<CartViewState> {
        // Only the address flag varies per call; the other three arguments are fixed.
        return getEmptyAddressesObservable()
            .flatMap { isAddressListEmpty ->
                shopUseCase.getShopBottomPanelDataMapModel(
                    false,
                    isAddressListEmpty,
                    false,
                    null
                )
            }
    }

    override fun observeCart(): Flowable<CartValidationState> {
        return cartUseCase.observeCartValidation()
    }

    /**
     * Null until the first address-list lookup completes; because errors are turned into false
     * before doOnSuccess, a failed lookup caches false as well.
     */
    private var emptyAddresses: Boolean? = null

    private fun getEmptyAddressesObservable(): Single<Boolean> {
        return when {
            cartUseCase.selectedAddress() != null ->
                /**
                 * When the cart has a selected address this is never empty
                 */
                Single.just(false)
            emptyAddresses != null ->
                Single.just(emptyAddresses!!)
            else -> addressUseCase
                .getAddressList(null)
                .map(AddressListEmptyMapper)
                .onErrorReturn { false }
                .doOnSuccess { emptyAddresses = it }
        }
    }

}
