package gr.bribenor.com.clickdelivery.domain.usecase.cart

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct

/**
 * Written from its only caller (ReorderDrawerPresenter), which keys one quantity stream per cart
 * line: QuantityKey.CartProductKey(product) or QuantityKey.CartOfferKey(offer).
 */
interface CartQuantityUseCase {

    sealed class QuantityKey {
        data class CartProductKey(val product: CartProduct) : QuantityKey()
        data class CartOfferKey(val offer: CartOffer) : QuantityKey()
    }
}
