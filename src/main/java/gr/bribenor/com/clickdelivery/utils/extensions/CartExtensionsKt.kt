/*
 * Cart items are flattened into a plain product list, expanding each offer into copies of its
 * products, and compared so that a new product or offer can be merged into a matching one.
 * Products match on id, comment, offer line and materials contents; offers match on offer id and
 * on their product lists, position by position.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import com.bribenor.domain.model.models_from_main_project.CartItem
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct

/**
 * An offer of quantity 2 with three products yields six entries; null products or a quantity below
 * 1 add none.
 */
fun List<CartItem>.allProducts(): List<CartProduct> {
    val allProducts = mutableListOf<CartProduct>()

    forEach { cartItem ->
        when (cartItem) {
            is CartProduct -> allProducts.add(cartItem)
            is CartOffer -> {
                cartItem.products?.let { products ->
                    // Each offer unit contributes its own copy of the offer's products
                    for (element in 1..cartItem.quantity)
                        allProducts += products.map { cartProduct -> cartProduct.copy(uuid = cartItem.uuid, offerId = cartItem.offer?.id) }
                }
            }
            else -> {}
        }
    }

    return allProducts
}


fun CartProduct.isEqual(cartProduct: CartProduct): Boolean {
    return productId == cartProduct.productId &&
            comment == cartProduct.comment &&
            offerLine == cartProduct.offerLine &&
            materials?.toList() == cartProduct.materials?.toList()
}

/**
 * Returns false once the receiver has absorbed the argument's quantity and flowOrigin, and true
 * when they differ and nothing changed.
 */
fun CartProduct.updateIfSame(cartProduct: CartProduct): Boolean {
    return if (isEqual(cartProduct)) {
        quantity += cartProduct.quantity
        flowOrigin = cartProduct.flowOrigin
        false
    } else {
        true
    }
}

/**
 * Unlike the product version, flowOrigin is left unchanged.
 */
fun CartOffer.updateIfSame(cartOffer: CartOffer): Boolean {
    return if (isEqual(cartOffer)) {
        quantity += cartOffer.quantity
        false
    } else {
        true
    }
}

fun CartOffer.isEqual(cartOffer: CartOffer): Boolean = offer?.id == cartOffer.offer?.id && this.products?.isEqual(cartOffer.products) == true

fun List<CartProduct>.isEqual(products: List<CartProduct>?): Boolean {
    if (products == null) return false
    if (size != products.size) return false
    forEachIndexed { index, cartProduct ->
        val cartProduct2 = products.getOrNull(index) ?: return false
        if (!cartProduct.isEqual(cartProduct2)) return false
    }
    return true
}
