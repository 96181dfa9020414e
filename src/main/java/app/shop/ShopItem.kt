/*
 * Puts product, offer, cart-product and cart-offer models behind one sealed type so callers can
 * read and edit name, description and id the same way. Each property uses an exhaustive when on
 * the subclass and forwards to the wrapped model, so a new subclass needs a branch in every
 * property. Setters assign straight onto the wrapped object.
 */
package app.shop

import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product

sealed class ShopItem(
    var quickAddIsEnabled: Boolean
) {

    /**
     * A cart offer keeps its title on a nullable inner offer, so reading gives an empty string and
     * writing does nothing when that offer is null.
     */
    var name: String
        set(value){
            when (this) {
                is ProductItem -> product.name = value
                is OfferItem -> offer.title = value
                is CartProductItem -> cartProduct.name = value
                is CartOfferItem -> cartOffer.offer?.title = value
            }
        }
        get() = when (this) {
            is ProductItem -> product.name
            is OfferItem -> offer.title
            is CartProductItem -> cartProduct.name
            is CartOfferItem -> cartOffer.offer?.title.orEmpty()
        }

    /**
     * Reads turn a missing description into an empty string for every variant, and the cart-offer
     * setter has no effect when the inner offer is null.
     */
    var description: String
        set(value){
            when (this) {
                is ProductItem -> product.description = value
                is OfferItem -> offer.description = value
                is CartProductItem -> cartProduct.description = value
                is CartOfferItem -> cartOffer.offer?.description = value
            }
        }
        get() = when (this) {
            is ProductItem -> product.description.orEmpty()
            is OfferItem -> offer.description.orEmpty()
            is CartProductItem -> cartProduct.description.orEmpty()
            is CartOfferItem -> cartOffer.offer?.description.orEmpty()
        }

    /**
     * Products use their code and cart products their product id, while offer ids are turned into
     * text; a cart offer with no inner offer gives the string "null".
     */
    val id: String
        get() = when (this) {
            is ProductItem -> product.code
            is OfferItem -> offer.id.toString()
            is CartProductItem -> cartProduct.productId
            is CartOfferItem -> cartOffer.offer?.id.toString()
        }

    /**
     * quickAddIsEnabled is passed to the base class, where it stays writable after construction.
     */
    class ProductItem(
        val product: Product,
        quickAddIsEnabled: Boolean
    ) : ShopItem(quickAddIsEnabled)
    class OfferItem(
        val offer: Offer,
        quickAddIsEnabled: Boolean
    ) : ShopItem(quickAddIsEnabled)
    /**
     * isValid defaults to true here, but cart offers must supply it.
     */
    class CartProductItem(
        val cartProduct: CartProduct,
        quickAddIsEnabled: Boolean,
        val isValid: Boolean = true
    ) : ShopItem(quickAddIsEnabled)
    class CartOfferItem(
        val cartOffer: CartOffer,
        quickAddIsEnabled: Boolean,
        val isValid: Boolean
    ) : ShopItem(quickAddIsEnabled)
}
