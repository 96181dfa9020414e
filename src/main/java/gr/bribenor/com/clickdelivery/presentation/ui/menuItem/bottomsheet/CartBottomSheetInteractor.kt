/*
 * Serves the bottom sheet only the cart lines that match one product code or offer id, each copied
 * with its maximum quantity recomputed by the cart use case. init stores the filter keys; before
 * it is called, or when a key is null, the matching list is empty. Quantity updates copy the line
 * with the new quantity and hand it back to the cart use case to add and validate.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.domain.catalog.CartValidationState
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.usecase.CartUseCase
import io.reactivex.rxjava3.core.Flowable

class CartBottomSheetInteractor(
    private val cartUseCase: CartUseCase
) : CartBottomSheetInteractorContract {

    private var offerId: Long? = null

    private var productCode: String? = null

    override fun init(productCode: String?, offerId: Long?) {
        this.productCode = productCode
        this.offerId = offerId
    }

    /**
     * Copy arguments read the original product, so the old maxQuantity moves into
     * maxQuantitySnackView while maxQuantity takes the use case's computed limit.
     */
    override fun getProducts(): List<CartProduct> {
        return productCode?.let { productCode ->
            cartUseCase.getCartProducts()
                .filter {
                    it.productId == productCode
                }.map { product ->
                    product.copy(
                        maxQuantity = cartUseCase.getMaximumQuantityForCartProduct(product),
                        maxQuantitySnackView = product.maxQuantity
                    )
                }
        } ?: emptyList()
    }

    override fun getOffers(): List<CartOffer> {
        return offerId?.let { offerId ->
            cartUseCase.getCartOffers()
                .filter {
                    // Lines whose offer is null never match, since a null id never equals the
                    // non-null offerId.
                    it.offer?.id == offerId
                }.map { offer ->
                    val maxQuantityInfo = cartUseCase.getMaximumQuantityForCartOffer(offer)
                    offer.copy(
                        maxQuantity = maxQuantityInfo.maxQuantity,
                        maxQuantitySnackView = maxQuantityInfo.maxQuantitySnackView,
                        maxQuantityProductName = maxQuantityInfo.maxQuantityProductName
                    )
                }
        } ?: emptyList()
    }

    override fun getShopViewEnum(): DomainShopInfoViewEnum {
        // Falls back to LIST when no shop is being viewed or any link in the chain is null.
        return cartUseCase.viewingShop?.info?.view?.type ?: DomainShopInfoViewEnum.LIST
    }

    override fun observeCartValidation(): Flowable<CartValidationState> {
        return cartUseCase.observeCartValidation()
    }

    override fun onOfferQuantityUpdated(offer: CartOffer, quantity: Int) {
        cartUseCase.addOfferToCartAndValidate(offer.copy(quantity = quantity), true)
    }

    override fun onProductQuantityUpdated(product: CartProduct, quantity: Int) {
        // Tags the updated line with flowOrigin "item_drawer".
        cartUseCase.addProductToCartAndValidate(product.copy(quantity = quantity, flowOrigin = "item_drawer"), true)
    }
}
